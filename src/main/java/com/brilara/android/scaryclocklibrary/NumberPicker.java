package com.brilara.android.scaryclocklibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A numeric spinner: a text field between increment and decrement buttons that keeps currentValue
 * between minValue and maxValue. The picker listens to its own buttons and field.
 */
public class NumberPicker extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener,
		View.OnLongClickListener, TextView.OnEditorActionListener {

	protected ValueChangeListener changeListener;

	final static char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
			'9',};

	protected NumberFormatter formatter;

	final InputFilter rangeFilter;

	final Handler handler;

	// the value before the most recent change
	protected int previousValue;

	// the upper value of this NumberPicker
	protected int maxValue;

	String[] displayedValues;

	boolean incrementing;

	boolean decrementing;

	/**
	 * Posted to the handler while a button is held down. The incrementing and decrementing flags
	 * pick the direction, and NumberPickerButton clears them when the button is released.
	 */
	private final Runnable repeatRunnable = new RepeatUpdater(this);

	// how fast to repeat when the buttons are held down
	protected long repeatSpeed = 300;

	private NumberPickerButton incrementButton;

	private NumberPickerButton decrementButton;

	private final EditText valueInput;

	// the lower value of this NumberPicker
	protected int minValue;

	// when true wrap from min to max & vice versa
	protected boolean wrap;

	public static final NumberFormatter defaultFormatter = new TwoDigitFormatter();

	protected int currentValue;

	public NumberPicker(Context context) {
		this(context, null);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * defStyle is not passed to the superclass; only attrs is. The inflated layout must contain
	 * the increment, decrement and timepicker_input ids, or the setup below throws.
	 */
	public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.number_picker, this, true);
		handler = new Handler();

		InputFilter inputFilter = new PickerInputFilter(this);
		rangeFilter = new PickerKeyListener(this);
		incrementButton = (NumberPickerButton) findViewById(R.id.increment);
		incrementButton.setOnClickListener(this);
		incrementButton.setOnLongClickListener(this);
		incrementButton.setNumberPicker(this);

		decrementButton = (NumberPickerButton) findViewById(R.id.decrement);
		decrementButton.setOnClickListener(this);
		decrementButton.setOnLongClickListener(this);
		decrementButton.setNumberPicker(this);

		valueInput = (EditText) findViewById(R.id.timepicker_input);
		valueInput.setOnFocusChangeListener(this);
		valueInput.setOnEditorActionListener(this);
		valueInput.setFilters(new InputFilter[]{inputFilter});
		valueInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		// The overridden setEnabled also disables both buttons and the field, so a disabled state
		// reaches the children.
		if (!isEnabled()) {
			setEnabled(false);
		}

		// The defaults are min 0, max 200, current 0 and wrap true.
		TypedArray attributesArray = context.obtainStyledAttributes(attrs,
				R.styleable.numberpicker);
		minValue = attributesArray.getInt(R.styleable.numberpicker_rangeStart, 0);
		maxValue = attributesArray.getInt(R.styleable.numberpicker_rangeEnd, 200);
		wrap = attributesArray.getBoolean(R.styleable.numberpicker_wrap, true);
		// The clamp below means min 1, max 12 and current 0 start the picker at 1.
		currentValue = attributesArray.getInt(R.styleable.numberpicker_current, 0);
		// keep the initial value within range
		currentValue = Math.max(minValue, Math.min(currentValue, maxValue));
		attributesArray.recycle();
		valueInput.setText("" + currentValue);
	}

	/**
	 * With displayedValues set, the text is compared case-insensitively against the start of each
	 * entry. The first match maps to minValue plus its index, and text that neither matches nor
	 * parses becomes minValue. Without displayedValues, non-numeric text throws
	 * NumberFormatException.
	 */
	int parseValue(String value) {
		if (null != displayedValues) {
			// match the input against the start of the displayed values
			for (int i = 0; i < displayedValues.length; i++) {
				value = value.toLowerCase();
				if (displayedValues[i].toLowerCase().startsWith(value)) {
					return minValue + i;
				}
			}
			try {
				return Integer.parseInt(value);
			} catch (final NumberFormatException e) {
				return minValue;
			}
		}
		return Integer.parseInt(value);
	}

	/**
	 * Empty text only restores the shown value. Any other text goes through parsing and the range
	 * check.
	 */
	private void commitFromView(final View view) {
		final String value = String.valueOf(((TextView) view).getText());
		if ("".equals(value)) {
			updateText();
		} else {
			commitInput(value);
		}
	}

	/**
	 * Only an in-range value that differs from the current one notifies the listener, with the old
	 * and new values. The text is always rewritten, so rejected input is replaced by the current
	 * value.
	 */
	private void commitInput(CharSequence textValue) {
		final int current = parseValue(textValue.toString());

		// only accept values within range
		if (current < minValue || current > maxValue) {
			// out of range: keep the current value
		} else if (currentValue != current) {
			previousValue = currentValue;
			currentValue = current;
			notifyChangeListener();
		}
		updateText();
	}

	protected String formatValue(int value) {
		return (formatter != null) ? formatter.format(value) : String
				.valueOf(value);
	}

	protected void notifyChangeListener() {
		if (changeListener != null) {
			changeListener.onValueChanged(this, previousValue, currentValue);
		}
	}

	/**
	 * Resets currentValue to the new minimum without notifying the listener.
	 */
	public void setRange(int min, int max) {
		minValue = min;
		maxValue = max;
		currentValue = minValue;
		updateText();
	}

	protected void updateText() {
		if (null == displayedValues)
			valueInput.setText(formatValue(currentValue));
		else {
			// displayedValues is indexed by currentValue - minValue, so it needs one entry for
			// every value in the range.
			valueInput.setText(displayedValues[currentValue - minValue]);
		}
		// The cursor moves to the end so that typing continues after the shown value.
		valueInput.setSelection(valueInput.getText().length());
	}

	/**
	 * Past either end, the value wraps to the other end when wrap is set and otherwise stays at
	 * that end. For example, in the range 0..59 with wrap on, 60 becomes 0. The listener is
	 * notified even when the value does not change.
	 */
	protected void stepValue(int value) {
		int newValue = value;
		if (value > maxValue) {
			newValue = wrap ? minValue : maxValue;
		} else if (value < minValue) {
			newValue = wrap ? maxValue : minValue;
		}
		previousValue = currentValue;
		currentValue = newValue;
		notifyChangeListener();
		updateText();
	}

	/**
	 * Stop repeatedly increasing value.
	 */
	public void stopIncrementing() {
		incrementing = false;
	}

	/**
	 * Stop repeatedly decreasing value.
	 */
	public void stopDecrementing() {
		decrementing = false;
	}

	public int getCurrent() {
		return currentValue;
	}

	/**
	 * Typed text is committed first so the step starts from what the user entered.
	 */
	@Override
	public void onClick(View v) {
		/*
		 * commit whatever has been typed into the text field first
		 */
		commitFromView(valueInput);

		/*
		 * make sure the text field has focus.
		 */
		if (!valueInput.hasFocus()) {
			valueInput.requestFocus();
		}

		/*
		 * now perform the increment/decrement
		 */
		if (R.id.increment == v.getId()) {
			stepValue(currentValue + 1);
		} else if (R.id.decrement == v.getId()) {
			stepValue(currentValue - 1);
		}
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (view == valueInput) {
			commitFromView(view);
		}
		// return false to trigger default behavior
		return false;
	}

	@Override
	public void onFocusChange(final View v, final boolean hasFocus) {
		// commit the text when the field loses focus
		if (!hasFocus) {
			commitFromView(v);
		}
	}

	/**
	 * Returning true consumes the long click, so no ordinary click follows it.
	 */
	@Override
	public boolean onLongClick(final View v) {
		/*
		 * move the focus away from the text field and back, then start
		 * repeating in the requested direction
		 */
		valueInput.clearFocus();
		valueInput.requestFocus();

		if (R.id.increment == v.getId()) {
			incrementing = true;
			handler.post(repeatRunnable);
		} else if (R.id.decrement == v.getId()) {
			decrementing = true;
			handler.post(repeatRunnable);
		}
		return true;
	}

	/**
	 * Allows the user to manually set the clock value, does not notify the
	 * listener.
	 *
	 * @param current this must not be greater than the maximum value otherwise an
	 *                {@link IllegalArgumentException} is thrown.
	 */
	public void setCurrent(int current) {
		// Only the upper bound is checked here.
		if (maxValue < current) {
			throw new IllegalArgumentException("Current value cannot be greater than the range end.");
		}
		currentValue = current;
		updateText();
	}

	/**
	 * Allows the user to manually set the clock value, notifies the listener.
	 *
	 * @param current the new current value
	 */
	public void setCurrentAndNotify(final int current) {
		// No range check is made, and previousValue keeps whatever the last step or commit set.
		currentValue = current;
		notifyChangeListener();
		updateText();
	}

	@Override
	public void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		incrementButton.setEnabled(enabled);
		decrementButton.setEnabled(enabled);
		valueInput.setEnabled(enabled);
	}

	/**
	 * Sets the formatter that will be used to format the number into a
	 * human-friendly value.
	 *
	 * @param format the object that formats the number, a default has been
	 *               provided {@link NumberPicker#defaultFormatter}
	 */
	public void setFormatter(NumberFormatter format) {
		// The formatter takes effect at the next text update. Null shows plain decimal numbers.
		formatter = format;
	}

	/**
	 * Sets the listener object that will receive an event when the value of
	 * this object is changed.
	 *
	 * @param listener the listener object that will receive the event or
	 *                 <code>null</code> to clear the listener.
	 */
	public void setOnChangeListener(ValueChangeListener listener) {
		changeListener = listener;
	}

	/**
	 * Sets the speed at which the value repeats when the buttons are held.
	 *
	 * @param speed the repeat speed
	 */
	public void setSpeed(final long speed) {
		repeatSpeed = speed;
	}

	public void setWrap(boolean shouldWrap) {
		wrap = shouldWrap;
	}
}
