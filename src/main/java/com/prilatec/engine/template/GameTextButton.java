/*
 * Pairs a background Image with a label centred on it and manages both as one button without being
 * an actor itself. The size comes either from the region times a scale or from the text bounds.
 * Both actors must be added with addToParent. setPos moves them by the difference from the last
 * stored position, which starts at 0,0.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;

public class GameTextButton {
	
	public boolean check = false;
	public static final int AUTO = 0;
	public static final int ORIGINAL = 1;
	private Image bg;
	private float width;
	private float height;
	private float x;
	private float y;
	public Label content; 
	public static interface IClickListener{
		void onClickListener();
	}
	
	public GameTextButton(TextureAtlas.AtlasRegion region, String text, BitmapFont font,int type,float scale) {
		bg = new Image(region);
		// ORIGINAL keeps the region size times scale; other types ignore scale.
		if(type==ORIGINAL) {
			bg.setWidth(bg.getWidth()*scale);
			bg.setHeight(bg.getHeight()*scale);
		}
		
		Label.LabelStyle labelStyle = new Label.LabelStyle(font,new Color(1,1,1,1));
		content = new Label(text,labelStyle);
		if(type==AUTO) {
			// AUTO pads the text width by one text height and uses three text heights for the
			// height, so text 100 by 20 gives a 120 by 60 background.
			bg.setWidth(content.getTextBounds().width+content.getTextBounds().height);
			bg.setHeight(content.getTextBounds().height*3);	
		}
		content.setX((bg.getWidth()-content.getWidth())/2);
		content.setY((bg.getHeight()-content.getHeight())/2);
		
		// Clicks pass through the label to the background, which carries the listeners.
		content.setTouchable(Touchable.disabled);
		// Snapshots of the size at construction; later size changes to bg are not reflected.
		width = bg.getWidth();
		height = bg.getHeight();
	}
	
	public void setOnClickListener(final IClickListener listener) {
		// Each call adds another listener; earlier ones stay active.
		bg.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				listener.onClickListener();
			}
		});
	}
	
	public void addToParent(BaseLayer parent) {
		parent.addActor(bg);
		parent.addActor(content);
	}
	
	public void addToParent(Group parent) {
		parent.addActor(bg);
		parent.addActor(content);
	}
	
	public void setPos(float x, float y) {
		// Shifts by the delta from the stored position, so starting at 0,0, setPos(10,5) then
		// setPos(30,5) moves both actors 20 to the right and keeps their relative offset.
		bg.setX(bg.getX() + x - this.x);
		bg.setY(bg.getY() + y - this.y);
		content.setX(content.getX() + x - this.x);
		content.setY(content.getY() + y - this.y);
		this.x = x;
		this.y = y;
	}
	
	public float getWidth() {
		return width;
	}
	
	public float getHeight() {
		return height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
	
	public void setVisible(boolean visible) {
		bg.setVisible(visible);
		content.setVisible(visible);
	}
}
