/*
 * Hosts the libGDX game inside a RelativeLayout and acts as the Android side of the game's utility
 * calls. onCreate installs a UtilityAndroid into UtilityGettor and gives it this activity, and
 * that utility forwards requests for text fields, the keyboard, ads, dialogs and Play Games back
 * here. Native text fields are laid over the game view and looked up by a type string through the
 * two maps held by UtilityAndroid, so each type is expected to have one field on screen. Banner
 * and interstitial ads exist only when runAdmobs is set. Leaderboard or achievement requests made
 * while signed out set a pending flag, start sign-in, and are replayed in onSignInSucceeded.
 */
package com.talnotia.magicThief;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.talnotia.magicThiefnew.R;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.PortalGame;
import com.prilatec.game.common.Log;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.common.UserData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** Launches the Android application. */
public class MainActivity extends AndroidApplication implements
		GameHelper.GameHelperListener {

	/**
	 * Root view from R.layout.main, holding the game view, the banner ad and every native text
	 * field; it must be assigned before initTextField or any ad view is added.
	 */
	public RelativeLayout layout;

	/**
	 * Shared toast that UtilityAndroid.toast reuses, so a new message replaces the one on screen
	 * instead of stacking.
	 */
	public Toast toast;
	/**
	 * Level saved by getLeaderboard, so onSignInSucceeded can reopen the same leaderboard once
	 * sign-in completes.
	 */
	public int level;
	/**
	 * Pending flag, set when a leaderboard was asked for while signed out; cleared in
	 * onSignInSucceeded.
	 */
	public boolean getLeaderBoard = false;
	/**
	 * Natural height of a single-line EditText, measured in initTextField and used as the height
	 * of every field made by makeOneTextField.
	 */
	public int heightText = 0;
	/**
	 * Gates creating the ads and every later ad call; when false, adView and interstitial stay
	 * null.
	 */
	public boolean runAdmobs = true;

	private String MY_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	
	/**
	 * Indexed by the achievement number passed to unlockAchievement, so valid indexes are 0 to 4.
	 */
	private String[] arrayAchi = new String[] { "YOUR_ACHIEVEMENT_ID_1",
	        "YOUR_ACHIEVEMENT_ID_2", "YOUR_ACHIEVEMENT_ID_3", "YOUR_ACHIEVEMENT_ID_4","YOUR_ACHIEVEMENT_ID_5" };
    /**
     * Indexed by level in submitScore and getLeaderboard, together with UserData.highscore[level],
     * so valid levels are 0 to 7.
     */
    private String[] arrayLeader = new String[] { "YOUR_LEADERBOARD_ID_1",
            "YOUR_LEADERBOARD_ID_2", "YOUR_LEADERBOARD_ID_3", "YOUR_LEADERBOARD_ID_4",
            "YOUR_LEADERBOARD_ID_5", "YOUR_LEADERBOARD_ID_6", "YOUR_LEADERBOARD_ID_7","YOUR_LEADERBOARD_ID_8" };
    /**
     * Pending flag for the achievements screen, set while signed out and cleared in
     * onSignInSucceeded.
     */
    private boolean getAchievement = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features have to be requested before setContentView adds content; requesting them
		// later throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// useWakelock plus createWakeLock keeps the screen awake while the game is running.
		cfg.useWakelock = true;
		createWakeLock(cfg);
		setContentView(R.layout.main);

		layout = findViewById(R.id.layout);

		try {

			// The game is held statically in MyCaro.game; onBackPressed forwards to it and endGame
			// clears it.
			MyCaro.game = new PortalGame();
			View gameView = initializeForView(MyCaro.game, cfg);

			// The instance is set before initialize and setActivity so that inst() returns this
			// UtilityAndroid; until setActivity runs, its activity-guarded calls do nothing.
			UtilityGettor._instance = new UtilityAndroid(); // provides the
															// IUtility instance
			UtilityGettor.initialize();
			UtilityGettor.inst().setActivity(this);
			layout.addView(gameView);

		} catch (Exception e) {
			// If the game view cannot be built, a warning dialog is shown whose button detaches
			// the utility from this activity and finishes it.
			AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.setTitle("Chú ý");
			dialog.setMessage("Hệ thống không đảm bảo. Chạy lại ứng dụng để có thể chơi game nhé.");
			dialog.setButton("Đồng ý", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					UtilityGettor.inst().setActivity(null);
					finish();
				}
			});
			dialog.show();
			e.printStackTrace();
		}

		// Measures the text-field height, so it must run after layout is set and before any
		// makeTextField call.
		initTextField();

		if (runAdmobs ){
			//run admobs
			
			// Create an ad request.
	        AdRequest adRequest =
	            new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	                .addTestDevice("")
	                .build();

	        // Banner is added over the game view, pinned to the bottom edge and centered
	        // horizontally.
	        adView = new AdView(this);
	        adView.setAdSize(AdSize.BANNER);
	        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

	        RelativeLayout.LayoutParams adParams =
	            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
	        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

	        layout.addView(adView, adParams);
	        adView.loadAd(adRequest);

			
			
			
			// Create the interstitial.
	        interstitial = new InterstitialAd(this);
	        interstitial.setAdUnitId(MY_AD_UNIT_ID);
	        
	        
	        // Create ad request.
	        AdRequest interstitialRequest = new AdRequest.Builder().build();

	        // Begin loading your interstitial.
	        interstitial.loadAd(interstitialRequest);
	        
	        
	        // Reloading after each close means the next showPopup normally finds a loaded ad.
	        interstitial.setAdListener(new AdListener() {
	            @Override
	            public void onAdClosed() {
	                // Load the next interstitial.
	                AdRequest adRequest = new AdRequest.Builder().build();
	                interstitial.loadAd(adRequest);
	            }

	        });
	        
	        
		}

		Log.println("IS ONLINE"+isOnline());
		// Preferences are loaded first so that UserData.login holds the saved sign-in state before
		// GameHelper reads it.
		PreferenceHandler.loadPreference();
		 // Create the GameHelper.
        gameHelper = new GameHelper(this, 15);
        gameHelper.enableDebugLog(true);
		// Sign-in starts by itself only when a network is present and the player signed in before;
		// otherwise it waits for a user-initiated request.
		if (isOnline()){
			gameHelper.setConnectOnStart(UserData.login);
		}else{
			gameHelper.setConnectOnStart(false);
		}
	
        gameHelper.setup(this);

		
	}

    /**
     * Null when runAdmobs is false; each lifecycle hook checks it before use.
     */
    private AdView adView;

	@Override
    protected void onPause() {
		// Ad lifecycle errors are swallowed so that pausing the activity always reaches
		// super.onPause.
		if (runAdmobs){
			try{
				if (adView != null) {
					adView.pause();
				}
			}catch (Exception e) {}

		}
		super.onPause();
    }

    /** Called before the activity is destroyed. */
    @Override
    protected void onDestroy() {
    	if (runAdmobs){
			try{
				if (adView!=null){
					// Child views are removed before destroy, and super.onDestroy still runs if
					// either call throws.
					adView.removeAllViews();
					adView.destroy();
				}

			}catch (Exception e) {}

		}
		super.onDestroy();
    }

    @Override
    protected void onResume() {
      
		if (runAdmobs){
			try{
				
				if (adView!=null){
					adView.resume();
				}

			}catch (Exception e) {}

		}
		super.onResume();
    }
    
    
	/** set text **/
	public void setTextHint(final String hintText, final String type) {
		// Runs on the UI thread, finds the field registered under type, gives it a white hint and
		// reapplies the layout params that makeOneTextField stored for that type. An unknown type
		// does nothing; a known field with no stored params ends the game through endGame.
		final UtilityAndroid android = (UtilityAndroid) UtilityGettor.inst();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EditText edit = ((UtilityAndroid) UtilityGettor.inst()).arrayEditText.get(type);
				if (edit != null) {
					edit.setHint(hintText);
					edit.setHintTextColor(Color.WHITE);
					RelativeLayout.LayoutParams para = android.arrayLayout
							.get(type);
					Log.println("set o day ");
					if (para == null) {
						endGame();
					} else {
						edit.setLayoutParams(android.arrayLayout.get(type));
					}

				}

			}
		});
	}

	public void connectFacebook() {

	}

	/**
	 * Only shows a waiting toast through the utility.
	 */
	public void shareFacebook(String score) {
		UtilityGettor.inst().toast("Wait a few second",true);
	}

	private void updateView() {

	}

	@Override
	public void onStop() {
		super.onStop();
		// GameHelper is stopped and started in step with the activity so its Play Games connection
		// follows the visible lifecycle.
		gameHelper.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
		gameHelper.onStart(this);
	}

	 @Override
	    public void onActivityResult(int requestCode, int resultCode,
	            Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        // Results are passed on so GameHelper can finish the sign-in flows it started.
	        gameHelper.onActivityResult(requestCode, resultCode, data);
	       

	    }

	private void publishFeedDialog() {

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	/**
	 * EDITTEXT
	 * */
	public void initTextField() {
		// An invisible probe field is created only to measure a single-line EditText with no size
		// limits; it stays in the layout, hidden.
		EditText probe = initOneTextField();
		probe.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		heightText = probe.getMeasuredHeight();
	}

	public EditText initOneTextField() {
		// Fields start invisible; makeOneTextField shows them once they are positioned.
		EditText edit = new EditText(this);
		edit.setSingleLine(true);
		layout.addView(edit);
		edit.setVisibility(View.INVISIBLE);
		return edit;
	}

	public HandleEditText initOneHandleTextField() {
		// Same as initOneTextField but builds a HandleEditText; makeTextField uses this variant.
		HandleEditText edit = new HandleEditText(this);
		edit.setSingleLine(true);
		layout.addView(edit);
		edit.setVisibility(View.INVISIBLE);
		return edit;
	}

	public void makeOneTextField(float wide, float height, float marginTop,
			float marginLeft, String content, String type, EditText edit) {

		// Centers a field of height heightText inside a box of the given height. For example
		// height 100, heightText 60 and marginTop 20 give topMargin (100-60)/2+20 = 40, and width
		// and marginLeft are cut to int. The params are kept in arrayLayout under type so
		// setTextHint can reapply them; the caller puts the field itself into arrayEditText.
		UtilityAndroid utility = (UtilityAndroid) UtilityGettor.inst();
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
				(int) wide, heightText); // main layout to render
		relativeParams.topMargin = (int) ((height - heightText) / 2 + marginTop);
		relativeParams.leftMargin = (int) marginLeft;

		edit.setLayoutParams(relativeParams);// set relative layout
		// Removing the background leaves only the white text drawn over the game.
		edit.setBackgroundResource(0);
		// content is appended, so on a freshly made field it becomes the whole text.
		edit.append(content);
		edit.setVisibility(View.VISIBLE);
		edit.setTextColor(0xFFFFFFFF);
		utility.arrayLayout.put(type, relativeParams);

	}

	/*
	 * each text field has its own focused, event when one
	 * screen has more than one edittext field, make it easy to control :how and
	 * when to focus into edittext each type of textfield we have the only one
	 * of types : ex : "username" , so must not same type in one screen to
	 * recognize the correct textfield on focus and set value
	 */
	public EditText makeTextField(final String type, final String content, final float wide,
			final float height, final float marginTop, final float marginLeft) {
		// Views are made on the UI thread; the caller waits for the field.
		FutureTask<EditText> task = new FutureTask<EditText>(new Callable<EditText>() {
			// Views must be built on the UI thread, so creation runs in a FutureTask posted there.
			@Override
			public EditText call() {
				EditText edit = initOneHandleTextField();
				makeOneTextField(wide, height, marginTop, marginLeft, content, type, edit);
				return edit;
			}
		});
		// Activity.runOnUiThread runs the task at once when already on the UI thread, so get does
		// not wait forever if makeTextField is called from there.
		runOnUiThread(task);
		try {
			// Blocks the calling thread until the field exists; an exception or interruption
			// returns null, and that null is what gets stored for the type.
			return task.get();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Hides the field and stops it taking focus, then drops the keyboard; an unknown type does
	 * nothing.
	 */
	public void hideTextField(final String type) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EditText edit = ((UtilityAndroid) UtilityGettor.inst()).arrayEditText
						.get(type);
				if (edit != null) {
					edit.setVisibility(View.INVISIBLE);
					edit.setFocusable(false);
					edit.setFocusableInTouchMode(false);
					hideSoftKeyboard();
				}

			}
		});

	}

	/**
	 * Hides the keyboard only when some view holds focus, since that view's window token is what
	 * is needed.
	 */
	public void hideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(
				INPUT_METHOD_SERVICE);
		View focus = this.getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/**
	 * Requires a field already registered under type; that field is focused first so the keyboard
	 * attaches to it.
	 */
	public void showSoftKeyboard(final String type) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EditText edit = ((UtilityAndroid) UtilityGettor.inst()).arrayEditText
						.get(type);
				edit.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.showSoftInput(getCurrentFocus(), 0);

			}
		});

	}

	/**
	 * Replaces the whole text of the field for type on the UI thread; an unknown type does
	 * nothing.
	 */
	public void setTextField(final String type, final String content) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EditText edit = ((UtilityAndroid) UtilityGettor.inst()).arrayEditText
						.get(type);
				if (edit != null) {
					edit.setText(content);
				}
			}
		});
	}

	/**
	 * Undoes hideTextField: the field shows and can take focus again.
	 */
	public void visibleTextField(final String type) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EditText edit = ((UtilityAndroid) UtilityGettor.inst()).arrayEditText
						.get(type);
				if (edit != null) {
					edit.setVisibility(View.VISIBLE);
					edit.setFocusable(true);
					edit.setFocusableInTouchMode(true);
				}
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reacts to a hardware keyboard being attached or removed with a short toast.
		if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
			Toast.makeText(this, "keyboard visible", Toast.LENGTH_SHORT).show();
		} else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
			Toast.makeText(this, "keyboard hidden", Toast.LENGTH_SHORT).show();
		}
	}



	/**
	 * Clearing the static game and the utility's activity makes later utility calls do nothing
	 * before the activity finishes.
	 */
	public void endGame() {
		MyCaro.game = null;
		UtilityGettor.inst().setActivity(null);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back is left to the game and super.onBackPressed is never called, so Back alone does not
		// close the activity.
		if (MyCaro.game != null) {
			MyCaro.game.onBackPress();
		}
	}

	@Override
	public ApplicationListener getApplicationListener() {
		return null;
	}

	@Override
	public void log(String tag, String message, Throwable exception) {
	}

	@Override
	public int getLogLevel() {
		return 0;
	}

	 /**
	  * True while a network is connected or connecting; false when there is no active network.
	  */
	 public boolean isOnline() {
	        ConnectivityManager cm =
	            (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo netInfo = cm.getActiveNetworkInfo();
	        return netInfo != null && netInfo.isConnectedOrConnecting();
	    }

	public void likePage(){
		Intent intent = new Intent(this,InfoActivity.class);
		startActivity(intent);
	}

	/**
	 * Callable from any thread; does nothing when ads are off or the banner was never made.
	 */
	public void showAds(final boolean show) {
		if (runAdmobs && adView != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (show) {
						adView.setVisibility(View.VISIBLE);
					} else {
						adView.setVisibility(View.INVISIBLE);
					}
				}
			});
		}
	}
	
	private InterstitialAd interstitial;

	/**
	 * Shows the interstitial only if one has finished loading; otherwise the call does nothing and
	 * is not retried.
	 */
	public void showPopup(){
		if (runAdmobs){
		 runOnUiThread(new Runnable() {
		        public void run() {
		            if (interstitial.isLoaded()) {
		                interstitial.show();
		            }
		        }
		    });
		}
	}


	protected GameHelper gameHelper;
	 /**
	  * Sends highscore times 1000 to the leaderboard for that level, so a highscore of 12 is
	  * posted as 12000; while signed out the call is skipped and nothing is queued.
	  */
	 public void submitScore(int level) {
	        // Check if the client is currently connected to the Play Game
	        // services.
	        if (gameHelper.isSignedIn()) {
	            Games.Leaderboards.submitScore(gameHelper.getApiClient(),
	                    arrayLeader[level], UserData.highscore[level]*1000);
	        }
	    }
	
	 /**
	  * Pending flags are left set, so a later successful sign-in still replays the request.
	  */
	 public void onSignInFailed() {
	       
	    }

	    /**
	     * Saving login = true makes the next onCreate auto-connect when online. Pending requests
	     * are replayed before both flags are cleared.
	     */
	    public void onSignInSucceeded() {
	    	 UserData.login = true;
	    	 PreferenceHandler.savePreference();
	        
	        // Resume the request that triggered the sign-in
	        if (getLeaderBoard == true){
	        	getLeaderboard(level);
	        }
	        
	        if(getAchievement == true){
	        	getAchievements();
	        }
	        
	        getLeaderBoard = false;
	        getAchievement = false;
	    }

	/**
	 * When signed in, this submits the current highscore and then opens the leaderboard screen
	 * with request code 101. Otherwise it remembers the level, sets the pending flag and starts
	 * sign-in, and onSignInSucceeded calls back here with the saved level.
	 */
	public void getLeaderboard(int level) {
		this.level = level;
		UtilityGettor.inst().toast("Wait a few second",true);
		if (gameHelper.isSignedIn()) {
            //send in the current player's score
            Games.Leaderboards.submitScore(gameHelper.getApiClient(),
            		arrayLeader[level],
            		UserData.highscore[level] * 1000);
            //show leaderboard
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(), 
            		arrayLeader[level]), 101);
		} else {
			getLeaderBoard =  true;
			 gameHelper.beginUserInitiatedSignIn();
		}
	}
	
	/**
     * Unlock an achievement (call this method when some criteria is met).
     */
    public void unlockAchievement(int achi) {
    	
    	// Ignored while signed out, with no pending flag, so an unlock made then is not retried.
    	if (gameHelper.isSignedIn()){
    		Games.Achievements.unlock(gameHelper.getApiClient(), 
    				arrayAchi[achi]);
    	}
    	
    }

    /**
     * Opens the achievements screen with request code 102 when signed in; otherwise it sets the
     * pending flag and starts sign-in.
     */
    public void getAchievements(){
    	UtilityGettor.inst().toast("Wait a few second",true);
        
        if (gameHelper.isSignedIn()){
        	//get achievements
        	 startActivityForResult(Games.Achievements.getAchievementsIntent(
                     gameHelper.getApiClient()), 102);

        }
        else{
        	getAchievement  = true;
        	 gameHelper.beginUserInitiatedSignIn();
        }
    }
}
