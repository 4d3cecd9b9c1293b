/*
 * Fills the font dialog's list in the background. It scans the system folder and then external
 * storage for .ttf paths, and publishes one item per path. A "000" marker item follows, then the
 * app's bundled asset fonts. Scanned fonts are inserted in case-insensitive alphabetical order.
 * After the marker, each item goes to the top, so asset fonts end up first, in reverse order of
 * arrival.
 */
package com.brilara.android.scaryclocklibrary;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;

import com.renletro.android.library.UiUtils;

class FontLoadTask extends AsyncTask {
	
	final FontListDialog owner;
	/**
	 * Set once the "000" marker arrives. It switches addFontToList from sorted insertion to
	 * insertion at the head.
	 */
	boolean separatorSeen = false;
	
	FontLoadTask(FontListDialog dialog) {
		owner = dialog;
	}
	
	protected Void loadFonts(Activity... ownerActivities) {
		String[] fontsInFolder;
		PackageManager packageManager;
		AssetManager assetManager;
		Rect r;
		Drawable appIcon;
		try {
			packageManager = ownerActivities[0].getPackageManager();
			int iconSize = UiUtils.dpToPx(ownerActivities[0], 30);
			r = new Rect(0, 0, iconSize, iconSize);
			// fontPaths is shared and static, so it is cleared before each scan. This keeps one
			// scan's paths from being published twice.
			FontListDialog.fontPaths.clear();
			FontListDialog.scanDirectory(Environment.getRootDirectory());
			appIcon = ownerActivities[0].getResources().getDrawable(
					android.R.drawable.sym_def_app_icon);
			for (int i = 0; i < FontListDialog.fontPaths.size(); i++) {
				// The last four characters (".ttf") are cut off, then everything up to the last
				// "/". For example, "/system/fonts/Roboto.ttf" gives "Roboto".
				String fontName = ((String) FontListDialog.fontPaths.get(i)).substring(0,
						((String) FontListDialog.fontPaths.get(i)).length() - 4);
				while (fontName.indexOf("/") > -1)
					fontName = fontName.substring(fontName.indexOf("/")+1);
				FontItem fontItem = new FontItem(owner, fontName, (String) FontListDialog.fontPaths
						.get(i), appIcon, r);
				this.publishProgress(new FontItem[] { fontItem });
			}
			FontListDialog.fontPaths.clear();
			FontListDialog.scanDirectory(Environment.getExternalStorageDirectory());
			appIcon = ownerActivities[0].getResources().getDrawable(R.drawable.memorycard_24);
			for (int i = 0; i < FontListDialog.fontPaths.size(); i++) {
				String fontName = ((String) FontListDialog.fontPaths.get(i)).substring(0,
						((String) FontListDialog.fontPaths.get(i)).length() - 4);
				while (fontName.indexOf("/") > -1)
					fontName = fontName.substring(fontName.indexOf("/")+1);
				FontItem fontItem = new FontItem(owner, fontName, (String) FontListDialog.fontPaths
						.get(i), appIcon, r);
				this.publishProgress(new FontItem[] { fontItem });
			}
			// The marker is skipped after a cancel, so no later item switches to head insertion.
			if (!isCancelled()) {
				FontItem fontItem = new FontItem(owner, "000", "", null, r);
				this.publishProgress(new FontItem[] { fontItem });
			}
			assetManager = ownerActivities[0].getAssets();
			// Asset fonts use the app icon, or none if the lookup below fails.
			appIcon = null;
		} catch (Exception e) {
			// If the scan stage fails, the asset fonts are never listed, and the marker may be
			// missing.
			return null;
		}
		try {
			try {
				appIcon = packageManager.getApplicationIcon(ownerActivities[0].getPackageName());
			} catch (PackageManager.NameNotFoundException e) {
			}
			fontsInFolder = assetManager.list("fonts");
			for (int i = 0; i < fontsInFolder.length; i++) {
				if (fontsInFolder[i].contains(".ttf")) {
					// The display name is the asset file name without its last four characters.
					// The item's path is the bare file name inside the "fonts" folder.
					String fontName = fontsInFolder[i].substring(0, fontsInFolder[i].length() - 4);
					FontItem fontItem = new FontItem(owner, fontName, fontsInFolder[i], appIcon,
							r);
					this.publishProgress(new FontItem[] { fontItem });
				}
			}
			return null;
		} catch (Exception e) {
		}
		return null;
	}
	
	protected void onLoadFinished(Void v) {
		// fontsLoaded is static, so a later show() on any dialog reuses the list without scanning
		// again.
		owner.fontsLoaded = true;
	}

	/**
	 * Runs on the UI thread for each published item. The "000" marker is never added to the list.
	 */
	protected void addFontToList(FontItem... thisFont) {
		try {
			if (thisFont[0].toString().compareToIgnoreCase("000")==0) {
				separatorSeen = true;
			} else {
				if (!separatorSeen) {
					// iInsert counts the items that sort before the new name. For example, with
					// the list [Arial, Roboto], the name "Noto" gets index 1.
					int i = 0;
					int iInsert = 0;
					while (i < owner.fonts.size()) {
						i++;
						if (owner.adapter.getItem(i-1).toString().compareToIgnoreCase(thisFont[0].toString()) < 0) iInsert++;
					}
					owner.adapter.insert(thisFont[0], iInsert);
				} else {
					owner.adapter.insert(thisFont[0], 0);
				}
			}
			owner.adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}
	
	@Override
	protected Object doInBackground(Object... args0) {
		return loadFonts((Activity[]) args0);
	}
	
	@Override
	protected void onPostExecute(Object v) {
		onLoadFinished((Void) v);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		owner.fontsLoaded = false;
		separatorSeen = false;
		// Empties the shared list before any item is published, so a new load never adds to an
		// older list.
		owner.adapter.clear();
	}

	@Override
	protected void onProgressUpdate(Object... newFont) {
		addFontToList((FontItem[]) newFont);
	}

}
