/*
 * Limits typing in the picker's text field. With displayed values set, the edit is kept only if
 * the resulting text is a case-insensitive prefix of one of those values; otherwise the picker's
 * range filter decides.
 */
package com.brilara.android.scaryclocklibrary;

import android.text.InputFilter;
import android.text.Spanned;

class PickerInputFilter implements InputFilter {
	
	final NumberPicker picker;
	
	PickerInputFilter(NumberPicker npicker) {
		picker = npicker;
	}
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dStart, int dEnd) {
        if (picker.displayedValues != null) {
            String str = String.valueOf(source.subSequence(start, end));
            // This is the full text as it would read after the edit. For example, with dest "J"
            // and the typed "a", it gives "Ja", which matches "Jan".
            String newVal =
                String.valueOf(dest.subSequence(0, dStart))
                    + str + dest.subSequence(dEnd, dest.length());
            String lcNewVal = newVal.toLowerCase();
            for (String month : picker.displayedValues) {
                String lcMonth = month.toLowerCase();
                if (lcMonth.startsWith(lcNewVal)) {
                    return str;
                }
            }
            // An empty result drops the typed text, so an edit that matches no value is rejected.
            return "";
        } else {
            return picker.rangeFilter.filter(source, start, end, dest, dStart, dEnd);
        }

    }

}
