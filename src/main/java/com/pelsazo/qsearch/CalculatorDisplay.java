package com.pelsazo.qsearch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ViewSwitcher;

/**
 * The number display of the dial-code keypad: a ViewSwitcher of two EditTexts, of which
 * getCurrentView() is the one shown.
 */
public class CalculatorDisplay extends ViewSwitcher {

	enum Scroll { UP, NONE }

	public CalculatorDisplay(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * NONE replaces the shown text; UP puts the text in the other EditText and switches to it.
	 */
	void setText(CharSequence text, Scroll dir) {
		if (dir == Scroll.UP) {
			((EditText) getNextView()).setText(text);
			showNext();
		} else {
			((EditText) getCurrentView()).setText(text);
		}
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
