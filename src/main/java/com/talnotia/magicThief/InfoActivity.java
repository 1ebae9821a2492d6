package com.talnotia.magicThief;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.talnotia.magicThiefnew.R;

/**
 * The page that likePage opens: a few words about the game.
 */
public class InfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(R.string.info);
		setContentView(text);
	}
}
