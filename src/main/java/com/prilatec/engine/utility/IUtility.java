/*
 * Declares the platform services that shared game code calls through one interface: native dialogs
 * and toasts, running work on the UI thread, downloading pictures with a callback, text fields
 * looked up by string id, the soft keyboard, sharing, scores and achievements, ads and store
 * links. The DESKTOP and ANDROID constants name the platforms.
 */
package com.prilatec.engine.utility;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.io.File;

public interface IUtility
{
	public static final int DESKTOP = 0;
	public static final int ANDROID = 1;
	public void showProgressDialog(String title, String msg);
	public void hideProgressDialog();
	public void showStringDialog(String title, String msg);
	public void toast(String msg, boolean longtime);
	public void runOnUiThread(Runnable method);
	/**
	 * Returns nothing; the outcome comes back through the listener's onError or onFinishLoading.
	 */
	public void downloadPictureAsync(final String id, final String link
			, final int width, final int height, final String localPath, final IUtility.IPictureDownloadListener listener);
	public interface IPictureDownloadListener
	{
		public void onError(Exception e);
		public void onFinishLoading(String id, File bmp);
	}
	public void setTextFieldHint(String text,String id);
	/**
	 * The id given here is the key that the other text-field methods use to reach the field.
	 */
	public void makeTextFieldWithScreenCoordinate(Stage stage
			,String id,String text,float w,float h,float x,float y);
	public void hideTextField(String id);
	public String getString(String id);
	public void visibleTextField(String id);
	public void showSoftKeyBoard(String id);
	public void hideSoftKeyboard();
	public void endActivity();
	public void connectFacebook();
	public void sharePng(FileHandle file,String payload);
	public void submitScore(int iLevel);
	public void showAds(boolean check);
	public void showPopup();
	public void getLeader(int iLevel);
	public void unlockAchi(int iLevel);
	public void getAchi();
	public boolean isOnline();
	public void setActivity(Object activity);
	public void likePage();
	public void setTextField(String id,String text);
	public void getGiftCode(int money);
	public void shareFace(String textShare);
	public void openStore(String link);
	public void openStoreDeveloper();
}
