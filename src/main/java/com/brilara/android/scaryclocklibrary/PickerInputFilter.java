package com.brilara.android.scaryclocklibrary;

import android.text.InputFilter;
import android.text.Spanned;

class PickerInputFilter implements InputFilter {
	
	final NumberPicker picker;
	
	PickerInputFilter(NumberPicker npicker) {
		picker = npicker;
	}
	
	@Override
	public CharSequence filter(CharSequence source, int sStart, int iDot, Spanned arg3, int dStart, int dEnd) {
        CharSequence filtered = source;
        if (picker.displayedValues != null) {
            String str = String.valueOf(source.subSequence(sStart, iDot));
            // newVal is the field text as it would read after the edit. For example, "Ja" plus "n"
            // gives "Jan".
            String newVal =
                String.valueOf(arg3.subSequence(0, dStart))
                    + str + arg3.subSequence(dEnd, arg3.length());
            String lcenNewVal = newVal.toLowerCase();
            String[] lcMonthList = picker.displayedValues;
            for (String month : lcMonthList) {
                String lcMonth = month.toLowerCase();
                if (lcMonth.startsWith(lcenNewVal)) {
                    return str;
                }
            }
            return "";
        } else {
            filtered = picker.rangeFilter.filter(source, sStart, iDot, arg3, dStart, dEnd);
            return filtered;
        }

    }

}
