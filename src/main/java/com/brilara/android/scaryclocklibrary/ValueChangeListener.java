package com.brilara.android.scaryclocklibrary;

/**
 * Interface to listen for changes of the current value
 */
public interface ValueChangeListener
{
    /**
     * @param picker The NumberPicker associated with this listener.
     * @param oldVal The previous value.
     * @param newVal The new value.
     */
    void onValueChanged(NumberPicker picker, int oldVal, int newVal);
}
