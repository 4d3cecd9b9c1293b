package com.brilara.android.scaryclocklibrary;

/**
 * Interface used to format current value into a string for presentation
 */
public interface NumberFormatter
{
    /**
     * Returns the text shown for value. TwoDigitFormatter pads it to two digits.
     */
    String format(int value);
}
