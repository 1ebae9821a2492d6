/*
 * A single-line text field whose pre-IME key hook hands every key, Back included, on to the normal
 * EditText handling.
 */
package com.talnotia.magicThief;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

public class HandleEditText extends EditText {

	public HandleEditText(Context context) {
		super(context);

	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			event.getAction();
		}
		return super.onKeyPreIme(keyCode, event);
	}

}
