/*
 * Image button used as a NumberPicker's increment or decrement control; it ends the picker's
 * repeated stepping when a press ends. A touch or trackball up or cancel, or the release of
 * DPAD-center or Enter, calls stopRepeating, and the event then continues to ImageButton's normal
 * handling. setNumberPicker must be called before any such event, because picker is null until
 * then.
 */
package com.brilara.android.scaryclocklibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;

public class NumberPickerButton extends ImageButton
{

    private NumberPicker picker;

    public NumberPickerButton(Context context) {
        super(context);
    }

    public NumberPickerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * The button's id selects the direction: increment stops incrementing, decrement stops
     * decrementing, and any other id does nothing.
     */
    private void stopRepeating()
    {
        if (R.id.increment == getId())
        {
            picker.stopIncrementing();
        }
        else if (R.id.decrement == getId())
        {
            picker.stopDecrementing();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER)
        {
            stopRepeating();
        }
        return super.onKeyUp(keyCode, event);
    }


    // do the stopping of repeated (long) clicks
    private void onTouchRelease(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_UP)
        {
            stopRepeating();
        }
    }

    /**
     * The superclass result is returned unchanged, so clicks and long clicks still reach their
     * listeners.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        onTouchRelease(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event)
    {
        onTouchRelease(event);
        return super.onTrackballEvent(event);
    }

    public void setNumberPicker(NumberPicker picker)
    {
        this.picker = picker;
    }
}
