/*
 * Drives each Android-side helper through the shared utility and activity under Robolectric, then
 * checks what the user would see. That covers toasts, dialogs, ad visibility, started intents, and
 * the layout, focus and visibility of text fields. Dialogs and toasts are read from Robolectric's
 * latest-shown trackers, and intents are read from the activity shadow's queue of started
 * activities.
 */
package com.talnotia.magicThief;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.files.FileHandle;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.talnotia.magicThiefnew.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

public class UtilityAndroidTest extends ActivityTestBase {

	@Test
	public void toastReusesOneToast() {
		utility.toast("first", true);
		// The toast is kept on the activity, so a second call must reuse that same object and
		// change only its text.
		Toast toast = activity.toast;
		utility.toast("second", true);
		assertSame(toast, activity.toast);
		assertEquals("second", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void progressDialogShowsAndHides() {
		utility.showProgressDialog("Wait", "Loading");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		utility.hideProgressDialog();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void stringDialogButtonEndsTheActivity() {
		utility.showStringDialog("Note", "Restart");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Restart", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// The button's click is delivered as a message on the main looper. Idling the looper runs
		// it, so the finish has happened before isFinishing is checked.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void adsShowAndHideTheBannerAndPopupShowsTheInterstitial() {
		// The banner and interstitial are private fields of the activity, so the test reads them
		// by reflection.
		AdView adView = ReflectionHelpers.getField(activity, "adView");
		utility.showAds(false);
		assertEquals(View.INVISIBLE, adView.getVisibility());
		utility.showAds(true);
		assertEquals(View.VISIBLE, adView.getVisibility());

		InterstitialAd interstitial = ReflectionHelpers.getField(activity, "interstitial");
		utility.showPopup();
		assertEquals(1, interstitial.shown);
		// show() cleared the loaded flag, so a second popup before any new load must not raise the
		// count.
		utility.showPopup();
		assertEquals("nothing loaded, nothing shown", 1, interstitial.shown);
		// close() calls the listener's onAdClosed. Only loadAd sets the loaded flag again, so this
		// assertion requires that handler to request a new ad.
		interstitial.close();
		assertTrue("the next one loads when one closes", interstitial.isLoaded());
	}

	@Test
	public void openStoreUsesTheMarketLink() {
		// Robolectric does not check here whether any app handles the intent, so the market link
		// is recorded as started.
		utility.openStore("com.example.game");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.game", intent.getDataString());
	}

	@Test
	public void storeFallsBackToTheWebWithoutMarketApp() {
		// With activity checking on, starting an intent that nothing resolves fails. Only the two
		// web URLs are given a browser, so the market link fails and the helpers must fall back to
		// these web pages.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=com.example.game")), browser);
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/developer?id=ExampleStudio")), browser);

		utility.openStore("com.example.game");
		assertEquals("http://play.google.com/store/apps/details?id=com.example.game",
				shadowOf(activity).getNextStartedActivity().getDataString());
		utility.openStoreDeveloper();
		assertEquals("http://play.google.com/store/apps/developer?id=ExampleStudio",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void sharePngSendsTheFileThroughAChooser() {
		// The file is never created; only the Uri built from its path is compared.
		File png = new File(activity.getCacheDir(), "0.png");
		utility.sharePng(new FileHandle(png), "share");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void likePageOpensTheInfoPage() {
		utility.likePage();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(new ComponentName(activity, InfoActivity.class), intent.getComponent());
		// The info page is built from the intent that was started, and the first child of its
		// content view must show R.string.info.
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
		ViewGroup content = (ViewGroup) info.findViewById(android.R.id.content);
		TextView page = (TextView) content.getChildAt(0);
		assertEquals(activity.getString(R.string.info), page.getText().toString());
	}

	@Test
	public void endActivityFinishes() {
		utility.endActivity();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void textFieldsAreMadeReadWrittenHiddenAndShown() {
		// The field is expected to be activity.heightText tall and centered in an 80-pixel box
		// whose top is at 100, with its left edge at 20. With heightText 40, the top margin is (80
		// - 40) / 2 + 100 = 120.
		utility.makeTextFieldWithScreenCoordinate(null, "name", "Bob", 200, 80, 100, 20);
		EditText edit = utility.arrayEditText.get("name");
		assertEquals("Bob", utility.getString("name"));
		assertEquals(View.VISIBLE, edit.getVisibility());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) edit.getLayoutParams();
		assertEquals(activity.heightText, params.height);
		assertEquals((80 - activity.heightText) / 2 + 100, params.topMargin);
		assertEquals(20, params.leftMargin);

		utility.setTextField("name", "Al");
		assertEquals("Al", utility.getString("name"));
		utility.setTextFieldHint("Your name", "name");
		assertEquals("Your name", edit.getHint().toString());

		// Showing the keyboard must both focus the field and make the input method visible.
		utility.showSoftKeyBoard("name");
		assertTrue(edit.hasFocus());
		assertTrue(shadowOf(activity.getSystemService(android.view.inputmethod.InputMethodManager.class))
				.isSoftInputVisible());
		// Hiding the field also makes it unfocusable, and showing it again restores focusability.
		utility.hideTextField("name");
		assertEquals(View.INVISIBLE, edit.getVisibility());
		assertFalse(edit.isFocusable());
		utility.visibleTextField("name");
		assertEquals(View.VISIBLE, edit.getVisibility());
		assertTrue(edit.isFocusable());
	}
}
