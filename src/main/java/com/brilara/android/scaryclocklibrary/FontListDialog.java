/*
 * Shows a list of fonts and reports the chosen one to a FontSelectListener. The font list, the
 * loaded flag and the showing flag are static, so every instance shares them. A loaded list is
 * reused, and show() cannot open a second copy while one is up. FontLoadTask fills the list in the
 * background, and the cancel and click listeners dismiss the dialog and reset the showing flag.
 */
package com.brilara.android.scaryclocklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ArrayAdapter;

import java.io.File;
import java.util.ArrayList;

public class FontListDialog {
	
	ArrayAdapter adapter;
	final AlertDialog dialog;
	FontSelectListener listener;
	static ArrayList fonts = new ArrayList();
	static boolean fontsLoaded = false;
	static boolean dialogShowing = false;
	static ArrayList fontPaths = new ArrayList();
	FontLoadTask loadTask = new FontLoadTask(this);

	/**
	 * Walks the tree depth first and records every entry whose path contains ".ttf". It stops at
	 * files and unreadable folders. Any exception ends that folder's remaining entries quietly.
	 */
	static void scanDirectory(File root) {
		try {
			addFontFile(root);
			if (!root.isDirectory() || !root.canRead()) return;
			String[] fontsInDirectory = root.list();
			for (int i = 0; i < fontsInDirectory.length; i++) {
				scanDirectory(new File(root, fontsInDirectory[i]));
			}
		} catch (Exception e) {
		}
	}

	@SuppressWarnings("unchecked")
	public FontListDialog(Activity ownerActivity, FontSelectListener selListener) {
		super();
		listener = selListener;
		adapter = new FontListAdapter(this, ownerActivity, android.R.layout.select_dialog_item,
				android.R.id.text1, fonts, ownerActivity);
		Drawable appIcon = null;
		try {
			appIcon = ownerActivity.getPackageManager().getApplicationIcon(
					ownerActivity.getPackageName());
		} catch (Exception e) {
		}
		// If the icon lookup failed, appIcon stays null and the dialog shows no icon.
		AlertDialog.Builder builder = new AlertDialog.Builder(ownerActivity)
				.setTitle(ownerActivity.getText(R.string.appdialog_selectclickevent));
		builder.setIcon(appIcon);
		builder.setOnCancelListener(new CancelListener(this));
		builder.setAdapter(adapter, new ItemClickListener(this));
		dialog = builder.create();
	}

	private static void addFontFile(File candidate) {
		try {
			// The test is "contains", not "ends with", so a folder named "x.ttf" is also recorded.
			if (candidate.toString().contains(".ttf")) {
				fontPaths.add(candidate.toString());
				Log.i("FontListDialog", candidate.toString());
			}
		} catch (Exception E) {
		}
	}
	
	public void show(Activity ownerActivity) {
		if (!dialogShowing) {
			dialogShowing = true;
			// The dialog opens at once, and the list fills in while the load task publishes items.
			dialog.show();
			if (!fontsLoaded) {
				adapter.clear();
				// A task executes only once, so each load starts a new one.
				loadTask = new FontLoadTask(this);
				loadTask.execute(new Activity[] { ownerActivity });
			}
		}
	}

}
