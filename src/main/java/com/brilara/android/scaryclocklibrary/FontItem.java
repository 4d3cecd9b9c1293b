/*
 * Holds one font entry: its display name, which toString returns for the list text, its file path
 * or asset name, and an optional icon.
 */
package com.brilara.android.scaryclocklibrary;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

//A data structure representing a font type
class FontItem {
	
	final FontListDialog owner;
	String name = "";
	Drawable icon = null;
	String path = "";
	
	public FontItem(FontListDialog dialog, String fontName, String fontPath, Drawable fontIcon, Rect r) {
		owner = dialog;
		name = fontName;
		icon = fontIcon;
		if (icon != null) {
			// setCompoundDrawables draws a drawable only inside its bounds, so the icon gets its
			// size here, once.
			icon.setBounds(r);
		}
		path = fontPath;
	}
	
	@Override
	public String toString() {
		return name;
	}
}
