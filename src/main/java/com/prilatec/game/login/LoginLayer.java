/*
 * Runs a tile-map chase level on a libGDX stage layer. genMap loads a per-level TMX map, a
 * tile-unit camera, a Game path grid and chaser sprites; the runner is steered by arrow keys,
 * MenuLayer buttons and drag gestures. In PLAY, act() steps chasers and runner, resolves movement
 * against map layer 1, advances bomb and timer tiles, then updateMap feeds the runner's tile to
 * Game and steers chasers along arrayWay. draw() scrolls the camera toward the runner, renders the
 * map, then runner and chasers in tile units, then stage actors in pixels. Each cell change is
 * followed by game.setMap(getMap()) so the path grid matches the map.
 */
package com.prilatec.game.login;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameAnimation;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.template.GameParticleActor;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.common.Log;
import com.prilatec.game.logic.Game;

import java.util.ArrayList;

/**
 * Implements both tile listener interfaces; generateBom registers this layer on each BomTile, and
 * the overridden onFinish and onFinishBom change the map when a tile finishes.
 */
public class LoginLayer extends BaseLayer implements TimerTile.TimeOutListenner,
        BomTile.BomListenner {
    private float timeGenerate = 0.0f;
    /**
     * Only increaseSpeed changes this, lowering it by 0.1 per call while it is at least 0.8, so
     * from the start value of 2 it stops changing once it falls below 0.8.
     */
    private float timeToGenerate = 2f;
    private int currentGenerate = 0;

    /**
     * act() advances gameplay only in PLAY; show(), endGame() and finishGame() set NORMAL,
     * onPause() switches PLAY to PAUSE, and the onFinishTut methods step through TUT2 to TUT5.
     */
    public enum GameState {
        NORMAL, PLAY, TUT1, TUT2, TUT3, TUT4, TUT5, TUT6, TUT7
        , PAUSE
    }

    /**
     * Number of matches ended since the last popup; endGame and finishGame increment it and reset
     * it to 0 when the popup is shown.
     */
    public int countMatch = 0;
    /**
     * Recreated by every genMap run, in tile units: the view is SIZE_ROW_SCREEN tiles high and as
     * many tiles wide as the aspect ratio gives. It stays null until the first map load, which is
     * why draw() checks it.
     */
    public OrthographicCamera camera;
    private TiledMap map;
    private Game game;
    private OrthogonalTiledMapRenderer renderer;
    public static final String CMD_SUBMIT = "$SignUp.Submit";
    private RunnerAnimation run;
    private GameImage background;
    /**
     * Count of tile columns in the play area beside the menu background, set by setNumWidth; it is
     * fractional, and the horizontal scroll logic in draw() and endCamera use it as the visible
     * width.
     */
    public static float NUM_WIDTH;
    /**
     * Rows visible on screen; the camera is always this many tiles tall, and vertical scrolling is
     * used only when the map has more rows than this.
     */
    public static final int SIZE_ROW_SCREEN = 20;
    /**
     * Tile ids compared with getTile().getId() on map layer 1. Movement treats BRICK and LADER as
     * footing, lets the runner walk through LADER, TIMER and DIAMOND tiles, and getMap() writes
     * TIMER cells as 0.
     */
    public static int BRICK = 1;
    public static int LADER = 2;
    public static int DIAMOND = 4;
    public static int TIMER = 10;
    /**
     * Static sizes of the loaded map: genMap overwrites them from layer 1's height and width, and
     * every map scan and the bounds check in generateBom use them.
     */
    public static int SIZE_ROW = 20;
    /**
     * Bombs placed by generateBom, indexed [row y][column x]; onFinishBom clears the entry, and
     * each genMap run starts an empty array.
     */
    public BomTile[][] arrayBom;
    public static int SIZE_COLUMN = 33;
    public Game[][] arrayGame;
    /**
     * Indexed [row y][column x]; updateTimer steps the non-null entries and onFinish clears the
     * one that finished.
     */
    public TimerTile[][] arrayTimer;
    /**
     * Size of one tile in screen pixels; the constructor sets it to height / SIZE_ROW_SCREEN, and
     * tile positions are multiplied by it to place particle and death effects on the stage.
     */
    public float WIDTH_BRICK = 24;
    public float speedCloud = 0.000625f;
    public float speedBrick = 0.0125f;
    private Image tapImage;
    public int countNum = 0;
    /**
     * Tiles the camera moves per draw() call; draw() sets its sign toward nextXCamera each time it
     * picks a new target.
     */
    public float speedCameraX = 0.2f;

    public float speedCameraY = 0.2f;

    /**
     * Non-looping death animation that endGame shows at the runner's screen position and start()
     * hides again.
     */
    public GameAnimation effectDie;
    public int score;
    private Label instruction;
    /**
     * Half the view width in tiles; camera.position.x - rootX is the left edge of the view, used
     * by draw(), getRealPoint and endCamera. E.g. 1280x720 gives 1280 / 720 × 20 / 2 ≈ 17.78.
     */
    public float rootX;
    /**
     * Vertical counterpart of rootX, computed once in the constructor from the SIZE_ROW value
     * current at that moment with integer division, so 10 while SIZE_ROW is still 20.
     */
    public float rootY;
    public int level;
    public float countTimeAds;

    /**
     * Diamonds eaten in the current run; start() resets it and eatDiamond compares it with
     * numDiamond.
     */
    public int countDiamond;

    /**
     * Diamonds present on the freshly loaded map, counted by setNumDiamond.
     */
    public int numDiamond;
    /**
     * Seconds spent in PLAY since start(); finishGame passes its integer part to the score layer.
     */
    public float timeUpdate;

    /**
     * Runner tile seen by the previous updateMap call; null forces the next call to report the
     * position to Game.
     */
    public Vector2 oldPoint;

    public GameState state;

    private void onFinishTut4() {
        run.setVisible(true);
        instruction.setVisible(false);
        tapImage.setVisible(false);
        state = GameState.TUT5;

    }

    public void onFinishTut5() {

    }

    public void onFinishTut7() {

    }


    /**
     * Created during field initialization, before the constructor body runs, so the texture holder
     * in MyCaro.game must already be set. show() fades it from opaque black to transparent over
     * one second.
     */
    private Image bgDark =

            addImage(MyCaro.game.chessTexture.layerDark, MyCaro.game
                    .chessTexture.getScale());

    /**
     * Chaser sprites rebuilt by genMap; they are stepped in act(), drawn in draw() and steered by
     * updateMap, all in tile units.
     */
    private RunnerAnimation[] murder;

    public float pad;


    private Label moreGame;



    /**
     * Camera centre positions that draw() scrolls toward; genMap sets them to the new camera's
     * centre so no scroll starts on load.
     */
    public float nextXCamera;
    public float nextYCamera;

    public float speedPacman;


    /**
     * Touch-down position with y flipped to grow upward, used by touchUp to tell a tap from a
     * drag.
     */
    public float touchX, touchY;

    public int brickHit;

    public float distance;

    public GameImage bombImage;

    /**
     * Previous pointer position during a drag, updated after each touchDragged so direction is
     * judged per step.
     */
    public float oldX, oldY;


    /**
     * Stage particle effects in pixels; draw() shifts each one opposite to every camera step so it
     * stays over the same tile, and drops those that have completed.
     */
    public ArrayList<GameParticleActor> arrayParticleEffects;

    public LoginLayer(final float width, final float height) {
        super(width, height);
        // The dark overlay covers the whole layer but ignores touches and stays hidden until
        // show() fades it out.
        bgDark.setVisible(false);
        bgDark.setTouchable(Touchable.disabled);
        bgDark.setSize(getWidth(), getHeight());
        addActor(bgDark);

        // The runner animation advances a frame every 0.055 s and loops; its position is kept in
        // tile units.
        run = new RunnerAnimation(0.055f, MyCaro.game.chessTexture.run,
                MyCaro.game.chessTexture.getScale());
        run.setTouchable(Touchable.disabled);
        run.start();
        run.setLoop(true);


        speedPacman = getHeight() * 0.01f;

        // This replaces the value set just above, so speedPacman starts at 0.7% of the layer
        // height, e.g. 5.04 for a height of 720.
        speedPacman = getHeight() * 0.007f;

        instruction = new Label("Tap Left", new Label.LabelStyle(
                MyCaro.game.fontTexture.nameFont, new Color(0.99f, 0.25f,
                0.25f, 1f)));
        addActor(instruction);
        instruction.setVisible(false);

        tapImage = addImage(MyCaro.game.chessTexture.iconHand, MyCaro.game
                .chessTexture.getScale());
        tapImage.setVisible(false);

        // Centring the origin makes the scale pulse grow around the middle of the hand icon.
        tapImage.setOrigin(tapImage.getWidth() / 2f, tapImage.getHeight() / 2f);
        // One pulse scales to 1.2 over 0.3 s and back to 1 over 0.3 s; the RepeatAction below
        // repeats it without end.
        ScaleToAction scaleAction = new ScaleToAction();
        scaleAction.setDuration(0.3f);
        scaleAction.setScale(1.2f);
        ScaleToAction scaleActionBack = new ScaleToAction();
        scaleActionBack.setDuration(0.3f);
        scaleActionBack.setScale(1f);
        SequenceAction sequenceAction = new SequenceAction();
        sequenceAction.addAction(scaleAction);
        sequenceAction.addAction(scaleActionBack);
        RepeatAction repeatAction = new RepeatAction();
        repeatAction.setAction(sequenceAction);
        repeatAction.setCount(RepeatAction.FOREVER);
        tapImage.addAction(repeatAction);

        // Frames advance every 0.1 s and do not loop, so after endGame starts it the animation
        // plays once.
        effectDie = new GameAnimation(0.1f,
                MyCaro.game.chessTexture.rundie, MyCaro.game.chessTexture
                .getScale());
        effectDie.setLoop(false);
        effectDie
                .setListener(new GameAnimation.IFinishEffectListener() {
                    @Override
                    public void onFinish(final GameAnimation animation) {

                    }
                });
        addActor(effectDie);
        effectDie.setVisible(false);

        initListener();

        // Must run before setNumWidth, which divides by it. E.g. a height of 720 gives 36-pixel
        // tiles.
        WIDTH_BRICK = getHeight() / SIZE_ROW_SCREEN;

        // Reads the menu layer's background width, so the menu layer must exist before this layer
        // is constructed. E.g. width 1280, background 280 and 36-pixel tiles give NUM_WIDTH = 1000
        // / 36 ≈ 27.8.
        setNumWidth(MyCaro.game.caroScreen.getMenuLayer().bg
                .getWidth());
        // Equals half of the view width genMap later gives the camera, which is where setToOrtho
        // places the camera centre.
        rootX = (getWidth() / getHeight() * SIZE_ROW_SCREEN) / 2f;
        rootY = SIZE_ROW / 2;

        arrayParticleEffects = new ArrayList<GameParticleActor>();



    }

    /**
     * Subtracts the given pixel width from the layer width and converts the rest to tiles; the
     * result is shared through the static field.
     */
    public void setNumWidth(float width) {
        NUM_WIDTH = (getWidth() - width) / WIDTH_BRICK;
    }

    /**
     * Records the level and tells the menu layer, hands map loading to MyCaro.game.runInGLThread
     * as a callback, and rebuilds the chaser set directly in this call; the map, camera, Game grid
     * and tile arrays are replaced only inside the callback.
     */
    public void genMap(final int level) {
        this.level = level;
        MyCaro.game.caroScreen.getMenuLayer().setLevel(level);
        MyCaro.game.runInGLThread(new TweenCallback() {

            @Override
            public void onEvent(int arg0, BaseTween<?> arg1) {

                // The previous level's map textures and renderer batch are released first.
                if (map != null) {
                    map.dispose();
                    renderer.dispose();
                }
                // The level number picks the file name, e.g. level 3 loads map_level3.tmx.
                map = new TmxMapLoader().load("map_level" + level + ".tmx");
                // Layer 1 is the gameplay layer for every lookup in this class, and the map size
                // is taken from it.
                TiledMapTileLayer layerTmp = (TiledMapTileLayer) map.getLayers()
                        .get(1);
                SIZE_ROW = layerTmp.getHeight();
                SIZE_COLUMN = layerTmp.getWidth();

                // A unit scale of 1/24 maps 24 map pixels to one world unit, so a 24-pixel tile
                // spans one unit and runner, chasers and camera can all use tile coordinates.
                renderer = new OrthogonalTiledMapRenderer(map,
                        1f / 24f);

                camera = new OrthographicCamera();

                // The view is width / (height / 20) tiles wide, e.g. 1280 / 36 ≈ 35.56 for
                // 1280x720; setToOrtho centres the camera at half of each dimension.
                float viewWidth = (getWidth() / (getHeight() / SIZE_ROW_SCREEN));
                camera.setToOrtho(false, viewWidth, SIZE_ROW_SCREEN);
                camera.update();

                // Game gets an integer copy of the tile ids from getMap(); later cell changes
                // rebuild it with setMap.
                game = new Game(SIZE_ROW, SIZE_COLUMN);
                game.setMap(getMap());

                nextXCamera = camera.position.x;
                nextYCamera = camera.position.y;

                // Both arrays are [row][column] and start with every entry null; entries appear
                // only when tiles are placed.
                arrayTimer = new TimerTile[SIZE_ROW][SIZE_COLUMN];
                for (int i = 0; i < arrayTimer.length; i++) {
                    arrayTimer[i] = new TimerTile[SIZE_COLUMN];
                }

                arrayBom = new BomTile[SIZE_ROW][SIZE_COLUMN];
                for (int i = 0; i < arrayBom.length; i++) {
                    arrayBom[i] = new BomTile[SIZE_COLUMN];
                }

                // Runs after the new map and its sizes are loaded, so the diamond count matches
                // this level.
                setNumDiamond();
            }
        }, 0);

        // Chasers from the previous level are removed from any parent and their slots cleared
        // before the new array replaces them.
        if (murder != null) {

            for (int i = 0; i < murder.length; i++) {
                murder[i].remove();
                murder[i] = null;
            }
        }

        // Each case fixes the chaser count, start tile positions and horizontal speeds for one
        // level: levels 1 to 6 use two chasers, 7 and 8 use three, and any other level uses three
        // with a random horizontal speed. Vertical speed is 0.06 everywhere.
        switch (level) {
            case 1:
                murder = new RunnerAnimation[2];
                for (int i = 0; i < murder.length; i++) {
                    murder[i] = new RunnerAnimation(0.055f,
                            MyCaro.game.chessTexture.muder,
                            MyCaro.game.chessTexture.getScale());
                    // Only level 1 tints its chasers dark grey.
                    murder[i].setColor(new Color(0.4f, 0.4f, 0.4f, 1f));
                    murder[i].setTouchable(Touchable.disabled);
                    murder[i].start();
                    murder[i].setLoop(true);

                    if (i == 0) {
                        murder[i].VELOCITY_X = 0.049999997f;

                        murder[i].setPosition(4.0f, 7.0f);
                    } else if (i == 1) {
                        murder[i].VELOCITY_X = 0.047f;
                        murder[i].setPosition(15.0f, 12.0f);
                    } else {
                        murder[i].VELOCITY_X = 0.055f;
                        murder[i].setPosition(8.0f, 17.0f);

                    }

                    murder[i].VELOCITY_Y = 0.06f;
                }
                break;
            case 2:
                murder = new RunnerAnimation[2];
                for (int i = 0; i < murder.length; i++) {
                    murder[i] = new RunnerAnimation(0.055f,
                            MyCaro.game.chessTexture.muder,
                            MyCaro.game.chessTexture.getScale());
                    murder[i].setTouchable(Touchable.disabled);
                    murder[i].start();
                    murder[i].setLoop(true);

                    if (i == 0) {
                        murder[i].VELOCITY_X = 0.049999997f;
                        murder[i].setPosition(15.0f, 10.0f);
                    } else if (i == 1) {
                        murder[i].VELOCITY_X = 0.047f;
                        murder[i].setPosition(20.0f, 4.0f);
                    } else {
                        murder[i].VELOCITY_X = 0.055f;
                        murder[i].setPosition(5.0f, 7.0f);

                    }

                    murder[i].VELOCITY_Y = 0.06f;
                }
                break;
            case 3:
                murder = new RunnerAnimation[2];
                for (int i = 0; i < murder.length; i++) {
                    murder[i] = new RunnerAnimation(0.055f,
                            MyCaro.game.chessTexture.muder,
                            MyCaro.game.chessTexture.getScale());
                    murder[i].setTouchable(Touchable.disabled);
                    murder[i].start();
                    murder[i].setLoop(true);

                    if (i == 0) {
                        murder[i].VELOCITY_X = 0.049999997f;
                        murder[i].setPosition(3.0f, 10.0f);
                    } else if (i == 1) {
                        murder[i].VELOCITY_X = 0.047f;
                        murder[i].setPosition(15.0f, 4.0f);
                    } else {
                        murder[i].VELOCITY_X = 0.055f;
                        murder[i].setPosition(30.0f, 7.0f);

                    }

                    murder[i].VELOCITY_Y = 0.06f;
                }
                break;
            case 4:
                murder = new RunnerAnimation[2];
                for (int i = 0; i < murder.length; i++) {
                    murder[i] = new RunnerAnimation(0.055f,
                            MyCaro.game.chessTexture.muder,
                            MyCaro.game.chessTexture.getScale());
                    murder[i].setTouchable(Touchable.disabled);
                    murder[i].start();
                    murder[i].setLoop(true);

                    if (i == 0) {
                        murder[i].VELOCITY_X = 0.049999997f;
                        murder[i].setPosition(15.0f, 10.0f);
                    } else if (i == 1) {
                        murder[i].VELOCITY_X = 0.047f;
                        murder[i].setPosition(20.0f, 4.0f);
                    } else {
                        murder[i].VELOCITY_X = 0.055f;
                        murder[i].setPosition(5.0f, 7.0f);

                    }

                    murder[i].VELOCITY_Y = 0.06f;
                }
                break;
            case 5:
                murder = new RunnerAnimation[2];
                for (int i = 0; i < murder.length; i++) {
                    murder[i] = new RunnerAnimation(0.055f,
                            MyCaro.game.chessTexture.muder,
                            MyCaro.game.chessTexture.getScale());
                    murder[i].setTouchable(Touchable.disabled);
                    murder[i].start();
                    murder[i].setLoop(true);

                    if (i == 0) {
                        murder[i].VELOCITY_X = 0.049999997f;
                        murder[i].setPosition(6.0f, 18.0f);
                    } else if (i == 1) {
                        murder[i].VELOCITY_X = 0.047f;
                        murder[i].setPosition(18.0f, 15.0f);
                    } else {
                        murder[i].VELOCITY_X = 0.055f;
                        murder[i].setPosition(16.0f, 4.0f);

                    }

                    murder[i].VELOCITY_Y = 0.06f;
                }
                break;
            case 6:
                murder = new RunnerAnimation[2];
                for (int i = 0; i < murder.length; i++) {
                    murder[i] = new RunnerAnimation(0.055f,
                            MyCaro.game.chessTexture.muder,
                            MyCaro.game.chessTexture.getScale());
                    murder[i].setTouchable(Touchable.disabled);
                    murder[i].start();
                    murder[i].setLoop(true);

                    if (i == 0) {
                        murder[i].VELOCITY_X = 0.049999997f;
                        murder[i].setPosition(13.0f, 16.0f);
                    } else if (i == 1) {
                        murder[i].VELOCITY_X = 0.047f;
                        murder[i].setPosition(18.0f, 22.0f);
                    } else {
                        murder[i].VELOCITY_X = 0.055f;
                        murder[i].setPosition(11.0f, 7.0f);

                    }

                    murder[i].VELOCITY_Y = 0.06f;
                }
                break;
            case 7:
                murder = new RunnerAnimation[3];
                for (int i = 0; i < murder.length; i++) {
                    murder[i] = new RunnerAnimation(0.055f,
                            MyCaro.game.chessTexture.muder,
                            MyCaro.game.chessTexture.getScale());
                    murder[i].setTouchable(Touchable.disabled);
                    murder[i].start();
                    murder[i].setLoop(true);

                    if (i == 0) {
                        murder[i].VELOCITY_X = 0.049999997f;
                        murder[i].setPosition(8.0f, 18.0f);
                    } else if (i == 1) {
                        murder[i].VELOCITY_X = 0.047f;
                        murder[i].setPosition(11.0f, 10.0f);
                    } else {
                        murder[i].VELOCITY_X = 0.055f;
                        murder[i].setPosition(23.0f, 1.0f);

                    }

                    murder[i].VELOCITY_Y = 0.06f;
                }
                break;
            case 8:
                murder = new RunnerAnimation[3];
                for (int i = 0; i < murder.length; i++) {
                    murder[i] = new RunnerAnimation(0.055f,
                            MyCaro.game.chessTexture.muder,
                            MyCaro.game.chessTexture.getScale());
                    murder[i].setTouchable(Touchable.disabled);
                    murder[i].start();
                    murder[i].setLoop(true);

                    if (i == 0) {
                        murder[i].VELOCITY_X = 0.049999997f;
                        murder[i].setPosition(8.0f, 18.0f);
                    } else if (i == 1) {
                        murder[i].VELOCITY_X = 0.047f;
                        murder[i].setPosition(11.0f, 11.0f);
                    } else {
                        murder[i].VELOCITY_X = 0.055f;
                        murder[i].setPosition(23.0f, 1.0f);

                    }

                    murder[i].VELOCITY_Y = 0.06f;
                }
                break;
            default:
                murder = new RunnerAnimation[3];
                for (int i = 0; i < murder.length; i++) {
                    murder[i] = new RunnerAnimation(0.055f,
                            MyCaro.game.chessTexture.muder,
                            MyCaro.game.chessTexture.getScale());
                    murder[i].setTouchable(Touchable.disabled);
                    murder[i].start();
                    murder[i].setLoop(true);

                    if (i == 0) {
                        murder[i].setPosition(3.0f, 10.0f);
                    } else if (i == 1) {
                        murder[i].setPosition(15.0f, 4.0f);
                    } else {
                        murder[i].setPosition(30.0f, 7.0f);

                    }

                    // Math.random() lies in [0, 1), so the speed lies in [0.04, 0.06).
                    murder[i].VELOCITY_X = 0.04f + (float) (Math.random() * 0.02f);
                    murder[i].VELOCITY_Y = 0.06f;
                }
                break;
        }

        // The runner starts at tile column 0, row 1, whatever the level.
        run.setPosition(0.0f, 1.0f);



    }

    private void initListener() {

    }

    /**
     * Begins play on the current level: genMap reloads the map from its file, so diamonds eaten in
     * an earlier run return, and oldPoint is cleared so the first updateMap reports the runner's
     * tile to Game.
     */
    public void start() {
        MyCaro.game.caroScreen.getMenuLayer().start();
        UtilityGettor.inst().showAds(false);
        run.setVisible(true);
        run.start();
        effectDie.setVisible(false);
        genMap(level);

            // Setting PLAY is what lets act() run the gameplay steps.
            state = GameState.PLAY;

        countDiamond = 0;
        oldPoint = null;
        timeUpdate = 0;

    }

    /**
     * Desktop keys: A and D place a bomb one tile left or right of the runner in any state, unlike
     * bomLeft and bomRight, and B sets the camera's x to -100; other keys only pass to the base
     * class.
     */
    @Override
    public boolean keyDown(final int keycode) {
        run.pointEdge();
        run.pointLader();

        switch (keycode) {
            case Keys.A:

                generateBom(-1);
                break;
            case Keys.B:
                camera.position.x = -100;
                break;
            case Keys.D:

                generateBom(1);
                break;
            default:
                break;
        }
        return super.keyDown(keycode);
    }

    public void generateBom(int way) {
        Vector2 point;
        if (way < 0) {
            // For the left side the probe is the runner's left edge, for the right side its right
            // edge, both at foot height.
            point = new Vector2(run.getX(), run.getY());
        } else {
            point = new Vector2(run.getX() + run.getWidth(), run.getY());
        }

        TiledMapTileLayer layerTmp = (TiledMapTileLayer) map.getLayers().get(1);



            // Truncating gives the tile the edge is in, then way shifts one tile over. E.g. x 5.3
            // and width 0.8 with way 1: 6.1 gives tile 6, so the bomb goes in tile 7.
            int tileX = (int) point.x ;
            int tileY = (int) point.y;
            tileX += way;
            // Tiles outside the map are ignored, so no bomb is placed past the border.
            if (tileX < 0 || tileY < 0  || tileX >= SIZE_COLUMN  || tileY >= SIZE_ROW ) {
                return;
            }
            TiledMapTileLayer.Cell cell = layerTmp.getCell(tileX, tileY);

            // Bombs go only into empty cells or onto a diamond; for a diamond, isDiamond tells
            // onFinishBom to put a diamond back.
            if (cell == null || cell.getTile().getId() == LoginLayer.DIAMOND) {
                BomTile bom = new BomTile(tileX, tileY);

                if (cell == null) {
                    cell = new TiledMapTileLayer.Cell();
                } else {
                    bom.isDiamond = true;
                }

                cell.setTile(bom);
                layerTmp.setCell(tileX, tileY, cell);

                // The Game grid is rebuilt so the bomb's tile id counts in path finding.
                game.setMap(getMap());

                // Registering the bomb lets updateBom step it, and the listener links its finish
                // to onFinishBom.
                arrayBom[tileY][tileX] = bom;
                bom.listenner = this;
            }

    }

    /**
     * Collects the non-null layer 1 cells in the rectangle from (startX, startY) to (endX, endY),
     * both ends inclusive, row by row in increasing y.
     */
    private ArrayList<TiledMapTileLayer.Cell> getTiles(final int startX,
                                                       final int startY, final int endX, final int endY) {
        TiledMapTileLayer layerTmp = (TiledMapTileLayer) map.getLayers().get(1);

        ArrayList<TiledMapTileLayer.Cell> arrayCell = new ArrayList<TiledMapTileLayer.Cell>();
        for (int i = startY; i <= endY; i++) {

            for (int j = startX; j <= endX; j++) {

                TiledMapTileLayer.Cell cell = layerTmp.getCell(j, i);
                if (cell != null) {

                    arrayCell.add(cell);
                }
            }
        }
        return arrayCell;
    }

    /**
     * libGDX getCell returns null for coordinates outside the layer, so the movement checks can
     * probe just past the map edges and read it as an empty tile.
     */
    private TiledMapTileLayer.Cell getTile(final int startX, final int startY) {
        TiledMapTileLayer layerTmp = (TiledMapTileLayer) map.getLayers().get(1);

        TiledMapTileLayer.Cell cell = layerTmp.getCell(startX, startY);
        return cell;
    }







    /**
     * On key release the runner stands unless it is falling, so a fall is not interrupted here.
     */
    @Override
    public boolean keyUp(final int keycode) {

        if (run.getState() == RunnerAnimation.RunState.FALL) {

        } else {
            run.setStand();
        }

        return super.keyUp(keycode);
    }

    /**
     * Prepares the next level: the overlay fades in from black, the map for level + 1 is
     * generated, and state becomes NORMAL, so nothing moves until start() is called.
     */
    public void show(final int level) {
        this.setVisible();
        this.getCamera().position.y = getHeight() / 2f;

        bgDark.setVisible(true);
        bgDark.setColor(0, 0, 0, 1f);
        final AlphaAction action = new AlphaAction();
        action.setAlpha(0f);
        action.setDuration(1f);
        bgDark.addAction(action);



        genMap(level + 1);
        this.level = level + 1;
        state = GameState.NORMAL;
        MyCaro.game.caroScreen.getMenuLayer().show();

    }

    @Override
    public void act(final float delta) {

        super.act(delta);

        // Counts whenever act() runs, whatever the state, so the 120-second popup rule in endGame
        // and finishGame includes time outside play.
        countTimeAds += delta;

        if (state == GameState.PLAY) {
            MyCaro.game.caroScreen.getMenuLayer().updateTime(delta);

            if (murder != null) {
                for (int i = 0; i < murder.length; i++) {
                    // Chasers are stepped before the runner; their new positions are what
                    // updateMap reads at the end of this frame.
                    murder[i].act(delta);

                }
            }

            run.act(delta);
            // The checks run right, left, down, up, then fall; the horizontal ones can start a
            // fall, and checkFall then looks for ground under the runner.
            checkCanRight();
            checkCanLeft();
            checkCanDown();
            checkCanUp();
            checkFall();
            // Timers then bombs are advanced; their finish callbacks change cells and rebuild the
            // Game grid before updateMap reads it.
            updateTimer(delta);
            updateBom(delta);
            timeUpdate += delta;
            // game stays null until the genMap callback has run.
            if (game != null) {
                updateMap();

            }


            if (state == GameState.PAUSE) {

            }

        }

    }

    @Override
    public void draw() {
        // The first genMap callback creates the camera; until then neither the map nor the sprites
        // are drawn.
        if (camera == null) {
            return;
        }

        // Horizontal scrolling applies only when the map is wider than the play area.
        if (SIZE_COLUMN <= NUM_WIDTH) {
        } else {

            // Scrolls right when the runner comes within 30% of NUM_WIDTH of the play area's right
            // edge; the target puts the runner mid play area, clamped so the view stops at column
            // SIZE_COLUMN, then rounded up. E.g. NUM_WIDTH 27.8, rootX 17.78, camera at 17.78,
            // runner at 20: 28.34 > 27.8, newX 23.88 is clamped to 33 - 27.8 + 17.78 = 22.98 on a
            // 33-column map, and ceil gives 23.
            if (run.getX() + NUM_WIDTH * 0.3f > (camera.position.x - rootX)
                    + NUM_WIDTH) {
                float newX = run.getX() - (NUM_WIDTH * 0.5f) + rootX;
                if (newX - rootX + NUM_WIDTH > SIZE_COLUMN) {
                    newX = SIZE_COLUMN - NUM_WIDTH + rootX;

                }

                nextXCamera = (int) Math.ceil(newX);

                if (nextXCamera < rootX) {
                    nextXCamera = rootX;
                }

                if (nextXCamera < camera.position.x) {
                    speedCameraX = -0.2f;
                } else {
                    speedCameraX = 0.2f;
                }
            } else if (run.getX() - NUM_WIDTH * 0.3f < (camera.position.x - rootX)) {
                float newX = run.getX() - NUM_WIDTH * 0.5f + rootX;
                if (newX < rootX) {
                    newX = rootX;
                }

                nextXCamera = (int) Math.floor(newX);
                if (nextXCamera < rootX) {
                    nextXCamera = rootX;
                }

                if (nextXCamera < camera.position.x) {
                    speedCameraX = -0.2f;
                } else {
                    speedCameraX = 0.2f;
                }

            }
        }

        // Finished particle effects leave the list so later camera steps no longer move them.
        for (int i = 0; i < arrayParticleEffects.size(); i++) {
            if (arrayParticleEffects.get(i).isCompleted()) {
                arrayParticleEffects.remove(i);

            }
        }

            // The camera moves one step per frame; particles in pixels move by the step times
            // WIDTH_BRICK the other way, e.g. 0.2 × 36 = 7.2 pixels, so they stay over their
            // tiles.
            if (camera.position.x != nextXCamera) {
                camera.position.x += speedCameraX;
                camera.update();
                for (int i = 0; i < arrayParticleEffects.size(); i++) {
                    arrayParticleEffects.get(i).setPosition(
                            arrayParticleEffects.get(i).getX() - (speedCameraX * WIDTH_BRICK),
                            arrayParticleEffects.get(i).getY());
                }
                Log.println("UPDATE 1");
            }

            // Steps of 0.2 rarely land exactly on the target, and the step sign changes only when
            // a new target is picked, so the camera is snapped once closer than 1.5 steps (0.3
            // tiles); otherwise it could step past the target.
            if (camera.position.x != nextXCamera) {
                if (Math.abs(camera.position.x - nextXCamera) < Math
                        .abs(1.5f * speedCameraX)) {
                    camera.position.x = nextXCamera;
                    camera.update();
                    Log.println("UPDATE 2");
                }
            }

            // Vertical scrolling applies only when the map has more rows than SIZE_ROW_SCREEN,
            // with triggers 6 tiles from the view's top or bottom edge.
            if (SIZE_ROW <= SIZE_ROW_SCREEN) {
            } else {

                if (run.getY() + 6 > (camera.position.y - rootY)
                        + SIZE_ROW_SCREEN) {
                    // The target centre is runner y - 10 + rootY, the runner's own row when rootY
                    // is 10, clamped to the map top and rounded up. E.g. rootY 10, runner at 15 on
                    // a 25-row map: 15 + 6 > 20, target 15, within the limit 25 - 20 + 10 = 25.
                    float newY = run.getY() - 10f + rootY;

                    if (newY - rootY + SIZE_ROW_SCREEN > SIZE_ROW) {
                        newY = SIZE_ROW - SIZE_ROW_SCREEN + rootY;

                    }
                    nextYCamera = (int) Math.ceil(newY);
                    // A whole tile per frame; the snap below ends the move once it is within 1.5
                    // tiles.
                    speedCameraY = 1f;
                } else if (run.getY() - 6 < (camera.position.y - rootY)) {
                    // Same target formula going down, clamped at rootY so the view's bottom stays
                    // at row 0 or above.
                    float newY = run.getY() - 10f + rootY;
                    if (newY < rootY) {
                        newY = rootY;
                    }
                    nextYCamera = (int) Math.ceil(newY);
                    speedCameraY = -1f;

                }
            }

            // As on the x axis, particles move against the step, here 1 × 36 = 36 pixels per frame
            // with 36-pixel tiles.
            if (camera.position.y != nextYCamera) {
                camera.position.y += speedCameraY;

                camera.update();
                Log.println("UPDATE 3");
                for (int i = 0; i < arrayParticleEffects.size(); i++) {
                    arrayParticleEffects.get(i).setPosition(
                            arrayParticleEffects.get(i).getX(),
                            arrayParticleEffects.get(i).getY() - (speedCameraY * WIDTH_BRICK));
                }
            }

            // Snaps the last part of the vertical move the same way, here within 1.5 tiles.
            if (camera.position.y != nextYCamera) {

                if (Math.abs(camera.position.y - nextYCamera) < Math
                        .abs(1.5f * speedCameraY)) {
                    camera.position.y = nextYCamera;
                    camera.update();
                    Log.println("UPDATE 4");

                }
            }

        if (renderer != null) {
            // setView applies the tile camera to the renderer's batch, so the runner and chasers
            // drawn with it below share the map's tile coordinates.
            renderer.setView(camera);
            renderer.render();
            SpriteBatch batch = renderer.getSpriteBatch();

            batch.begin();
            if (run.isVisible()) {

                // A scale other than 1 draws the frame with negative width starting from the right
                // edge, which mirrors the sprite horizontally in place.
                if (run.scale == 1) {
                    batch.draw(run.getCurrentRegion(), run.getX(), run.getY(),
                            run.getWidth(), run.getHeight());
                } else {
                    batch.draw(run.getCurrentRegion(), run.getX() + run.getWidth(), run.getY(),
                            -run.getWidth(), run.getHeight());
                }

            }

            // Chasers are not stage actors. They are stepped in act() and, while visible, drawn
            // here with the map's batch, in tile units.
            for (int i = 0; i < murder.length; i++) {
                if (!murder[i].isVisible()) {
                    continue;
                }
                if (murder[i].scale == 1) {

                    batch.draw(murder[i].getCurrentRegion(), murder[i].getX(),
                            murder[i].getY(), murder[i].getWidth(), murder[i].getHeight());
                } else {
                    batch.draw(murder[i].getCurrentRegion(), murder[i].getX() + murder[i].getWidth(),
                            murder[i].getY(), -murder[i].getWidth(), murder[i].getHeight());
                }
            }
            batch.end();

        }

        // Stage actors such as the overlay, labels, particles and death effect are drawn last, on
        // top of the map.
        super.draw();

    }









    public void generatePacman() {

    }



    public int findPos() {






        return 0;
    }

    public void onFinish() {


    }

    /**
     * tang toc do di chuyen qua moi man
     */
    public void increaseSpeed() {
        // E.g. score 3 on a 1280-wide layer adds 3 × 1280 × 0.001 = 3.84; with score 0 the speed
        // is unchanged.
        speedPacman += score * getWidth() * 0.001f;

        if (timeToGenerate >= 0.8f) {
            timeToGenerate -= 0.1f;




        }
    }

    /**
     * Takes stage pixel coordinates; keeping the particle in arrayParticleEffects lets draw()
     * shift it with the camera.
     */
    public void effectParticle(float x, float y) {
        GameParticleActor particle = new GameParticleActor(MyCaro.game.particleTexture.sunny);
        particle.setPosition(x, y);
        addActor(particle);
        particle.start();
        arrayParticleEffects.add(particle);
    }

    /**
     * Two effects start together at the same point, a fire emitter and a bomb emitter, both
     * tracked for camera shifts.
     */
    public void effectFire(float x, float y) {
        GameParticleActor particle = new GameParticleActor(MyCaro.game.particleTexture.fire);
        particle.setPosition(x, y);
        addActor(particle);
        particle.start();
        arrayParticleEffects.add(particle);

        GameParticleActor bomParticle = new GameParticleActor(MyCaro.game.particleTexture.bom);
        bomParticle.setPosition(x, y);
        addActor(bomParticle);
        bomParticle.start();
        arrayParticleEffects.add(bomParticle);

    }

    @Override
    public boolean touchDown(final int screenX, final int screenY,
                             final int pointer, final int button) {

        // Screen y grows downward, so it is flipped against the layer height to match the stage's
        // upward y.
        touchX = screenX;
        touchY = getHeight() - screenY;


        oldX = screenX;
        oldY = getHeight() - screenY;

        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {


        // Same flip for the release point; a release within 1% of the layer width of the
        // touch-down point, e.g. 12.8 pixels on a 1280-wide layer, counts as a tap and stops the
        // runner.
        float newY = getHeight() - screenY;

        float d2 = (float) Math.sqrt((newY - touchY) * (newY - touchY)
                + (screenX - touchX) * (screenX - touchX));

        if (d2 < getWidth() * 0.01f) {
            run.setDirection(RunnerAnimation.DirectionState.STOP);
        }

        return super.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {

        // Drags are ignored while falling, so a fall cannot be steered.
        if (run.getState() == RunnerAnimation.RunState.FALL) {
            return super.touchDragged(screenX, screenY, pointer);
        }

        float newY = getHeight() - screenY;

        // The angle from horizontal is asin(|dy| / distance); above 60 degrees the step counts as
        // vertical. E.g. dx 3, dy 10: distance 10.44, ratio 0.958, asin 1.28 rad > 1.047, so UP or
        // DOWN by the sign of dy.
        float d1 = Math.abs(newY - oldY);
        float d2 = (float) Math.sqrt((newY - oldY) * (newY - oldY)
                + (screenX - oldX) * (screenX - oldX));
        double sinValue = (d1 / d2);
        if (Math.asin(sinValue) > Math.PI / 3f) {

            if (oldY < newY) {

                run.setDirection(RunnerAnimation.DirectionState.UP);
            } else {

                run.setDirection(RunnerAnimation.DirectionState.DOWN);

            }
        } else {

            if (oldX < screenX) {
                run.setDirection(RunnerAnimation.DirectionState.RIGHT);
            } else {
                run.setDirection(RunnerAnimation.DirectionState.LEFT);
            }

        }

        // Storing the point after every event makes each direction depend on the latest small
        // step, not on the whole drag.
        oldX = screenX;
        oldY = newY;

        return super.touchDragged(screenX, screenY, pointer);
    }

    /**
     * Shakes the whole layer by 2% of its width and height over 0.4 s with a bounce-in curve;
     * setReverse(true) plays that curve backwards.
     */
    public void vibrate() {
        MoveByAction move = new MoveByAction();
        move.setAmount(getWidth() * 0.02f, getHeight() * 0.02f);
        move.setDuration(0.4f);
        move.setInterpolation(Interpolation.bounceIn);
        move.setReverse(true);

        addAction(move);

    }

    public void onResume() {

    }

    public void onPause() {
        // Only a running game pauses; act() then skips gameplay until state is PLAY again.
        if (state == GameState.PLAY) {
            state = GameState.PAUSE;
            MyCaro.game.caroScreen.getMenuLayer().pause();
        }
    }

    /**
     * Second tutorial step: the runner is stopped but kept, the label sits at 60% of the width and
     * 30% of the height, and the hand icon is centred above it, 1.5 label heights up.
     */
    public void onFinishTut1() {
        run.stopNotRemove();
        run.setVisible(true);
        instruction.setVisible(true);
        instruction.setText("Tap Right to jump");
        instruction.setX(getWidth() * 0.6f);
        instruction.setY(getHeight() * 0.3f);
        tapImage.setVisible(true);
        tapImage.setX(instruction.getX() + instruction.getWidth() * 0.5f
                - tapImage.getWidth() * 0.5f);
        tapImage.setY(instruction.getY() + instruction.getHeight() * 1.5f);

        state = GameState.TUT2;

    }

    public void onFinishTut2() {
        run.setVisible(true);
        instruction.setVisible(false);
        tapImage.setVisible(false);

        state = GameState.TUT3;

    }

    /**
     * Fourth tutorial step: same layout as onFinishTut1 but with the label at 10% of the width.
     */
    public void onFinishTut3() {
        run.stopNotRemove();
        run.setVisible(true);
        instruction.setVisible(true);
        instruction.setText("Tap Left to roll");
        instruction.setX(getWidth() * 0.1f);
        instruction.setY(getHeight() * 0.3f);
        tapImage.setVisible(true);
        tapImage.setX(instruction.getX() + instruction.getWidth() * 0.5f
                - tapImage.getWidth() * 0.5f);
        tapImage.setY(instruction.getY() + instruction.getHeight() * 1.5f);

        state = GameState.TUT4;


    }

    public void effectDie() {

    }

    public void endGame() {
        MyCaro.game.caroScreen.getMenuLayer().endGame();
        // Chasers stop; the runner is then hidden and replaced by the death animation.
        for (int i = 0; i < murder.length; i++) {
            murder[i].setStand();
        }

        state = GameState.NORMAL;
        ChessSound.playDie();
        effectDie.setVisible(true);
        effectDie.stopNotRemove();
        effectDie.start();
        // getRealPoint turns the runner's tile position into tiles from the view's bottom-left,
        // and WIDTH_BRICK turns that into stage pixels. E.g. runner x 25, camera x 23 and rootX
        // 17.78: 25 - 5.22 = 19.78 tiles, about 712 pixels at 36 pixels a tile.
        Vector2 realPoint = getRealPoint(run.getX(), run.getY());
        effectDie.setPosition(realPoint.x * WIDTH_BRICK, realPoint.y
                * WIDTH_BRICK);
        run.setVisible(false);
        run.setStand();

        UtilityGettor.inst().showAds(true);
        countMatch++;
        // The popup appears if more than 120 s passed since the last one or enough matches ended:
        // the threshold is random in [3, 5), so the 4th match triggers it about half the time and
        // the 5th always does.
        if (countTimeAds > 120 || countMatch >= 3 + Math.random() * 2) {
            UtilityGettor.inst().showPopup();
            countTimeAds = 0;
            countMatch = 0;
        }
    }

    /**
     * chuyen toa do tu pixel sang tile
     */
    public Vector2 convertPoint(float x, float y) {
        Vector2 result = new Vector2();

        // E.g. 180 pixels with 36-pixel tiles gives tile coordinate 5.
        result.x = x / WIDTH_BRICK;
        result.y = y / WIDTH_BRICK;

        return result;
    }

    /**
     * lay toa do thuc take runer
     */
    public Vector2 getRealPoint(float x, float y) {

        // The view's bottom-left corner is the camera centre minus rootX and rootY, so the result
        // is in tiles from that corner; e.g. world x 25 with camera x 23 and rootX 17.78 gives
        // 19.78.
        float realX = x - (camera.position.x - rootX);
        float realY = y - (camera.position.y - rootY);


        return new Vector2(realX, realY);
    }

    /**
     * kiem tra co the qua phai khong
     */
    public void checkCanRight() {
        // A falling runner is left to checkFall; no horizontal checks run.
        if (run.getState() == RunnerAnimation.RunState.FALL) {

            return;
        }
        MenuLayer menu = MyCaro.game.caroScreen.getMenuLayer();
        // Without a right input the horizontal velocity is zeroed, unless left is held, in which
        // case checkCanLeft handles it.
        if (Gdx.input.isKeyPressed(Keys.RIGHT) || menu.checkRight()) {
            run.setRight();
        } else {
            if (Gdx.input.isKeyPressed(Keys.LEFT) || menu.checkLeft()) {

            } else {
                run.setVelocityX(0);
            }

            return;
        }

        // The probe is one step ahead of the right edge at foot height; any tile there except
        // ladder, timer or diamond blocks the move.
        Vector2 pointRight = new Vector2(run.getX() + run.getWidth() + run.VELOCITY_X,
                run.getY());

        TiledMapTileLayer.Cell cellRight = getTile(
                (int) (pointRight.x), (int) (pointRight.y));
        if (cellRight != null
                && cellRight.getTile().getId() != LoginLayer.LADER
                && cellRight.getTile().getId() != LoginLayer.TIMER
                && cellRight.getTile().getId() != LoginLayer.DIAMOND) {
            run.setVelocityX(0);
            Log.println("ID " + cellRight.getTile().getId());
            return;
        } else if (cellRight != null
                && cellRight.getTile().getId() == LoginLayer.DIAMOND) {
            // A diamond in the way is eaten and the move continues.
            eatDiamond(pointRight);
        }

        Vector2 pointEdge = run.pointEdge();

        // Reaching column SIZE_COLUMN at the edge point stops the runner at the right border.
        if (pointEdge.x >= SIZE_COLUMN) {
            run.setVelocityX(0);

            return;
        }

        // Ground is probed under the runner's centre, one step ahead and 0.15 tiles below its
        // feet; without brick or ladder there the runner steps forward and starts to fall.
        Vector2 pointDown = new Vector2(run.getX() + run.getWidth() / 2f
                + run.VELOCITY_X, run.getY() - 0.15f);

        TiledMapTileLayer.Cell cellDown = getTile((int) pointDown.x,
                (int) pointDown.y);
        if (cellDown != null
                && (cellDown.getTile().getId() == LoginLayer.BRICK || cellDown
                .getTile().getId() == LoginLayer.LADER)) {

            return;
        } else {
            run.setPosition(run.getX() + run.VELOCITY_X, run.getY());
            run.setFall();
            return;
        }

    }

    /**
     * kiem tra qua trai
     */
    public void checkCanLeft() {
        MenuLayer menu = MyCaro.game.caroScreen.getMenuLayer();
        if (run.getState() == RunnerAnimation.RunState.FALL) {

        } else {
            if (Gdx.input.isKeyPressed(Keys.LEFT) || menu.checkLeft()) {

            } else {
                if (Gdx.input.isKeyPressed(Keys.RIGHT) || menu.checkRight()) {

                } else {

                    run.setVelocityX(0);
                }
                return;
            }

            // Unlike the right check, the probe is the left edge without the step added, and
            // setLeft happens only once that tile is passable.
            Vector2 pointLeft = new Vector2(run.getX(),
                    run.getY());

            TiledMapTileLayer.Cell cellLeft = getTile(
                    (int) (pointLeft.x), (int) (pointLeft.y));
            if (cellLeft != null
                    && cellLeft.getTile().getId() != LoginLayer.LADER
                    && cellLeft.getTile().getId() != LoginLayer.TIMER
                    && cellLeft.getTile().getId() != LoginLayer.DIAMOND) {
                run.setVelocityX(0);
                Log.println("DM ** ");
                return;
            } else {
                run.setLeft();
            }

            if (cellLeft != null
                    && cellLeft.getTile().getId() == LoginLayer.DIAMOND) {
                eatDiamond(pointLeft);
            }

            Vector2 pointEdge = run.pointEdge();

            // A negative edge x stops the runner at the left border.
            if (pointEdge.x < 0) {
                run.setVelocityX(0);

                return;
            }

            // Same ground probe as on the right, but one step to the left.
            Vector2 pointDown = new Vector2(run.getX() + run.getWidth() / 2f
                    - run.VELOCITY_X, run.getY() - 0.15f);

            TiledMapTileLayer.Cell cellDown = getTile((int) pointDown.x,
                    (int) pointDown.y);
            if (cellDown != null
                    && (cellDown.getTile().getId() == LoginLayer.BRICK || cellDown
                    .getTile().getId() == LoginLayer.LADER)) {

                return;
            } else {
                run.setPosition(run.getX() - run.VELOCITY_X, run.getY());
                run.setFall();
                return;
            }

        }

    }

    /**
     * kiem tra leo len
     */
    public void checkCanUp() {
        if (run.getState() == RunnerAnimation.RunState.FALL) {

            return;
        }
        MenuLayer menu = MyCaro.game.caroScreen.getMenuLayer();
        if (Gdx.input.isKeyPressed(Keys.UP) || menu.checkUp()) {

            Vector2 pointLader = run.pointLader();

            // The tile at pointLader decides climbing: a diamond there is eaten, and a ladder
            // starts a climb with the runner centred on the ladder column. E.g. column 7 and width
            // 0.8 put x at 7 + 0.5 - 0.4 = 7.1.
            TiledMapTileLayer.Cell cell = getTile((int) pointLader.x,
                    (int) pointLader.y);

            if (cell != null && cell.getTile().getId() == LoginLayer.DIAMOND) {
                eatDiamond(pointLader);
            }

            if (cell != null && cell.getTile().getId() == LoginLayer.LADER) {
                run.setClimb();
                run.setPosition((int) pointLader.x + 0.5f - run.getWidth()
                        * 0.5f, run.getY());
            } else {
                run.setVelocityY(0);

            }

        } else {
            // With neither up nor down input the vertical velocity is zeroed, so the runner does
            // not drift.
            if (Gdx.input.isKeyPressed(Keys.DOWN)
                    || run.getState() == RunnerAnimation.RunState.FALL || menu.checkDown()) {

            } else {

                run.setVelocityY(0);
            }
        }

    }

    /**
     * kiem tra leo xuong
     */
    public void checkCanDown() {
        if (run.getState() == RunnerAnimation.RunState.FALL) {

            return;
        }
        MenuLayer menu = MyCaro.game.caroScreen.getMenuLayer();
        if (Gdx.input.isKeyPressed(Keys.DOWN) || menu.checkDown()) {

            // The downward move is set first and cancelled by zero velocity if brick lies at
            // pointLader; an empty tile turns it into a fall, and anything else centres the runner
            // on its column.
            run.setDown();

            Vector2 pointLader = run.pointLader();

            TiledMapTileLayer.Cell cell = getTile((int) pointLader.x,
                    (int) pointLader.y);

            if (cell != null && cell.getTile().getId() == LoginLayer.DIAMOND) {
                eatDiamond(pointLader);
            }

            if (cell != null && cell.getTile().getId() == LoginLayer.BRICK) {
                run.setVelocityY(0);

            } else {
                if (cell == null) {
                    run.setFall();
                } else {
                    run.setPosition((int) pointLader.x + 0.5f
                            - run.getWidth() * 0.5f, run.getY());
                }
            }
        } else {
            if (Gdx.input.isKeyPressed(Keys.UP)
                    || run.getState() == RunnerAnimation.RunState.FALL || menu.checkUp()) {

            } else {

                run.setVelocityY(0);
            }
        }

    }

    public void eatDiamond(Vector2 point) {
        TiledMapTileLayer layerTmp = (TiledMapTileLayer) map.getLayers().get(1);

        // Removing the whole cell leaves the tile empty, so later getTile calls there return null.
        layerTmp.setCell((int) point.x, (int) point.y, null);

        Vector2 realPoint = getRealPoint((int) point.x, (int) point.y);

        // The effect goes to the tile centre in stage pixels, e.g. screen tile (4, 2) with
        // 36-pixel tiles gives (162, 90).
        effectParticle((realPoint.x + 0.5f) * WIDTH_BRICK,
                (realPoint.y + 0.5f) * WIDTH_BRICK);
        ChessSound.playEat();
        countDiamond++;
        Log.println("COUNT " + countDiamond + " NUM " + numDiamond);
        // The level finishes on the eat that brings the count exactly to numDiamond.
        if (countDiamond == numDiamond) {
            finishGame();
        }
    }

    public void finishGame() {
        ChessSound.playWin();
        state = GameState.NORMAL;
        // Time is truncated to whole seconds, e.g. 41.9 s is reported as 41.
        MyCaro.game.caroScreen.showScoreLayer((int) timeUpdate, level);
        MyCaro.game.caroScreen.getMenuLayer().finishGame();

        // Same popup rule as in endGame.
        UtilityGettor.inst().showAds(true);
        countMatch++;
        if (countTimeAds > 120 || countMatch >= 3 + Math.random() * 2) {
            UtilityGettor.inst().showPopup();
            countTimeAds = 0;
            countMatch = 0;
        }
    }

    public void checkFall() {
        if (run.getState() == RunnerAnimation.RunState.FALL) {
            // The probe is under the runner's centre, offset by velocityY from the current y;
            // passing below row 0 or reaching brick or ladder ends the fall with setStand.
            Vector2 pointDown = new Vector2(run.getX() + run.getWidth() / 2f,
                    run.getY() + run.velocityY);

            TiledMapTileLayer.Cell cellDown = getTile((int) pointDown.x,
                    (int) pointDown.y);
            Log.println("TOa DO " + run.getY() + "  " + pointDown.y + " velocity " + run.velocityY);
            if (pointDown.y < 0
                    || (cellDown != null && (cellDown.getTile().getId() == LoginLayer.BRICK
                    || cellDown.getTile()
                    .getId() == LoginLayer.LADER))) {
                Log.println("NGUNG ");

                run.setStand();
            }
        }
    }

    public void setNumDiamond() {
        // Scans every cell of layer 1 within SIZE_COLUMN × SIZE_ROW, so it must run after genMap
        // has updated those sizes.
        numDiamond = 0;
        for (int i = 0; i < SIZE_COLUMN; i++) {
            for (int j = 0; j < SIZE_ROW; j++) {

                TiledMapTileLayer.Cell cell = getTile(i, j);

                if (cell != null && cell.getTile().getId() == LoginLayer.DIAMOND) {
                    numDiamond++;
                }
            }
        }
    }

    public int[][] getMap() {
        // Builds a fresh [row y][column x] array of tile ids with 0 for empty and TIMER cells,
        // e.g. a brick at column 4, row 2 gives result[2][4] = 1; bomb tiles appear with whatever
        // id they report.
        int[][] result = new int[SIZE_ROW][];
        for (int i = 0; i < SIZE_ROW; i++) {
            result[i] = new int[SIZE_COLUMN];
        }

        for (int i = 0; i < SIZE_COLUMN; i++) {
            for (int j = 0; j < SIZE_ROW; j++) {

                TiledMapTileLayer.Cell cell = getTile(i, j);

                if (cell == null) {
                    result[j][i] = 0;
                } else {
                    if (cell.getTile().getId() == LoginLayer.TIMER) {
                        result[j][i] = 0;
                    } else {
                        result[j][i] = cell.getTile().getId();
                    }

                }
            }
        }

        return result;
    }

    /**
     * cap nhat ben map khi runner di chuyen
     */
    public void updateMap() {
        Vector2 currentPoint = run.pointLader();

        // Game is told only when the runner's whole tile changes, e.g. x moving from 5.2 to 5.9
        // sends nothing, reaching 6.0 sends column 6.
        if (oldPoint == null || (int) oldPoint.x != (int) currentPoint.x
                || (int) oldPoint.y != (int) currentPoint.y) {

            Log.println("UPDATE MAP ");
            game.updatePoint((int) currentPoint.x, (int) currentPoint.y);
        }
        oldPoint = currentPoint;

        for (int i = 0; i < murder.length; i++) {

            // Hidden chasers, such as those trapped by onFinish, are skipped.
            if (murder[i].isVisible()) {

                Vector2 currentMurderPoint = murder[i].pointLader();

                int mx = (int) currentMurderPoint.x;
                int my = (int) currentMurderPoint.y;

                int currentPointX = (int) currentPoint.x;
                int currentPointY = (int) currentPoint.y;

                // A chaser on a tile whose path point is 0 ends the game at once and skips the
                // remaining chasers this frame.
                if (game.arrayWay[my][mx].point == 0) {
                    endGame();
                    return;
                }

                if (game.arrayWay[my][mx].point >= 1) {
                    // previousPoint is the tile the chaser heads for next; horizontal steering
                    // aims at its column centre and snaps there once within one step, e.g. target
                    // column 7 is reached at x 7.5.
                    Vector2 nextPoint = game.arrayWay[my][mx].previousPoint;

                    if (Math.abs(currentMurderPoint.x - (nextPoint.x + 0.5f)) > murder[i].VELOCITY_X) {


                        if (nextPoint.x + 0.5f > currentMurderPoint.x) {

                            murder[i].setRight();

                        } else {
                            murder[i].setLeft();
                        }
                    } else {
                        murder[i].setVelocityX(0);
                        murder[i].setPosition(
                                nextPoint.x + 0.5f - murder[i].getWidth()
                                        * 0.5f, murder[i].getY());

                    }

                    // Vertically the chaser climbs if the target row is above; if below, it climbs
                    // down where game.map holds a nonzero id at its tile and falls where it is 0;
                    // within one step it is snapped to the row.
                    if (Math.abs(currentMurderPoint.y - (nextPoint.y)) > murder[i].VELOCITY_Y) {
                        if (nextPoint.y > currentMurderPoint.y) {

                            murder[i].setClimb();

                        } else {
                            if (game.map[(int) currentMurderPoint.y][(int) currentMurderPoint.x] != 0) {
                                murder[i].setDown();

                            } else {
                                murder[i].setFall();
                            }
                        }

                    } else {
                        murder[i].setVelocityY(0);
                        murder[i].setPosition(murder[i].getX(),
                                (nextPoint.y));

                    }

                } else {
                    // A negative path point leaves the chaser standing.
                    murder[i].setStand();
                }
            }

        }
    }

    public void updateTimer(float deltaTime) {
        // Steps every placed timer tile each frame while in PLAY.
        for (int i = 0; i < arrayTimer.length; i++) {
            for (int j = 0; j < arrayTimer[i].length; j++) {
                if (arrayTimer[i][j] != null) {
                    arrayTimer[i][j].act(deltaTime);
                }
            }
        }
    }

    public void updateBom(float deltaTime) {
        // Steps every placed bomb tile each frame while in PLAY.
        for (int i = 0; i < arrayBom.length; i++) {
            for (int j = 0; j < arrayBom[i].length; j++) {
                if (arrayBom[i][j] != null) {
                    arrayBom[i][j].act(deltaTime);
                }
            }
        }
    }

    @Override
    public void onFinish(int x, int y) {
        Log.println("ON FINISH ");
        // The finished timer's cell becomes a brick and the Game grid is rebuilt; a chaser inside
        // that tile is hidden, which drops it from updateMap and draw.
        arrayTimer[y][x] = null;
        TiledMapTileLayer layerTmp = (TiledMapTileLayer) map.getLayers().get(1);
        TiledMapTileLayer.Cell cell = layerTmp.getCell(x, y);
        BrickTile tile = new BrickTile();
        cell.setTile(tile);
        game.setMap(getMap());

        for (int i = 0; i < murder.length; i++) {
            Vector2 point = murder[i].pointLader();

            int mx = (int) point.x;
            int my = (int) point.y;
            if (my == y && mx == x) {
                murder[i].setVisible(false);
            }
        }
    }

    @Override
    public void onFinishBom(int x, int y, boolean isDiamond) {
        arrayBom[y][x] = null;
        TiledMapTileLayer layerTmp = (TiledMapTileLayer) map.getLayers().get(1);
        // A bomb placed on a diamond puts a new diamond tile back; otherwise the cell is emptied.
        if (isDiamond) {
            TiledMapTileLayer.Cell cell = layerTmp.getCell(x, y);
            DiamondTile tile = new DiamondTile();
            cell.setTile(tile);

        } else {
            layerTmp.setCell(x, y, null);
        }

        ChessSound.playBom1();
        ChessSound.playBom();
        Vector2 realPoint = getRealPoint(x, y);
        // The fire sits at the tile's horizontal centre and bottom edge, in stage pixels.
        effectFire((realPoint.x + 0.5f) * WIDTH_BRICK, realPoint.y
                * WIDTH_BRICK);
        for (int i = 0; i < murder.length; i++) {
            Vector2 point = murder[i].pointLader();

            int mx = (int) point.x;
            int my = (int) point.y;
            // Chasers in the bomb's row within one column of it are sent back to tile position
            // (0.5, 1.0), whatever the level; e.g. a bomb at (7, 3) resets chasers on row 3 in
            // columns 6 to 8.
            if (my == y && mx >= (x - 1) && (mx <= x + 1)) {
                switch (level) {
                    case 1:
                        murder[i].setPosition(0.5f, 1.0f);
                        break;
                    case 2:
                        murder[i].setPosition(0.5f, 1.0f);
                        break;
                    case 3:
                        murder[i].setPosition(0.5f, 1.0f);
                        break;
                    default:
                        murder[i].setPosition(0.5f, 1.0f);
                        break;
                }
            }
        }
        // Rebuilt after the cell change so path finding sees the opened or restored tile.
        game.setMap(getMap());
    }

    public void checkEatDiamond() {
        // Unlike eatDiamond, this passes the runner's position through convertPoint and empties
        // only the tile inside the cell, keeping the cell object.
        Vector2 pointRight = convertPoint(run.getX() + run.getWidth()
                + run.VELOCITY_X, run.getY());

        TiledMapTileLayer.Cell cellRight = getTile((int) pointRight.x,
                (int) pointRight.y);
        if (cellRight != null
                && cellRight.getTile().getId() == LoginLayer.DIAMOND) {
            cellRight.setTile(null);
        }
    }

    public void bomLeft() {
        // On-screen bomb buttons act only in PLAY, unlike the keyDown shortcuts.
        if (state == GameState.PLAY) {
            generateBom(-1);
        }
    }

    public void bomRight() {
        if (state == GameState.PLAY) {
            generateBom(1);
        }
    }

    public void endCamera() {
        // Jumps the camera straight to its rightmost scroll position without touching nextXCamera;
        // e.g. 33 columns, NUM_WIDTH 27.8 and rootX 17.78 give 22.98.
        float newX = SIZE_COLUMN - NUM_WIDTH + rootX;
        camera.position.x = newX;
        camera.update();
    }


    public void setStand() {
        // Same rule as keyUp: a falling runner is not stopped.
        if (run.getState() == RunnerAnimation.RunState.FALL) {

        } else {
            run.setStand();
        }
    }
}
