/*
 * Limits the picker's field to the picker's digits. It rejects any edit whose resulting number,
 * read by the picker's parseValue, would be greater than maxValue.
 */
package com.brilara.android.scaryclocklibrary;

import android.text.InputType;
import android.text.Spanned;
import android.text.method.NumberKeyListener;

class PickerKeyListener extends NumberKeyListener {
	
	final NumberPicker picker;
	
	PickerKeyListener(NumberPicker npicker) {
		picker = npicker;
	}
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dStart, int dEnd) {
        CharSequence filtered = super.filter(source, start, end, dest, dStart, dEnd);
        // A null from the superclass means the source passed unchanged, so the original text is
        // used.
        if (filtered == null) {
            filtered = source.subSequence(start, end);
        }
        String s =
            String.valueOf(dest.subSequence(0, dStart)) + filtered + dest.subSequence(dEnd, dest.length());
        // An empty field is allowed, so the user can delete every digit.
        if ("".equals(s)) {
            return s;
        }
        // For example, with maxValue 59 and the field "6", typing "1" makes 61, and the digit is
        // dropped.
        if (picker.parseValue(s) > picker.maxValue) {
            return "";
        }
        return filtered;
    }

	@Override
	protected char[] getAcceptedChars() {
        return NumberPicker.digits;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }

 
}
