/*
 * Formats an int as at least two digits, reusing one buffer and one Formatter for every call.
 */
package com.brilara.android.scaryclocklibrary;

import java.util.Formatter;

/**
 * Formatter that converts the index into a two-digit number.
 */
class TwoDigitFormatter implements NumberFormatter {
    final StringBuilder buffer = new StringBuilder();
    final Formatter formatter = new Formatter(buffer);
    final Object[] args = new Object[1];

	@Override
	public String format(int value) {
        args[0] = value;
        // The buffer is emptied first because the Formatter appends to it. Otherwise each call
        // would add to the last result.
        buffer.delete(0, buffer.length());
        // The format pads with a leading zero: 7 becomes "07", while 123 stays "123".
        formatter.format("%02d", args);
        return formatter.toString();
    }

}
