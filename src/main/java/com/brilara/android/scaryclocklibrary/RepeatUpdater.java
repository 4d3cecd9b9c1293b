package com.brilara.android.scaryclocklibrary;

class RepeatUpdater implements Runnable {
	
	final NumberPicker picker;
	
	RepeatUpdater(NumberPicker npicker) {
		picker = npicker;
	}
	
	@Override
	public void run() {
        // Reposts itself every speed ms, stepping current by 1. It stops once both increment and
        // decrement are false.
        if (picker.incrementing) {
            picker.stepValue(picker.currentValue + 1);
            picker.handler.postDelayed(this, picker.repeatSpeed);
        } else if (picker.decrementing) {
            picker.stepValue(picker.currentValue - 1);
            picker.handler.postDelayed(this, picker.repeatSpeed);
        }
    }
}
