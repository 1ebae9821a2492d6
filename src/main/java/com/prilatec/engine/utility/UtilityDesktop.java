/*
 * Desktop version of the platform services. Most calls only log through Gdx.app.log or do nothing,
 * and isOnline always returns true. Text fields are real scene2d TextFields styled from the game
 * skin and kept in a map by id. The hide, show, read and set methods find fields in that map, so
 * makeTextFieldWithScreenCoordinate must run first for a given id.
 */
package com.prilatec.engine.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.prilatec.game.MyCaro;

import java.util.HashMap;
import java.util.Map;

public class UtilityDesktop implements IUtility
{

	private static final String tag = "UtilityDesktop";
	/**
	 * Text fields keyed by the id passed to makeTextFieldWithScreenCoordinate.
	 */
	private Map<String, TextField> mapTextField = new HashMap<String, TextField>();

	@Override
	public void setActivity(Object activity)
	{
		Gdx.app.log(tag, "setActivity");
	}
	@Override
	public void showProgressDialog(String title, String msg)
	{
		Gdx.app.log(tag, "showProgressDialog : " + title + "| " + msg);
	}

	@Override
	public void hideProgressDialog()
	{
		Gdx.app.log(tag, "hideProgressDialog ");
	}

	@Override
	public void runOnUiThread(Runnable method)
	{
		return;
	}

	@Override
	public void showStringDialog(String title, String msg)
	{

	}

	@Override
	public void toast(String msg, boolean longtime)
	{
		Gdx.app.log(tag, "Toast : " + msg);
	}

	@Override
	public void makeTextFieldWithScreenCoordinate(Stage stage,String id,
			String text,float w, float h,float x,float y) {
		// The style comes from the default TextFieldStyle in the game's shared skin.
		TextField.TextFieldStyle style = MyCaro.game.chessTexture.skin.get(TextField.TextFieldStyle.class);
		TextField textField = new TextField(text,style);
		// A repeated id replaces the map entry for that id.
		mapTextField.put(id, textField);
		textField.setWidth(w);
		textField.setHeight(h);
		textField.setX(y);
		textField.setY(Gdx.graphics.getHeight() - x - h);
		stage.addActor(textField);
	}

	@Override
	public void hideTextField(String id) {
		// Ids with no field are ignored; the same check guards visibleTextField and setTextField.
		TextField textField = mapTextField.get(id);
		if(textField!=null) {
			textField.setVisible(false);
		}
	}

	@Override
	public String getString(String id) {
		TextField textField = mapTextField.get(id);
		return textField.getText();
	}
	@Override
	public void visibleTextField(String id) {
		TextField textField = mapTextField.get(id);
		if(textField!=null) {
			textField.setVisible(true);
		}
	}


	@Override
	public void downloadPictureAsync(String id, String link, int width,
			int height, String localPath,
			com.prilatec.engine.utility.IUtility.IPictureDownloadListener listener) {
		
	}
	@Override
	public void setTextFieldHint(String text, String id) {
		
	}
	@Override
	public void showSoftKeyBoard(String id) {
		
	}
	@Override
	public void hideSoftKeyboard() {
		
	}
	@Override
	public void endActivity() {
		
	}
	@Override
	public void connectFacebook() {
		
	}
	
	@Override
	public void getGiftCode(int money) {
		
	}
	@Override
	public boolean isOnline() {
		// Desktop always reports a connection, so callers take their online path.
		return true;
	}
	@Override
	public void setTextField(String id, String text) {
		TextField textField = mapTextField.get(id);
		if(textField!=null) {
			textField.setText(text);
		}
	}
	@Override
	public void likePage() {
		
	}
	@Override
	public void showAds(boolean check) {
		
	}
	@Override
	public void openStore(String link) {
		
	}
	@Override
	public void sharePng(FileHandle file, String payload) {
		
	}
	@Override
	public void showPopup() {
		
	}
	@Override
	public void submitScore(int iLevel) {
		
	}
	@Override
	public void unlockAchi(int iLevel) {
		
	}
	@Override
	public void getAchi() {
		
	}
	@Override
	public void openStoreDeveloper() {
		
	}
	@Override
	public void shareFace(String textShare) {
		
	}
	@Override
	public void getLeader(int iLevel) {
		
	}

}
