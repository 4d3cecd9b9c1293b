package com.brilara.android.scaryclocklibrary;

/**
 * Implemented by users of FontListDialog. fontFileName is a full path for file-system fonts, or a
 * bare asset name for bundled ones.
 */
public interface FontSelectListener {
	/**
	 * Called when a font is selected
	 * 
	 * @param dialog
	 *            The dialog that allowed selection
	 * @param which
	 *            The index of the item selected in the list
	 * @param fontName
	 *            The display name of the font selected
	 * @param fontFileName
	 *            The file name of the font selected
	 */
	public void onFontSelected(FontListDialog dialog, int which, String fontName,
			String fontFileName);
}
