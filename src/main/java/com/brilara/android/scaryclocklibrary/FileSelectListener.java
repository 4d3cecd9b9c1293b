/*
 * Applies a font picked in a FontListDialog. It clears the activity's font cache, calls
 * onFontChanged only for paths containing a slash, stores the path as fontName and refreshes the
 * views.
 */
package com.brilara.android.scaryclocklibrary;

class FileSelectListener implements FontSelectListener
{
    final Clock1Activity act;

    FileSelectListener(Clock1Activity act) 
    {
        this.act = act;
    }

    @Override
    public void onFontSelected(FontListDialog dialog, int which, String title,
            String path)
    {
        Clock1Activity.resetFontCache();
        if (path.contains("/"))
            act.onFontChanged();
        act.settings.fontName = path;
        act.updateViews();
    }
}
