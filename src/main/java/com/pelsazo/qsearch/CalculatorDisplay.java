package com.pelsazo.qsearch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ViewSwitcher;

/**
 * The number display of the dial-code keypad: a ViewSwitcher whose EditText, getCurrentView(),
 * holds the code.
 */
public class CalculatorDisplay extends ViewSwitcher {

	enum Scroll { NONE }

	public CalculatorDisplay(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces the shown text.
	 */
	void setText(CharSequence text, Scroll dir) {
		((EditText) getCurrentView()).setText(text);
	}

	/**
	 * Inserts at the cursor; cursor() takes the end when the field has no cursor yet.
	 */
	void insert(String delta) {
		EditText editor = (EditText) getCurrentView();
		editor.getText().insert(cursor(editor), delta);
	}

	private static int cursor(EditText editor) {
		int cursor = editor.getSelectionStart();
		return cursor < 0 ? editor.length() : cursor;
	}

	/**
	 * A DEL key deletes the character before the cursor of the shown EditText.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() != KeyEvent.KEYCODE_DEL) {
			return super.dispatchKeyEvent(event);
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			EditText editor = (EditText) getCurrentView();
			int cursor = cursor(editor);
			if (cursor > 0) {
				editor.getText().delete(cursor - 1, cursor);
			}
		}
		return true;
	}
}
