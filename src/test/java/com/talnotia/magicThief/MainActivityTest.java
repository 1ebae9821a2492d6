/*
 * Checks MainActivity through ActivityTestBase: the built layout and utility, the back key,
 * lifecycle calls forwarded to the banner and gameHelper, and sign-in on start. Private fields are
 * read with ReflectionHelpers.
 */
package com.talnotia.magicThief;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.prilatec.game.MyCaro;
import com.prilatec.game.PortalGame;
import com.prilatec.game.common.UserData;
import com.talnotia.magicThiefnew.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class MainActivityTest extends ActivityTestBase {

	private AdView adView() {
		return ReflectionHelpers.getField(activity, "adView");
	}

	@Test
	public void launchBuildsTheScreenAndInstallsTheBridge() {
		RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.layout);
		assertSame(activity.layout, layout);
		// The banner is the last child, so it is drawn over the others.
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
		assertTrue(layout.getChildCount() >= 3);
		assertTrue(activity.heightText > 0);
		assertTrue(utility.isOnline());
		// A non-null request means a banner ad was requested during setup.
		assertNotNull(adView().request);
		InterstitialAd interstitial = ReflectionHelpers.getField(activity, "interstitial");
		assertTrue(interstitial.isLoaded());
		// With no sign-in saved, gameHelper neither connects on start nor is signed in, yet has
		// been started.
		assertFalse(activity.gameHelper.connectOnStart);
		assertFalse(activity.gameHelper.isSignedIn());
		assertTrue(activity.gameHelper.started);
	}

	@Test
	public void backPressGoesToTheGame() {
		final boolean[] pressed = new boolean[1];
		// Replaces the global game with one that only records the back press.
		MyCaro.game = new PortalGame() {
			@Override
			public void onBackPress() {
				pressed[0] = true;
			}
		};
		activity.onBackPressed();
		assertTrue(pressed[0]);
	}

	@Test
	public void lifecycleReachesTheBannerAndGameHelper() {
		// Pausing and resuming the activity pause and resume the banner.
		controller.pause();
		assertTrue(adView().paused);
		controller.resume();
		assertFalse(adView().paused);
		// The result is passed on to gameHelper with its request code.
		activity.onActivityResult(101, 0, null);
		assertEquals(101, activity.gameHelper.lastRequestCode);
		// Stopping marks gameHelper as stopped, and destroying the activity destroys the banner.
		controller.pause().stop();
		assertFalse(activity.gameHelper.started);
		controller.destroy();
		assertTrue(adView().destroyed);
	}

	private void signedInBefore() {
		// Saves login as true in the "runMap" shared preferences; commit writes it before the
		// relaunch reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("runMap", Context.MODE_PRIVATE)
				.edit().putBoolean(UserData.LOGIN, true).commit();
	}

	@Test
	public void signsInOnStartWhenOnlineAndSignedInBefore() {
		signedInBefore();
		launch();
		assertTrue(UserData.login);
		assertTrue(activity.gameHelper.connectOnStart);
		assertTrue(activity.gameHelper.isSignedIn());
	}

	@Test
	public void staysSignedOutWhenOffline() {
		signedInBefore();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, isOnline is false.
		shadowOf(cm).setActiveNetworkInfo(null);
		// The relaunch reads both the saved login and the offline state.
		launch();
		assertFalse(utility.isOnline());
		assertFalse(activity.gameHelper.connectOnStart);
		assertFalse(activity.gameHelper.isSignedIn());
	}
}
