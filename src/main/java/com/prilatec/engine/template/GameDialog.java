/*
 * A modal layer made of a full-size dark backdrop, a centred panel, a wrapped message label and OK
 * and Cancel effect buttons on one row. Each show call sets the text, lays out one or two buttons,
 * clears the listener, makes the layer visible and scales the root from 0.2 to full size over 0.2
 * seconds around the layer's centre. The overloads that take a listener install it after the plain
 * call, because that call resets it. A click on either button calls the listener, if any, and then
 * hides the dialog.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;

public class GameDialog extends BaseLayer
{
	public static int OK = 0;
	public static int CANCEL = 1;
	public static interface ClickListener{
		void onOk();
		void onCancel();
	}
	/**
	 * Set only by the two-argument show overloads; every show call first resets it to null.
	 */
	public ClickListener listener;
	public GameEffectButton btnOk;
	public GameEffectButton btnCancel;
	public Label content;
	public Image bgDialog;
	public GameDialog(float width, float height)
	{
		super(width, height);
	}
	
	public GameDialog(float width, float height
			,TextureAtlas.AtlasRegion bgDarkRegion,TextureAtlas.AtlasRegion bgRegion
			,TextureAtlas.AtlasRegion okRegion,TextureAtlas.AtlasRegion cancelRegion,BitmapFont font,float scale)
	{
		super(width, height);
		// Added first so it draws beneath the panel and covers the whole layer.
		Image bg = new Image(bgDarkRegion);
		addActor(bg);
		bg.setWidth(width);
		bg.setHeight(height);
		
		bgDialog = new Image(bgRegion);
		addActor(bgDialog);
		MyCaro.game.chessTexture.scaleActor(bgDialog);
		// Centring reads the panel size after scaleActor has run.
		bgDialog.setX(getWidth()*0.5f-bgDialog.getWidth()*0.5f);
		bgDialog.setY(getHeight()*0.5f-bgDialog.getHeight()*0.5f);
		
		btnOk = addEffectButton(okRegion, scale);
		// The button row sits 15% of the panel height above its bottom edge; Cancel copies this y.
		btnOk.setRealY(bgDialog.getY()+bgDialog.getHeight()*0.15f);
		
		btnCancel = addEffectButton(cancelRegion,scale);
		btnCancel.setRealY(btnOk.getRealY());
		
		Label.LabelStyle style = new Label.LabelStyle(font,new Color(1,1,1,1));
		content = new Label("",style);
		addActor(content);
		content.setWidth(bgDialog.getWidth()*0.85f);
		content.setWrap(true);
		content.setAlignment(Align.center);
		content.setX(width/2-content.getWidth()/2);
		// The message starts two button heights above the button row.
		content.setY(btnOk.getRealY()+btnOk.getHeight()*2);
		
		btnCancel.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(listener!=null) {
					listener.onCancel();
				}
				GameDialog.this.hide();
			}
		});
		btnOk.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() 
		{

			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				if(listener!=null) {
					listener.onOk();
				}
				GameDialog.this.hide();
			}
		});
		// Centre origin so the scale animation in the show methods grows from the middle.
		getRoot().setOrigin(getWidth()/2, getHeight()/2);
		
	}
	
	public void showOk(String str) 
	{
		content.setText(str);
		btnCancel.setVisible(false);
		// A single button is centred horizontally inside the panel.
		btnOk.setRealX((bgDialog.getWidth()-btnOk.getWidth())/2+bgDialog.getX());
		listener = null;
		ChessSound.playAppear();
		setVisible();
		ScaleToAction action = new ScaleToAction();
		// The root starts at 20% size and the action grows it to full size.
		getRoot().setScale(0.2f);
		action.setScale(1.0f);
		action.setDuration(0.2f);
		getRoot().addAction(action);
	}
	public void showOk(String str,ClickListener clickListener) 
	{
		showOk(str);
		// Assigned after showOk, which clears the listener.
		listener = clickListener;
	}
	
	public void showCancel(String str) 
	{
		content.setText(str);
		btnCancel.setVisible(true);
		// Three equal gaps: left edge, between the buttons, right edge; a 300-wide panel with two
		// 80-wide buttons gives (300-160)/3, about 46.7.
		float gap = (bgDialog.getWidth()-btnOk.getWidth()-btnCancel.getWidth())/3;
		btnOk.setRealX(bgDialog.getX()+gap);
		btnCancel.setRealX(btnOk.getWidth()+btnOk.getRealX()+gap);
		listener = null;
		setVisible();
		ScaleToAction action = new ScaleToAction();
		getRoot().setScale(0.2f);
		action.setScale(1.0f);
		action.setDuration(0.2f);
		getRoot().addAction(action);
	}
	public void showCancel(String str,ClickListener clickListener) 
	{
		showCancel(str);
		listener = clickListener;
	}
	public void setColor(Color color) 
	{
		// Only the message label is recoloured; the panel and buttons keep their colours.
		content.setColor(color);
	}

}
