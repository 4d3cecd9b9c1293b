package com.brilara.android.scaryclocklibrary;

class RepeatUpdater implements Runnable {
	
	final NumberPicker picker;
	
	RepeatUpdater(NumberPicker npicker) {
		picker = npicker;
	}
	
	@Override
	public void run() {
        // Reposts itself every speed ms, stepping current by 2. It stops once both increment and
        // decrement are false.
        if (picker.increment) {
            picker.changeCurrent(picker.current + 2);
            picker.handler.postDelayed(this, picker.speed);
        } else if (picker.decrement) {
            picker.changeCurrent(picker.current - 2);
            picker.handler.postDelayed(this, picker.speed);
        }
    }
}
