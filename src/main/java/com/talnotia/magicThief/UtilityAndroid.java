/*
 * Android implementation of IUtility, reached by game code through UtilityGettor; most methods
 * forward to MainActivity. Each forwarding call is guarded by activity != null, so calls made
 * before setActivity or after endGame clears it do nothing. Two maps keyed by text-field type link
 * the game's type strings to native fields and their layout params. Dialogs and toasts are posted
 * to the UI thread.
 */
package com.talnotia.magicThief;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.prilatec.engine.utility.IUtility;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Cac ham xu ly o day. Ham nao chi can dung : thi dua trong IUtility va wrap no
 * lai.
 * 
 */

public class UtilityAndroid implements IUtility {

	private static final String tag = "Utility Android";

	/**
	 * Private external platform library specific data, interface
	 **/
	private MainActivity activity;

	/**
	 * At most one progress dialog is kept; showing a new one dismisses the previous one first.
	 */
	private ProgressDialog progressDialog;

	private AlertDialog dialog;

	/**
	 * Filled by makeTextFieldWithScreenCoordinate and read by MainActivity's field methods and by
	 * getString; a repeated type replaces the earlier entry.
	 */
	public Map<String, EditText> arrayEditText = new HashMap<String, EditText>();
	/**
	 * Written by MainActivity.makeOneTextField and read back by setTextHint.
	 */
	public Map<String, RelativeLayout.LayoutParams> arrayLayout = new HashMap<String, RelativeLayout.LayoutParams>();

	@Override
	public void setActivity(Object activity) {
		// Passing null detaches the activity; any other object must be a MainActivity or the cast
		// throws.
		this.activity = (MainActivity) activity;
	}

	@Override
	public void showProgressDialog(final String title, final String msg) {
		Gdx.app.log(tag, "show GameDialog");
		if (activity != null) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					progressDialog = ProgressDialog.show(activity, title, msg,
							true);

				}
			});

		}

	}

	@Override
	public void hideProgressDialog() {
		if (activity != null) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Gdx.app.log(tag, "hide GameDialog");
					if (progressDialog != null) {
						progressDialog.hide();
						progressDialog.dismiss();
					}

				}
			});

		}
	}

	@Override
	public void runOnUiThread(Runnable method) {
		// Not guarded; callers check activity before posting.
		activity.runOnUiThread(method);
	}

	@Override
	public void downloadPictureAsync(String id, String link, int width,
			int height, String localPath, IPictureDownloadListener listener) {
		if (activity != null) {
			// Each call starts a new download thread.
			MyThreadDownload threadDownload = new MyThreadDownload(activity,
					id, link, width, height, localPath, listener);
			threadDownload.start();
		}

	}

	@Override
	public void toast(final String toast, final boolean shortTime) {

		if (activity != null) {

			Gdx.app.log(tag, "toast : " + toast);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A toast that is already shown gets its text replaced and is shown again; if
					// setText throws, a new short toast is made in its place.
					if (activity.toast != null) {
						try {
							// Text toasts have no view on newer Android; those are reused as they are.
							if (activity.toast.getView() != null) {
								activity.toast.getView().isShown();
							}
							activity.toast.setText(toast);
						} catch (Exception err) {
							activity.toast = Toast.makeText(activity, toast, Toast.LENGTH_SHORT);
						}
						activity.toast.show();

					} else {
						activity.toast = Toast.makeText(activity, toast, Toast.LENGTH_SHORT);
						activity.toast.show();
					}
				}

			});

		}

	}

	@Override
	public void makeTextFieldWithScreenCoordinate(Stage stage, String type,
			String content, float width, float height, float marginTop,
			float marginLeft) {

		if (activity != null) {
			// Blocks until the UI thread has built the field; a failed build stores null under
			// type.
			arrayEditText.put(type, activity.makeTextField(type, content,
					width, height, marginTop, marginLeft));
		}

	}

	@Override
	public void hideTextField(String type) {
		if (activity != null) {
			activity.hideTextField(type);

		}
	}

	@Override
	public String getString(String type) {
		String result = "";

		if (activity == null) {
			return result;
		}

		// type must already have a field, or the lookup fails; the text is read on the caller's
		// thread.
		result = arrayEditText.get(type).getText().toString();
		return result;

	}

	@Override
	public void setTextField(String type, String text) {

		if (activity != null) {
			activity.setTextField(type, text);
		}

	}

	@Override
	public void visibleTextField(String type) {
		if (activity != null) {
			activity.visibleTextField(type);
		}
	}

	@Override
	public void showSoftKeyBoard(String type) {
		if (activity != null) {
			activity.showSoftKeyboard(type);
		}

	}

	@Override
	public void hideSoftKeyboard() {
		if (activity != null) {
			activity.hideSoftKeyboard();
		}

	}

	@Override
	public void setTextFieldHint(String hintText, String type) {
		if (activity != null) {
			activity.setTextHint(hintText, type);
		}
	}

	@Override
	public void endActivity() {
		if (activity != null) {
			activity.endGame();
		}

	}

	@Override
	public void connectFacebook() {

		if (activity != null) {
			activity.connectFacebook();
		}
	}

	@Override
	public void getGiftCode(int typeGift) {

	}

	@Override
	public boolean isOnline() {
		return activity == null ? false : activity.isOnline();
	}

	@Override
	public void showStringDialog(final String title, final String content) {
		if (activity != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Confirming any string dialog also ends the activity through endActivity.
					dialog = new AlertDialog.Builder(activity).create();
					dialog.setTitle(title);
					dialog.setMessage(content);
					dialog.setButton("Đồng ý",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									endActivity();
								}
							});
					dialog.show();
				}
			});

		}

	}

	@Override
	public void likePage() {
		if (activity != null) {
			activity.likePage();
		}

	}

	@Override
	public void showAds(boolean show) {
		if (activity != null) {
			activity.showAds(show);
		}
	}

	@Override
	public void openStore(String applicationName) {
		if (activity != null) {
			try {
				// Opens the store app page and falls back to the web page when no app handles
				// market links.
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + applicationName)));
			} catch (ActivityNotFoundException anfe) {
				activity.startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ applicationName)));
			}
		}
	}

	@Override
	public void sharePng(FileHandle target, String message) {
		if (activity != null) {
			// Shares the PNG file as a stream with a fixed store link as text, through a chooser.
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("image/png");
			intent
					.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(target.file()));
			intent
					.putExtra(
							Intent.EXTRA_TEXT,
							"https://play.google.com/store/apps/details?id=com.example.runner");
			activity.startActivity(Intent.createChooser(intent,
					"Share via"));
		}

	}

	@Override
	public void showPopup() {
		if (activity != null) {
			activity.showPopup();
		}
	}

	@Override
	public void submitScore(int level) {
		if (activity != null) {
			activity.submitScore(level);
		}
		
	}

	@Override
	public void unlockAchi(int level) {
		if (activity != null) {
			activity.unlockAchievement(level);
		}
	}

	@Override
	public void getAchi() {
			if (activity != null) {
				activity.getAchievements();
			}
	}

	@Override
	public void getLeader(int level) {
		if (activity != null) {
			activity.getLeaderboard(level);
		}
	}

	@Override
	public void openStoreDeveloper() {
		if (activity != null) {
			try {
				// Same store-then-web fallback as openStore, for the developer page.
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://developer?id=ExampleStudio")));
			} catch (ActivityNotFoundException anfe) {
				activity.startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/developer?id=ExampleStudio")));
			}
		}
	}

	@Override
	public void shareFace(String score) {
		if (activity != null) {
			activity.shareFacebook(score);
		}
	}

}
