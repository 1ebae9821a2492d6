package com.talnotia.magicThief;

import static org.junit.Assert.*;

import android.widget.RelativeLayout;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.google.android.gms.ads.AdView;
import com.prilatec.engine.utility.UtilityGettor;
import com.talnotia.magicThiefnew.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		GdxNativesLoader.disableNativesLoading = true;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void launchBuildsTheLayoutWithGameViewAndBanner() {
		RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.layout);
		assertSame(activity.layout, layout);
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
		assertTrue(UtilityGettor.inst() instanceof UtilityAndroid);
	}
}
