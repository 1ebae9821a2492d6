/*
 * Checks that Play Games scores and achievements are sent only once a user is signed in, and that
 * opening the leaderboard or achievements screen signs in first and then starts that screen for a
 * result. The tests read results from the maps in Games, which hold whatever was submitted, and
 * from the activity's queue of activities started for a result.
 */
package com.talnotia.magicThief;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.google.android.gms.games.Games;
import com.prilatec.game.common.UserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class PlayGamesTest extends ActivityTestBase {

	@Test
	public void scoresAndAchievementsNeedASignedInUser() {
		// Slot 2 goes to leaderboard ID 3, and a highscore of 42 is expected as 42000. These first
		// calls come before any sign-in, so they must leave both the score map and the achievement
		// set empty.
		UserData.highscore[2] = 42;
		utility.submitScore(2);
		utility.unlockAchi(1);
		assertTrue(Games.Leaderboards.scores.isEmpty());
		assertTrue(Games.Achievements.unlocked.isEmpty());

		activity.gameHelper.beginUserInitiatedSignIn();
		utility.submitScore(2);
		utility.unlockAchi(1);
		assertEquals(Long.valueOf(42000), Games.Leaderboards.scores.get("YOUR_LEADERBOARD_ID_3"));
		assertTrue(Games.Achievements.unlocked.contains("YOUR_ACHIEVEMENT_ID_2"));
	}

	@Test
	public void leaderboardSignsInFirstThenOpens() {
		UserData.highscore[4] = 7;
		utility.getLeader(4);
		assertTrue(activity.gameHelper.isSignedIn());
		assertTrue(UserData.login);
		assertTrue(activity.getSharedPreferences("runMap", Context.MODE_PRIVATE).getBoolean(UserData.LOGIN, false));
		ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
		// 101 is the request code for the leaderboard screen; the achievements screen below uses
		// 102.
		assertEquals(101, opened.requestCode);
		assertEquals("YOUR_LEADERBOARD_ID_5", opened.intent.getStringExtra("leaderboardId"));
		assertEquals(Long.valueOf(7000), Games.Leaderboards.scores.get("YOUR_LEADERBOARD_ID_5"));

		// On the second call the user is already signed in, so the screen must start exactly once,
		// and no second start may be queued.
		utility.getLeader(4);
		assertEquals(101, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		assertNull("signed in, nothing is replayed", shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void achievementsSignInFirstThenOpen() {
		utility.getAchi();
		assertTrue(activity.gameHelper.isSignedIn());
		assertEquals(102, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}
}
