// Stand-in for BaseGameUtils' GameHelper, which no registry here serves: there is no sign-in
// service, so a sign-in, started by the user or on start when asked for, succeeds at once.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	public final int clients;
	public boolean connectOnStart = true;
	public boolean debugLog;
	public boolean started;
	public int lastRequestCode = -1;
	private GameHelperListener listener;
	private GoogleApiClient client;

	public GameHelper(Activity activity, int clients) {
		this.clients = clients;
	}

	public void enableDebugLog(boolean enabled) {
		debugLog = enabled;
	}

	public void setConnectOnStart(boolean connectOnStart) {
		this.connectOnStart = connectOnStart;
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	public void onStart(Activity activity) {
		started = true;
		if (connectOnStart && !isSignedIn()) {
			signIn();
		}
	}

	public void onStop() {
		started = false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		lastRequestCode = requestCode;
	}

	public boolean isSignedIn() {
		return client != null;
	}

	public GoogleApiClient getApiClient() {
		return client;
	}

	public void beginUserInitiatedSignIn() {
		signIn();
	}

	private void signIn() {
		client = new GoogleApiClient();
		listener.onSignInSucceeded();
	}
}
