/*
 * Loads the runner atlas through an AssetManager and exposes its regions as public fields, which
 * autoAssignAtlas fills in assignTask. The constructor first works out a display scale from the
 * game size and then calls create to build the resolver and manager. assignTask also builds a text
 * field Skin from bgBorder, bgDark and fontTexture.nameFont, so the font texture must be assigned
 * before this one. scaleActor applies the stored scale to actor sizes.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.game.MyCaro;

import java.util.List;

public class CaroTexture extends GameManagerTexture {

	public TextureAtlas.AtlasRegion bgDark, bgDialog, bgBorder, land, brick,
			column, help, diamond, bgMenu;
	public TextureAtlas.AtlasRegion btnGame, btnPlay, btnSound, btnNext,
			btnBack, btnHelp, btnReplay, btnShare, btnSoundOff, btnPlayBig,
			btnLike, btnFace, btnLeaderboard, btnArrow, btnOk, btnCancel,
			btnControl, btnControlSelect, btnBom, btnReady;
	public TextureAtlas.AtlasRegion lobbyTitle, layerDark, iconBom, iconHand,
			iconTimer, lock1;
	private float scale = 1f;
	public List<TextureAtlas.AtlasRegion> run, muder, rundie, level;
	public Skin skin;

	public CaroTexture() {
		// Width is the longer side and height the shorter, so portrait and landscape sizes give
		// the same scale.
		float width = 0;
		if (MyCaro.game.width > MyCaro.game.height) {
			width = MyCaro.game.width;
		} else {
			width = MyCaro.game.height;
		}

		float height = 0;
		if (MyCaro.game.width > MyCaro.game.height) {
			height = MyCaro.game.height;
		} else {
			height = MyCaro.game.width;
		}

		// 800x480 keeps scale 1. 1280x720 gives (1.6+1.5)/2.2 ≈ 1.41; 480x300 sums to 780, under
		// 800, so it gives (1.5+1.25)/2.3 ≈ 1.20; 960x540 falls through to (1.2+1.125)/2.1 ≈ 1.11.
		if (width == 320 && height == 240) {
			setScale(0.42f);
		} else if (width == 800 && height == 480) {

		} else if (width == 480 && height == 320) {
			setScale(0.59f);
		} else if (width >= 1000) {
			setScale((width / 800.0f + height / 480.0f) / 2.2f);
		} else if (800 > (width + height))

		{
			setScale((width / 320.0f + height / 240.0f) / 2.3f);
		} else {
			setScale((width / 800.0f + height / 480.0f) / 2.1f);
		}

		// The manager is created only after the scale is set; loadTexture, assignTask and unLoad
		// all use it.
		create();
	}

	@Override
	public void assignTask() {
		TextureAtlas targetAtlas = manager.get("caro/content/runner.atlas",
				TextureAtlas.class);
		autoAssignAtlas(targetAtlas);
		// Text fields on the desktop take their style from this skin, in the loaded font.
		TextureRegionDrawable cursor = new TextureRegionDrawable(bgBorder);
		cursor.setMinWidth(2);
		skin = new Skin();
		skin.add("default", new TextField.TextFieldStyle(MyCaro.game.fontTexture.nameFont,
				Color.WHITE, cursor, new TextureRegionDrawable(bgBorder), new TextureRegionDrawable(bgDark)));
	}

	@Override
	public void loadTexture() {
		manager.load("caro/content/runner.atlas", TextureAtlas.class);
	}

	@Override
	public void unLoad() {
		// Unloads only once the atlas has been assigned.
		if (assigned) {
			manager.unload("caro/content/runner.atlas");
		}
	}

	public void create() {

		// With a single resolution entry, the resolver always resolves paths into the 480800
		// folder.
		ResolutionFileResolver.Resolution resolution[] = new ResolutionFileResolver.Resolution[] {
				new ResolutionFileResolver.Resolution(480, 800, "480800"),

		};
		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(),
				resolution);

		manager = new AssetManager(resolver);
	}

	@Override
	public void reloadTexture() {

	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	/**
	 * Multiplies the actor's current size, so a 100x50 actor at scale 1.41 becomes about 141x70.5,
	 * and a second call would scale it again.
	 */
	public void scaleActor(Actor actor) {
		actor.setWidth(actor.getWidth() * scale);
		actor.setHeight(actor.getHeight() * scale);
	}

}
