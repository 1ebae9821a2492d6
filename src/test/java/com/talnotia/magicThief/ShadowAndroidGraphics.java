package com.talnotia.magicThief;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * libGDX waits in pause() and destroy() for its render thread, which never runs under Robolectric.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

	@Implementation
	protected void pause() {
	}

	@Implementation
	protected void destroy() {
	}
}
