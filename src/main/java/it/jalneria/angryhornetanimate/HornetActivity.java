/*
 * Runs one level-based arcade screen on AndEngine, with a Google ad banner laid over the game
 * view. The player steers a bee by tilt or by an on-screen analog stick to touch all drifting
 * balloons while avoiding groups of hornets. The engine calls onCreateEngineOptions,
 * onCreateResources and onCreateScene in that order, and each step uses fields set by the one
 * before. Each level's background, balloons and hornet groups come from level/levels.xml through
 * loadLevel and loadHornets, and unloadLevel tears them down again. A per-frame update handler
 * drives a state machine (run, pause, error, next, failed), and the outcome screens it opens are
 * left through the button touch handlers built in loadGameOverScreen.
 */
package it.jalneria.angryhornetanimate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine.EngineLock;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl.IAnalogOnScreenControlListener;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.Constants;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HornetActivity extends SimpleBaseGameActivity implements
		IAccelerationListener {

	/**
	 * Static, so the banner and the frame holding it can be reached without the activity instance.
	 * Both are set in onSetContentView, and adView is destroyed in onDestroy.
	 */
	public static AdView adView;
	public static FrameLayout mFrameLayout;
	/**
	 * Read by showAds on the UI thread to pick the banner's visibility. The error path sets it
	 * true, and the retry, next and exit buttons set it false before calling showAds.
	 */
	public boolean isAdvVisible = false;

	/**
	 * Called from engine update and touch handlers, which run off the UI thread, so the change is
	 * posted to the UI thread, the only thread allowed to touch Android views. Each call also
	 * issues a fresh ad request, whether the banner ends up visible or not.
	 */
	public void showAds() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (isAdvVisible)
					adView.setVisibility(View.VISIBLE);
				else
					adView.setVisibility(View.INVISIBLE);
				AdRequest adRequest = new AdRequest();
				adView.loadAd(adRequest);

			}

		});
	}

	/**
	 * Replaces the engine's default content view with a FrameLayout that stacks the render surface
	 * and the banner. The banner is added second, so it draws on top, centred along the top edge.
	 * The renderer is set on the surface before the surface is attached.
	 */
	@Override
	protected void onSetContentView() {
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER);

		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		adView.refreshDrawableState();
		adView.setVisibility(AdView.VISIBLE);

		FrameLayout.LayoutParams adLayout = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL);

		// Stored in the inherited field, not in a local, so the base activity works with this same
		// surface.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		// Copies the base class's surface layout params into FrameLayout params, so the surface
		// gets the size and placement the engine would give it on its own.
		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());

		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adLayout);
		this.setContentView(frameLayout, frameLayoutLayoutParams);
		mFrameLayout = frameLayout;
	}

	private Text msgText;
	private static final int FONT_SIZE = 24;
	private SharedPreferences preferences;
	private Camera mCamera;
	/**
	 * Instance fields despite the constant-style names. They are set from the display size in
	 * onCreateEngineOptions before any other callback reads them.
	 */
	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;

	private TiledTextureRegion mHornetTextureRegion;
	private BuildableBitmapTextureAtlas mHornetTextureAtlas;
	private BuildableBitmapTextureAtlas mHornet2TextureAtlas;
	private BuildableBitmapTextureAtlas mHornet3TextureAtlas;

	private TiledTextureRegion mBeeTextureRegion;
	private BuildableBitmapTextureAtlas mBeeTextureAtlas;

	private ITextureRegion mBaloonTextureRegion;
	private BuildableBitmapTextureAtlas mBaloonTextureAtlas;
	private AnimatedSprite mBee;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;
	private BitmapTextureAtlas mOnScreenControlTexture;
	/**
	 * Bee x from the previous facing check. Its difference to the current x decides when the bee
	 * turns to face left or right.
	 */
	private float mOldPosX;

	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;
	/**
	 * True selects tilt steering through onAccelerationChanged; false makes onCreateScene build
	 * the on-screen stick. Replaced by the "isTilt" preference in onCreateResources.
	 */
	private boolean mIsGravity = true;
	private boolean mIsSound = true;
	/**
	 * Flips on each change of horizontal direction. While false, a move left of more than 2.2 px
	 * per check sets it true; while true, a move right of more than 2.2 px sets it false. As a
	 * result each turn modifier is registered once per change.
	 */
	private boolean toggleBee = false;
	/**
	 * While true, touching balloons and hornets has no effect. safeEndHandler clears it;
	 * loadLevelHandler or the retry button registers that timer.
	 */
	private boolean mIsSafe = true;
	private LoopEntityModifier baloonModifier;
	/**
	 * Multiplier from stick or tilt input to bee velocity. It is replaced by half the stored
	 * "velocity" preference, so the default 500 becomes 250.
	 */
	private int mSensitivity = 500;
	private int mVelBaloon = 60;
	/**
	 * Hits taken in the current level. The first and second hits hide a life icon and lead to the
	 * retry screen; the third leads to the failed screen. Reset to 0 whenever a level is reloaded.
	 */
	private int mError = 0;
	private Text mTimeText;
	private long mTime;
	/**
	 * State of the update handler's state machine. mLastState keeps the state that led into
	 * PAUSE_STATE, so the retry button knows whether to resume or reload.
	 */
	private int mState = RUN_STATE;
	private int mLastState = RUN_STATE;
	private static final int RUN_STATE = 1;
	/**
	 * PAUSE_STATE is a resting state: the update handler does nothing in it. Only timerEndHandler
	 * or a button touch moves the game on from it.
	 */
	private static final int PAUSE_STATE = 2;
	private static final int ERROR_STATE = 3;
	private static final int NEXT_STATE = 4;
	private static final int FAILED_STATE = 5;
	private Sprite mSafe;
	private ITextureRegion mSafeRegion;
	private TextureRegion bloodRegion;
	private Sprite mBlood;
	private TextureRegion countRegion;
	private Sprite count1;
	private Sprite count2;
	private Sprite count3;

	private Sound mScoppioS;

	/**
	 * Indexes of the empty entities attached to the scene in onCreateScene. Later children draw
	 * over earlier ones, so score and message sprites cover the bee layer. LAYER_COUNT is the
	 * number of layers created, not a layer index.
	 */
	private static final int LAYER_BACKGROUND = 0;
	private static final int LAYER_BEE = LAYER_BACKGROUND + 1;
	private static final int LAYER_SCORE = LAYER_BEE + 1;
	private static final int LAYER_COUNT = LAYER_SCORE + 1;

	// ===========================================================
	// Fields
	// ===========================================================
	private TimerHandler safeEndHandler;

	private TimerHandler timerEndHandler;
	/**
	 * Moves the bee at the velocity set by tilt or by the stick. It is unregistered on a hit to
	 * freeze the bee, and registered again on retry and on game creation.
	 */
	private PhysicsHandler physicsHandler;

	private Scene mScene;
	private Sprite mainBackground;
	private ITextureRegion mBackGroundRegion;
	private BitmapTextureAtlas mOnBackGroundTexture;

	/**
	 * Hornet groups of the current level: the main group from loadLevel plus up to two extra
	 * groups from loadHornets. Cleared at the start of loadLevel.
	 */
	private ArrayList<HornetsScenary> mScenary = new ArrayList<HornetsScenary>();
	private Baloons mBaloons;
	private Text mLevelText;

	private Font mFont;
	private Font mMsgFont;
	private Music mMusic;
	private Sound mErroreS;
	private Sound mErroreLevelS;
	/**
	 * Button sprites of the outcome screens, in fixed order: index 0 is retry, 1 is next, 2 is
	 * exit. Index 1 is made visible only after a completed level.
	 */
	private ArrayList<Sprite> mGameOverScreen = new ArrayList<Sprite>();

	/**
	 * Lets only the first hornet contact of a run count as a hit. Set false on a hit, and true
	 * again on retry or reload.
	 */
	private boolean isRunning = true;

	/**
	 * Scale for sprites and texts, also used in the hit radii, so collisions follow the drawn
	 * size.
	 */
	private float factorSize;
	/**
	 * Level number, counted from 1 in levels.xml, since loadLevel reads item(level - 1). Capped at
	 * 40 by the next button.
	 */
	private int mlevel = 0;

	// ===========================================================

	class LoadLevelThread extends Thread {

		/**
		 * Does no loading itself. It only posts to the UI thread, where the spinner dialog is
		 * built and shown. The dialog cannot be cancelled by the user; loadLevelHandler dismisses
		 * it.
		 */
		public void run() {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mProgress = new ProgressDialog(HornetActivity.this);
					mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgress.setMessage("Loading...");
					mProgress.setCancelable(false);
					mProgress.show();
				}
			});

		}
	}

	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera covers the whole display in pixels, so scene coordinates equal screen pixels.
		Display display = getWindowManager().getDefaultDisplay();
		CAMERA_WIDTH = display.getWidth();
		CAMERA_HEIGHT = display.getHeight();
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getTouchOptions().setNeedsMultiTouch(false);

		// Example: a 1280-wide display gives 1.0; 800 gives 0.8, since 800 is not above 800; 480
		// gives 0.6.
		if (CAMERA_WIDTH > 800) {
			factorSize = 1.0f;
		} else if (CAMERA_WIDTH > 480) {
			factorSize = 0.8f;
		} else {
			factorSize = 0.6f;
		}
		return engineOptions;
	}

	// ===========================================================

	@Override
	public void onCreateResources() {

		// Loads fonts, sounds, textures and saved settings, and builds the three timers. The level
		// itself is loaded later by onCreateScene, because it needs mScene.
		FontFactory.setAssetBasePath("fonts/");
		final ITexture droidFontTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);

		this.mFont = FontFactory.createFromAsset(this.getFontManager(),
				droidFontTexture, this.getAssets(), "ARCHRISTY.ttf",
				FONT_SIZE, true, Color.BLACK);
		this.mFont.load();

		// The message font is 42 px on displays up to 480 wide and 58 px otherwise. Message texts
		// also get setScale(factorSize) before their grow-in modifier runs.
		if (CAMERA_WIDTH <= 480) {
			this.mMsgFont = FontFactory.createFromAsset(this.getFontManager(),
					this.getTextureManager(), 512, 512, TextureOptions.BILINEAR,
					this.getAssets(), "ARCHRISTY.ttf", 42, true, Color.BLACK);

		} else {
			this.mMsgFont = FontFactory.createFromAsset(this.getFontManager(),
					this.getTextureManager(), 512, 512, TextureOptions.BILINEAR,
					this.getAssets(), "ARCHRISTY.ttf", 58, true, Color.BLACK);

		}
		this.mMsgFont.load();
		MusicFactory.setAssetBasePath("mfx/");
		SoundFactory.setAssetBasePath("mfx/");
		// An audio loading error is only logged and leaves the affected field null; onResumeGame
		// and onPauseGame check mMusic for null before using it.
		try {

			mMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "beeslow.wav");
			mErroreS =  SoundFactory.createSoundFromAsset(this.getSoundManager(),
					this, "errore.ogg");
			mErroreLevelS = SoundFactory.createSoundFromAsset(this.getSoundManager(),
					this, "errorelevel.ogg");
			mScoppioS = SoundFactory.createSoundFromAsset(this.getSoundManager(),
					this, "scoppiopal.ogg");
		
			mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Settings store keys: "isTilt", "velocity", "hightscore" and "isSound" are read here, and
		// "openlevels" is written by the next-level button.
		preferences = getSharedPreferences("AngryHornets",
				Activity.MODE_PRIVATE);
		mIsGravity = preferences.getBoolean("isTilt", true);
		mSensitivity = preferences.getInt("velocity", 500) / 2;
		mlevel = preferences.getInt("hightscore", 0);
		mIsSound = preferences.getBoolean("isSound", true);

		// One 512x256 atlas holds the bee's three frames and the safe, blood and count images. The
		// builder packs them with no border or source spacing and 1 px source padding; it must
		// build before load.
		mBeeTextureAtlas = new BuildableBitmapTextureAtlas(getTextureManager(),
				512, 256, TextureOptions.BILINEAR);
		mBeeTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBeeTextureAtlas, this, "beetiled.png", 3,
						1);
		mSafeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBeeTextureAtlas, this, "safe.png");

		bloodRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBeeTextureAtlas, this, "blood2.png");

		countRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBeeTextureAtlas, this, "count.png");
		try {
			mBeeTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 0, 1));
			mBeeTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// The stick's base sits at x 0 and its knob at x 128 in one 256x128 texture.
		this.mOnScreenControlTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_knob.png", 128, 0);
		this.mOnScreenControlTexture.load();
		Intent intent = getIntent();
		// Replaces the level read from preferences just above. getExtras() has to be non-null
		// here, so the activity expects to be started with a "level" extra.
		mlevel = intent.getExtras().getInt("level");

		// One looping sway from 15 to -15 degrees over 15 s and back; each balloon gets a copy.
		baloonModifier = new LoopEntityModifier(
				new SequenceEntityModifier(new RotationModifier(15, 15, -15),
						new RotationModifier(15, -15, 15)));
		// loadLevel registers this timer. After 0.6 s it dismisses the loading dialog, starts the
		// music when sound is on, starts the safe-period timer and restarts the level clock in
		// mTime.
		loadLevelHandler = new TimerHandler(0.6f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mProgress.dismiss();
				try {
					threadDialog.interrupt();
					if (mIsSound)
						mMusic.play();
				} catch (Exception e) {
				}
				mScene.unregisterUpdateHandler(pTimerHandler);
				mScene.registerUpdateHandler(safeEndHandler);
				mTime = System.currentTimeMillis();
				// Reset so the next loadLevel can register it and wait the full 0.6 s again.
				loadLevelHandler.reset();

			}
		});
		// Registered on a hit. Two seconds later it hides the whole bee layer and switches to
		// ERROR_STATE, and the next frame opens the retry or failed screen.
		timerEndHandler = new TimerHandler(2f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mScene.getChildByIndex(LAYER_BEE).setVisible(false);
				mState = ERROR_STATE;
				mScene.unregisterUpdateHandler(timerEndHandler);
				timerEndHandler.reset();

			}
		});
		// Ends the safe period 3 s after registration and removes the mSafe marker from the bee
		// layer.
		safeEndHandler = new TimerHandler(3f, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {

				mIsSafe = false;
				mScene.unregisterUpdateHandler(safeEndHandler);
				mScene.getChildByIndex(LAYER_BEE).detachChild(mSafe);
				safeEndHandler.reset();

			}
		});

		// The button sprites are built once here. Later outcome screens only attach and detach
		// them.
		loadGameOverScreen();
	}

	@Override
	public void onDestroyResources() throws Exception {
		super.onDestroyResources();

	}

	/**
	 * Pauses the music first; the default back handling then finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		if (mIsSound)
			mMusic.pause();
		super.onBackPressed();

	}

	/**
	 * Unregistering first keeps the bee from holding the same physics handler twice, which would
	 * apply its velocity twice per frame.
	 */
	@Override
	public synchronized void onGameCreated() {
		super.onGameCreated();
		mBee.unregisterUpdateHandler(physicsHandler);
		mBee.registerUpdateHandler(physicsHandler);
		isRunning = true;

	}

	@Override
	public synchronized void onGameDestroyed() {
		System.gc();
		super.onGameDestroyed();
	}

	// ===========================================================

	@Override
	public Scene onCreateScene() {
		// Builds the scene after resources exist: layers, level, bee, life icons, blood marker,
		// optional stick, texts and the per-frame handler. loadLevel runs before the bee is
		// created, so the level's sprites are attached to the bee layer first, and the bee
		// attached after them draws on top.
		mEngine.registerUpdateHandler(new FPSLogger());
		this.mScene = new Scene();

		// Creates three empty entities as layers, indexes 0 to 2.
		for (int i = 0; i < LAYER_COUNT; i++) {
			this.mScene.attachChild(new Entity());
		}

		loadLevel(mlevel);
		// Starts at the screen centre. The Y-axis rotation below makes the 0 and 180 degree turn
		// modifiers mirror the bee horizontally instead of turning it upside down.
		this.mBee = new AnimatedSprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2,
				this.mBeeTextureRegion, this.getVertexBufferObjectManager()) {
			@Override
			protected void applyRotation(GLState pGLState) {
				// Rotate around the Y axis so the bee turns to face its direction
				final float rotation = this.mRotation;

				if (rotation != 0) {
					final float rotationCenterX = this.mRotationCenterX;
					final float rotationCenterY = this.mRotationCenterY;

					pGLState.translateModelViewGLMatrixf(rotationCenterX,
							rotationCenterY, 0);
					pGLState.rotateModelViewGLMatrixf(rotation, 0, 1, 0);
					pGLState.translateModelViewGLMatrixf(-rotationCenterX,
							-rotationCenterY, 0);
				}
			}
		};
		this.mBee.setScale(factorSize);
		// Cycles the three tiles at 100 ms each.
		this.mBee.animate(100);

		this.physicsHandler = new PhysicsHandler(this.mBee);
		this.mBee.registerUpdateHandler(this.physicsHandler);
		this.mScene.getChildByIndex(LAYER_BEE).attachChild(this.mBee);

		// Three life icons in a row near the top: x is half the width minus one icon width, half
		// the width, and half the width plus one icon width.
		count1 = new Sprite(CAMERA_WIDTH / 2 - countRegion.getWidth(), 10,
				this.countRegion, this.getVertexBufferObjectManager());
		count1.setScale(factorSize);
		this.mScene.getChildByIndex(LAYER_SCORE).attachChild(count1);

		count2 = new Sprite(CAMERA_WIDTH / 2, 10, this.countRegion,
				this.getVertexBufferObjectManager());
		count2.setScale(factorSize);
		this.mScene.getChildByIndex(LAYER_SCORE).attachChild(count2);

		count3 = new Sprite(CAMERA_WIDTH / 2 + countRegion.getWidth(), 10,
				this.countRegion, this.getVertexBufferObjectManager());
		count3.setScale(factorSize);
		this.mScene.getChildByIndex(LAYER_SCORE).attachChild(count3);

		// Created hidden; on a hit it is moved to the bee's position and shown.
		this.mBlood = new Sprite(0, 0, this.bloodRegion,
				this.getVertexBufferObjectManager());
		this.mBlood.setScale(factorSize);
		this.mScene.getChildByIndex(LAYER_BEE).attachChild(this.mBlood);
		this.mBlood.setVisible(false);

		
		// Built only when tilt is off. The stick is a child scene, so it draws over the game scene
		// and receives touches before it.
		if (!mIsGravity) {
			final float controlY;
			final float controlX;
			// Puts the stick in the bottom-right corner by subtracting the base's width and height
			// from the camera size.
			controlY = CAMERA_HEIGHT
					- this.mOnScreenControlBaseTextureRegion.getHeight();
			controlX = CAMERA_WIDTH
					- this.mOnScreenControlBaseTextureRegion.getWidth();

			float yTemp;
			if (this.mPlaceOnScreenControlsAtDifferentVerticalLocations) {
				yTemp = 0;
			} else {
				yTemp = controlY;
			}

			// The 0.1 after the two regions is the time in seconds between reports to the
			// listener.
			final AnalogOnScreenControl velocityOnScreenControl = new AnalogOnScreenControl(
					controlX, yTemp, this.mCamera, this.mOnScreenControlBaseTextureRegion,
					this.mOnScreenControlKnobTextureRegion, 0.1f,
					this.getVertexBufferObjectManager(),
					new IAnalogOnScreenControlListener() {
						@Override
						public void onControlChange(
								final BaseOnScreenControl pBaseOnScreenControl,
								final float pValueX, final float pValueY) {

							// Stick input sets the velocity directly. The same facing check as the
							// update handler then runs, and the bee is clamped to the screen.
							if (!mIsGravity) {
								HornetActivity.this.physicsHandler
										.setVelocity(mSensitivity * pValueX,
												mSensitivity * pValueY);
								final RotationModifier rotLeft = new RotationModifier(
										0.1f, 0, 180);
								final RotationModifier rotRight = new RotationModifier(
										0.1f, 180, 0);
								// dx is the movement since the last check. Example: x going from
								// 100 to 103 gives dx 3, above 2.2, so a bee whose toggleBee is
								// true gets rotLeft.
								float dx = HornetActivity.this.mBee.getX()
										- mOldPosX;
								// & on booleans gives the same result as &&, only without
								// short-circuiting.
								if ((dx > 2.2f & toggleBee)) {
									toggleBee = !toggleBee;
									HornetActivity.this.mBee
											.registerEntityModifier(rotLeft);
									HornetActivity.this.mBee
											.unregisterEntityModifier(rotRight);
								}
								if (dx < -2.2f & !toggleBee) {
									toggleBee = !toggleBee;
									HornetActivity.this.mBee
											.registerEntityModifier(rotRight);
									HornetActivity.this.mBee
											.unregisterEntityModifier(rotLeft);
								}

								mOldPosX = HornetActivity.this.mBee.getX();

								checkBoundaryCollision();
							}
						}

						@Override
						public void onControlClick(
								final AnalogOnScreenControl pAnalogOnScreenControl) {
						}
					});
			// Alpha blending lets the half-transparent base show the game underneath.
			velocityOnScreenControl.getControlBase().setBlendFunction(
					GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			velocityOnScreenControl.getControlBase().setAlpha(0.5f);

			this.mScene.setChildScene(velocityOnScreenControl);
		}

		// Capacity is the length of "Time: XXXXX", 11 characters; the longest string set later,
		// "Time 59:59", has 10. x is set again below because the text width is only known once the
		// text exists.
		mTimeText = new Text(CAMERA_WIDTH * 1 / 4, 5, this.mFont, "Time: 0",
				"Time: XXXXX".length(), this.getVertexBufferObjectManager());
		mTimeText.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		mTimeText.setAlpha(0.5f);
		mTimeText.setScale(factorSize);
		mTimeText.setPosition(
				(CAMERA_WIDTH * 1 / 4) - (mTimeText.getWidth() / 2.f), 5);
		this.mScene.getChildByIndex(LAYER_SCORE).attachChild(mTimeText);

		// Capacity is the length of "Level: XX", 9 characters, enough for "Level: 40". The x
		// passed here is replaced by setPosition, which centres the text on three quarters of the
		// width.
		mLevelText = new Text(CAMERA_WIDTH * 3 / 4 - "Level: XX".length() / 2,
				5, this.mFont, "Level: 0", "Level: XX".length(),
				this.getVertexBufferObjectManager());
		mLevelText.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		mLevelText.setScale(factorSize);
		mLevelText.setAlpha(0.5f);
		mLevelText.setPosition(
				(CAMERA_WIDTH * 3 / 4) - (mLevelText.getWidth() / 2.f), 5);
		mLevelText.setText("Level: " + mlevel);
		this.mScene.getChildByIndex(LAYER_SCORE).attachChild(mLevelText);

		// Runs every frame on the update thread. It first handles facing under tilt, then acts on
		// mState. RUN moves balloons and hornets, updates texts and checks contacts; NEXT, ERROR
		// and FAILED each set up their outcome screen once and fall into PAUSE_STATE.
		final IUpdateHandler spriteUpdateHandler = new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				if (mIsGravity) {
					final RotationModifier rotLeft = new RotationModifier(0.1f,
							0, 180);
					final RotationModifier rotRight = new RotationModifier(0.1f,
							180, 0);
					float dx = HornetActivity.this.mBee.getX()
							- mOldPosX;
					if ((dx > 2.2f & toggleBee)) {
						toggleBee = !toggleBee;
						HornetActivity.this.mBee
								.registerEntityModifier(rotLeft);
						HornetActivity.this.mBee
								.unregisterEntityModifier(rotRight);
					}
					if (dx < -2.2f & !toggleBee) {
						toggleBee = !toggleBee;
						HornetActivity.this.mBee
								.registerEntityModifier(rotRight);
						HornetActivity.this.mBee
								.unregisterEntityModifier(rotLeft);
					}

					mOldPosX = HornetActivity.this.mBee.getX();
				}
				switch (mState) {
				case RUN_STATE:
					// Keeps the safe marker on the bee; after the safe period it is detached and
					// not drawn.
					mSafe.setX(HornetActivity.this.mBee.getX());
					mSafe.setY(HornetActivity.this.mBee.getY());

					mLevelText.setText("Level: " + mlevel);
					mBaloons.update();
					for (HornetsScenary os : mScenary)
						os.update();

					// Elapsed time since mTime. Example: 125,000 ms is 125 s, which is 2 minutes
					// and 5 seconds, shown as "Time 2:5" because the format has no zero padding.
					// Minutes wrap after 59.
					long totalMilliSeconds = System.currentTimeMillis() - mTime;
					int seconds = (int) (totalMilliSeconds / 1000) % 60;
					int minutes = (int) ((totalMilliSeconds / 1000) / 60) % 60;
					mTimeText.setText("Time "
							+ String.format("%d:%d", minutes, seconds));

					if (mIsGravity) {
						final RotationModifier rotLeft = new RotationModifier(
								0.1f, 0, 180);
						final RotationModifier rotRight = new RotationModifier(
								0.1f, 180, 0);
						float dx = HornetActivity.this.mBee.getX()
								- mOldPosX;
						if ((dx > 2.2f & toggleBee)) {
							toggleBee = !toggleBee;
							HornetActivity.this.mBee
									.registerEntityModifier(rotLeft);
							HornetActivity.this.mBee
									.unregisterEntityModifier(rotRight);
						}
						if (dx < -2.2f & !toggleBee) {
							toggleBee = !toggleBee;
							HornetActivity.this.mBee
									.registerEntityModifier(rotRight);
							HornetActivity.this.mBee
									.unregisterEntityModifier(rotLeft);
						}

						mOldPosX = HornetActivity.this.mBee.getX();
					}

					// A result of 1 shows the hornet unflipped and -1 mirrors it; any other value
					// leaves the flip as it was.
					for (HornetsScenary os : mScenary)
						for (Runner rr : os.hornets) {
							if (rr.isMoveToLeft() == 1)
								rr.setFlippedHorizontal(false);
							if (rr.isMoveToLeft() == -1)
								rr.setFlippedHorizontal(true);

						}
					// Bee centre in scene coordinates. Balloons and hornets are tested by
					// centre-to-centre distance against this point.
					final float[] beeCoordinates = HornetActivity.this.mBee
							.convertLocalToSceneCoordinates(
									mBee.getWidth() / 2, mBee.getHeight() / 2);
					float beePosX = beeCoordinates[Constants.VERTEX_INDEX_X];
					float beePosY = beeCoordinates[Constants.VERTEX_INDEX_Y];
					for (int i = 0; i < mBaloons.baloons.size(); i++) {

						final float[] baloonCoordinates = HornetActivity.this.mBaloons.baloons
								.get(i).convertLocalToSceneCoordinates(
										mBaloons.baloons.get(i).getWidth() / 2,
										mBaloons.baloons.get(i).getHeight() / 2);
						float dist = dist(baloonCoordinates[Constants.VERTEX_INDEX_X],
								baloonCoordinates[Constants.VERTEX_INDEX_Y], beePosX, beePosY);

						// A balloon counts as touched when the distance is below half its scaled
						// width plus a quarter of the bee's scaled width, outside the safe period.
						// Example: factorSize 0.8, balloon width 60 and bee width 80 give 24 + 16
						// = 40 px.
						if ((dist < factorSize
								* mBaloons.baloons.get(i).getWidth() / 2
								+ (factorSize * mBee.getWidth() / 4))
								& !mIsSafe) {

							// The balloon is detached from the bee layer and dropped from the list
							// that the level-complete check counts.
							mScene.getChildByIndex(LAYER_BEE).detachChild(
									mBaloons.baloons.get(i));
							mBaloons.baloons.remove(i);
							if (mIsSound)
								mScoppioS.play();
							
					
						}

					}
					// A hornet hits when the distance is below half of rr.r plus a quarter of the
					// bee's scaled width. On the first hit, all balloons and this group's hornets
					// stop, a hit is counted, the blood marker replaces the bee, the bee's physics
					// is removed and timerEndHandler starts. break leaves only the inner loop, and
					// isRunning blocks further hits.
					if (!mIsSafe) {

						for (HornetsScenary os : mScenary) {

							for (Runner rr : os.hornets) {
								final float[] hornetsCoordinates = rr
										.convertLocalToSceneCoordinates(
												rr.getWidth() / 2,
												rr.getHeight() / 2);
								float dist = dist(hornetsCoordinates[Constants.VERTEX_INDEX_X],
										hornetsCoordinates[Constants.VERTEX_INDEX_Y], beePosX, beePosY);
								if (dist < (rr.r / 2.0f + (factorSize * mBee
										.getWidth() / 4)) && isRunning) {

									isRunning = false;
									for (RunnerS s : mBaloons.baloons) {
										s.getmPhysicsHandler().setVelocity(0);

									}
									for (Runner runner : os.hornets) {
										runner.getmPhysicsHandler().setVelocity(
												0);
									}

									mError++;
									mBlood.setX(mBee.getX());
									mBlood.setY(mBee.getY());
									mBlood.setVisible(true);

									mBee.setVisible(false);
									mBee.unregisterUpdateHandler(physicsHandler);
									mScene.registerUpdateHandler(timerEndHandler);
									mState = PAUSE_STATE;
									// The third hit plays the level-failed sound instead of the
									// normal hit sound.
									if (mIsSound) {
										if (mError < 3)
											mErroreS.play();
										else
											mErroreLevelS.play();

										mMusic.pause();
									}
									break;
								}
							}
						}
					}
					// Once every balloon is gone, the level is complete.
					if (mBaloons.baloons.size() <= 0) {
						if (mIsSound)
							mMusic.pause();
						mState = NEXT_STATE;
					}
					break;
				// Stops all hornets, shows the life icons, reveals the next button and attaches
				// the buttons and a message. Setting mLastState to NEXT_STATE makes the retry
				// button replay this level.
				case NEXT_STATE: {
					for (HornetsScenary os : mScenary)
						for (Runner runner : os.hornets)
							runner.getmPhysicsHandler().setVelocity(0);
					count1.setVisible(true);
					count2.setVisible(true);
					count3.setVisible(true);
					mGameOverScreen.get(1).setVisible(true);
					loadScreen(mGameOverScreen);

					msgText = new Text(
							0,
							0,
							mMsgFont,
							"Level Completed!",
							new TextOptions(HorizontalAlign.CENTER),
							getVertexBufferObjectManager());
					msgText.setPosition((CAMERA_WIDTH - msgText.getWidth())
							* 0.5f,
							(CAMERA_HEIGHT - msgText.getHeight()) * 0.5f);
					msgText.setScale(factorSize);
					// The modifier grows the text from scale 0 to 1 over 2 s, so it ends at full
					// size, not at factorSize.
					final ScaleModifier textScale = new ScaleModifier(2f, 0, 1);
					msgText.registerEntityModifier(textScale);
					mScene.getChildByIndex(LAYER_SCORE).attachChild(msgText);
					mLastState = mState;
					mState = PAUSE_STATE;
					break;
				}
				// Entered 2 s after a hit. With fewer than three hits it hides the icon for this
				// hit and opens the retry screen, and mLastState becomes ERROR_STATE so retry
				// resumes. The third hit switches to FAILED_STATE for the next frame. The banner
				// is shown either way.
				case ERROR_STATE:
					if (mError < 3) {
						switch (mError) {
						
						case 1:
							count1.setVisible(false);

							break;
						case 2:
							count2.setVisible(false);
							break;
						case 3:
							count3.setVisible(false);
							break;
						}
					
						mLastState = mState;
						mState = PAUSE_STATE;
						// The next button is hidden here, and its touch handler ignores taps while
						// it is hidden.
						mGameOverScreen.get(1).setVisible(false);
						loadScreen(mGameOverScreen);

						msgText = new Text(0, 0, mMsgFont,
								"Repeat To  Continue!", new TextOptions(
										HorizontalAlign.CENTER),
								getVertexBufferObjectManager());
						msgText.setPosition((CAMERA_WIDTH - msgText.getWidth())
								* 0.5f,
								(CAMERA_HEIGHT - msgText.getHeight()) * 0.5f);
						msgText.setScale(factorSize);
						final ScaleModifier textScale = new ScaleModifier(2f,
								0, 1);
						msgText.registerEntityModifier(textScale);
						mScene.getChildByIndex(LAYER_SCORE)
								.attachChild(msgText);
					} else {
						mState = FAILED_STATE;
					}
					isAdvVisible = true;
					showAds();
					break;

				// All three life icons are shown again because the level restarts with mError
				// reset.
				case FAILED_STATE:
					count1.setVisible(true);
					count2.setVisible(true);
					count3.setVisible(true);

					// mLastState set to FAILED_STATE makes the retry button reload the level from
					// scratch.
					mLastState = mState;
					mState = PAUSE_STATE;
					mGameOverScreen.get(1).setVisible(false);
					loadScreen(mGameOverScreen);

					msgText = new Text(0, 0, mMsgFont, "Level Failed!",
							new TextOptions(HorizontalAlign.CENTER),
							getVertexBufferObjectManager());
					msgText.setPosition((CAMERA_WIDTH - msgText.getWidth())
							* 0.5f,
							(CAMERA_HEIGHT - msgText.getHeight()) * 0.5f);
					msgText.setScale(factorSize);
					final ScaleModifier textScale = new ScaleModifier(2f, 0, 1);
					msgText.registerEntityModifier(textScale);
					mScene.getChildByIndex(LAYER_SCORE).attachChild(msgText);
					
					break;
				}

			}
		};
		this.mScene.registerUpdateHandler(spriteUpdateHandler);
		return this.mScene;
	}

	/**
	 * Started by each loadLevel and interrupted by loadLevelHandler. Its only work is posting the
	 * dialog to the UI thread.
	 */
	private Thread threadDialog;

	private TimerHandler loadLevelHandler;

	/**
	 * Built on the UI thread by LoadLevelThread and dismissed by loadLevelHandler.
	 */
	private ProgressDialog mProgress;

	/**
	 * Clamps the bee to the camera and zeroes its velocity when an edge test trips. Scaling
	 * happens about the sprite's centre, so each test adds half the difference between scaled and
	 * unscaled size. Example: width 100 and factorSize 0.6 give a scaled width of 60. The left
	 * test becomes x + 20 < 0, resetting x to 0, and the right test becomes x + 80 > CAMERA_WIDTH,
	 * resetting x to CAMERA_WIDTH - 100.
	 */
	void checkBoundaryCollision() {
		if (this.mBee.getX()
				- (this.mBee.getWidthScaled() - this.mBee.getWidth()) / 2
				- 0 < 0) {
			this.mBee.setX(0);
			HornetActivity.this.physicsHandler.setVelocity(0, 0);
		} else if (this.mBee.getX()
				+ this.mBee.getWidth()
				+ (this.mBee.getWidthScaled() - this.mBee.getWidth()) / 2 > CAMERA_WIDTH) {
			this.mBee.setX(CAMERA_WIDTH - this.mBee.getWidth());
			HornetActivity.this.physicsHandler.setVelocity(0, 0);
		}

		if (this.mBee.getY()
				- (this.mBee.getHeightScaled() - this.mBee.getHeight()) / 2
				- 0 < 0) {
			this.mBee.setY(0);
			HornetActivity.this.physicsHandler.setVelocity(0, 0);
		} else if (this.mBee.getY()
				+ this.mBee.getHeight()
				+ (this.mBee.getHeightScaled() - this.mBee.getHeight()) / 2 > CAMERA_HEIGHT) {
			this.mBee.setY(CAMERA_HEIGHT - this.mBee.getHeight());
			HornetActivity.this.physicsHandler.setVelocity(0, 0);
		}

	}

	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
	}

	/**
	 * Tilt maps straight to velocity: each axis value times mSensitivity, halved. Example: 2.0 on
	 * x with mSensitivity 250 gives 250 px/s. With tilt off, the stick listener sets the velocity
	 * and this method does nothing.
	 */
	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {

		if (mIsGravity) {
			pAccelerationData.setAccuracy(1);
			final float vX = pAccelerationData.getX() * mSensitivity / 2.0f;

			final float vY = pAccelerationData.getY() * mSensitivity / 2.0f;

			this.physicsHandler.setVelocity(vX, vY);
			checkBoundaryCollision();
		}
	}

	/**
	 * mMusic is null if audio loading failed. With sound off, or the game stopped on a hit or an
	 * outcome screen, it stays silent.
	 */
	@Override
	public void onResumeGame() {
		if (mMusic != null && mIsSound && mState == RUN_STATE)
			if (!mMusic.isPlaying()) {
				mMusic.play();
			}
		super.onResumeGame();
		// The sensor is enabled on each resume and disabled in onPauseGame, so tilt input arrives
		// only while the game runs.
		this.enableAccelerationSensor(this);

	}

	@Override
	public void onPauseGame() {
		if (mMusic != null)
			if (mMusic.isPlaying()) {
				mMusic.pause();
			}
		super.onPauseGame();
		this.disableAccelerationSensor();
	}

	@Override
	protected void onDestroy() {
		// Releases the banner before the activity is torn down.
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Builds the retry, next and exit buttons once, each with its own texture, and hands each to
	 * UISprite with size and margin fractions of the screen. All three use width 0.17, height 0.12
	 * and top margin 0.8. Each left margin is the previous one plus 0.2925, which is 0.17 +
	 * 0.1225.
	 */
	private void loadGameOverScreen() {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// These locals shadow the fields with the same values, and the touch handlers below
		// capture them.
		final Display display = getWindowManager().getDefaultDisplay();
		final int CAMERA_WIDTH = display.getWidth();
		final int CAMERA_HEIGHT = display.getHeight();

		// Not loaded here. loadScreen loads each button's texture when a screen opens, and
		// unloadScreen unloads it again.
		BitmapTextureAtlas repeatTexture = new BitmapTextureAtlas(
				getTextureManager(), 512, 512, TextureOptions.NEAREST);

		TextureRegion repeatTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(repeatTexture, this, "repeatButton.png", 0, 0);

		// Centres a row three buttons wide and a block two buttons plus 100 px high.
		Sprite repeatSprite = new Sprite(getCenter(CAMERA_WIDTH,
				repeatTextureRegion.getWidth() * 3),
				getCenter(CAMERA_HEIGHT,
						repeatTextureRegion.getHeight() * 2 + 100),
				repeatTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent t, float x, float y) {
				// Puts the bee back at the centre and re-attaches its physics, then acts on
				// mLastState. After a hit, the level resumes where it stopped, with new speeds and
				// a new safe period. After a completed or failed level, the same level reloads
				// with no hits. Finally it removes the message and buttons and hides the banner.
				if (t.isActionDown()) {
					mScene.getChildByIndex(LAYER_BEE).setVisible(true);
					mBee.setVisible(true);
					mBee.unregisterUpdateHandler(physicsHandler);
					mBee.registerUpdateHandler(physicsHandler);
					mBee.setX(CAMERA_WIDTH / 2);
					mBee.setY(CAMERA_HEIGHT / 2);
					switch (mLastState) {
					case ERROR_STATE:
						// Both axes of each balloon get the same random speed, from 30 to 80.
						for (RunnerS bb : mBaloons.baloons) {
							bb.getmPhysicsHandler().setVelocity(
									MathUtils.random(30,80));
						}

						for (HornetsScenary os : mScenary)
							for (Runner rr : os.hornets)
							{
								// Groups with scenario 1 get a random speed from their base
								// velocity to double it; other groups get their base velocity.
								// Both direction fields are set to 1 either way.
								if (os.getScenary() == 1) {
									rr.getmPhysicsHandler().setVelocity(
											MathUtils.random(
													os.getVelocity(),
													os.getVelocity() * 2));
									rr.xDirection = 1;
									rr.yDirection = 1;

								} else {
									rr.getmPhysicsHandler().setVelocity(
											os.getVelocity());
									rr.xDirection = 1;
									rr.yDirection = 1;

								}

							}
						// safeEndHandler was reset when it last fired, so it runs the full 3 s
						// again. mSafe is re-attached so the marker shows.
						mScene.registerUpdateHandler(safeEndHandler);
						mIsSafe = true;
						isRunning = true;
						mState = RUN_STATE;
						mTime = System.currentTimeMillis();
						mScene.getChildByIndex(LAYER_BEE).attachChild(mSafe);
						mBlood.setVisible(false);
						if (mIsSound)
							mMusic.play();
						break;
					// The level number is left as it is, so retrying after a completed level
					// replays it. The safe-period timer starts through loadLevelHandler, which
					// loadLevel registers.
					case NEXT_STATE:
						mError = 0;
						unloadLevel();
						loadLevel(mlevel);
						mIsSafe = true;
						isRunning = true;
						mState = RUN_STATE;
						mTime = System.currentTimeMillis();
						break;
					case FAILED_STATE:
						mError = 0;
						unloadLevel();
						loadLevel(mlevel);
						mIsSafe = true;
						isRunning = true;
						mState = RUN_STATE;
						mBlood.setVisible(false);
						mTime = System.currentTimeMillis();
						break;
					}
					// msgText is the message attached by whichever outcome state opened this
					// screen.
					mScene.getChildByIndex(LAYER_SCORE).detachChild(msgText);
					unloadScreen(mGameOverScreen);
					isAdvVisible = false;
					showAds();
					return true;
				}
				return false;

			}
		};
		UISprite repeatButton = new UISprite(CAMERA_WIDTH, CAMERA_HEIGHT, repeatSprite);
		repeatButton.width = 0.17f;
		repeatButton.height = 0.12f;
		repeatButton.leftMargin = 0.1225f;
		repeatButton.topMargin = 0.8f;
		repeatButton.SetProperties();

		mGameOverScreen.add(repeatButton.sprite);

		BitmapTextureAtlas nextTexture = new BitmapTextureAtlas(
				getTextureManager(), 256, 128, TextureOptions.NEAREST);

		mEngine.getTextureManager().loadTexture(nextTexture);
		TextureRegion nextTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(nextTexture, this, "submitButton.png", 0, 0);
		Sprite nextSprite = new Sprite(getCenter(CAMERA_WIDTH,
				nextTextureRegion.getWidth() * 3)
				+ nextTextureRegion.getWidth() * 2, getCenter(CAMERA_HEIGHT,
				nextTextureRegion.getHeight() * 2 + 100), nextTextureRegion,
				getVertexBufferObjectManager()) {
			// Next-level button. It advances the level, capped at the last level (40),
			// and stores it as "openlevels" before reloading. Hidden, it takes no tap.
			public boolean onAreaTouched(TouchEvent t, float x, float y) {

				if (t.isActionDown() && isVisible()) {

					mError = 0;
					unloadLevel();
					mlevel++;
					if (mlevel > 40)
						mlevel = 40;
					// commit writes synchronously. The stored value is the new level: finishing
					// level 7 stores 8, and finishing 40 stores 40.
					preferences.edit().putInt("openlevels", mlevel).commit();
					mScene.getChildByIndex(LAYER_SCORE).detachChild(msgText);
					unloadScreen(mGameOverScreen);
					loadLevel(mlevel);
					mIsSafe = true;
					isRunning = true;
					mState = RUN_STATE;
					isAdvVisible = false;
					showAds();
					return true;
				}

				return false;
			}
		};
		UISprite nextButton = new UISprite(CAMERA_WIDTH, CAMERA_HEIGHT, nextSprite);
		nextButton.width = 0.17f;
		nextButton.height = 0.12f;
		nextButton.leftMargin = 0.41500002f;
		nextButton.topMargin = 0.8f;
		nextButton.SetProperties();

		mGameOverScreen.add(nextButton.sprite);

		BitmapTextureAtlas exitTexture = new BitmapTextureAtlas(
				getTextureManager(), 256, 128, TextureOptions.NEAREST);

		mEngine.getTextureManager().loadTexture(exitTexture);
		TextureRegion exitTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(exitTexture, this, "exitButton.png", 0, 0);
		Sprite exitSprite = new Sprite(getCenter(CAMERA_WIDTH,
				exitTextureRegion.getWidth() * 3), getCenter(CAMERA_HEIGHT,
				exitTextureRegion.getHeight() * 2 + 100) + 100
				+ exitTextureRegion.getHeight(), exitTextureRegion,
				getVertexBufferObjectManager()) {
			// finish ends the activity; the banner is still hidden through showAds afterwards.
			public boolean onAreaTouched(TouchEvent t, float x, float y) {
				if (t.isActionDown()) {
					finish();
					isAdvVisible = false;
					showAds();
					return true;
				}
				return false;
			}
		};
		UISprite exitButton = new UISprite(CAMERA_WIDTH, CAMERA_HEIGHT, exitSprite);
		exitButton.width = 0.17f;
		exitButton.height = 0.12f;
		exitButton.leftMargin = 0.7075f;
		exitButton.topMargin = 0.8f;
		exitButton.SetProperties();

		mGameOverScreen.add(exitButton.sprite);
	}

	/**
	 * Offset that centres size inside total. Example: total 800 and size 300 give 250; the result
	 * is negative when size exceeds total.
	 */
	public float getCenter(float total, float size) {
		return (total - size) / 2;
	}

	/**
	 * Euclidean distance between the two points, used for the contact tests.
	 */
	private float dist(float hPosX, float hPosY, float bPosX, float bPosY) {

		float dx = hPosX - bPosX;
		float dy = hPosY - bPosY;
		return (float) Math.sqrt(dx * dx + dy * dy);

	}

	/**
	 * Undoes loadScreen: detaches each sprite, removes its touch area and unloads its texture. The
	 * sprites stay in the list for the next screen.
	 */
	private void unloadScreen(ArrayList<Sprite> screen) {
		for (Sprite sprite : screen) {

			mScene.detachChild(sprite);

			mScene.unregisterTouchArea(sprite);
			mEngine.getTextureManager().unloadTexture(
					sprite.getTextureRegion().getTexture());

		}

	}

	/**
	 * Attaches the buttons to the scene itself rather than to a layer, so they draw after all
	 * three layers. Registering touch areas is what lets their onAreaTouched run.
	 */
	private void loadScreen(ArrayList<Sprite> screen) {
		for (Sprite sprite : screen) {
			mScene.attachChild(sprite);
			mScene.registerTouchArea(sprite);
			mEngine.getTextureManager().loadTexture(
					sprite.getTextureRegion().getTexture());
		}
	}

	/**
	 * The engine lock keeps the update thread from walking the scene while a touch handler
	 * detaches the level's sprites and unloads their textures.
	 */
	private void unloadLevel() {

		final EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();

		mainBackground.detachSelf();
		mOnBackGroundTexture.unload();
		mHornetTextureAtlas.unload();
		mBaloonTextureAtlas.unload();
		// The atlases for extra hornet groups exist only after a level with level2 or level3 has
		// loaded, hence the null checks.
		if (mHornet2TextureAtlas != null)
			mHornet2TextureAtlas.unload();
		if (mHornet3TextureAtlas != null)
			mHornet3TextureAtlas.unload();
		for (RunnerS bb : mBaloons.baloons) {
			bb.detachSelf();
		}

		for (HornetsScenary os : mScenary)
			for (Runner rr : os.hornets)

				rr.detachSelf();

		engineLock.unlock();

	}

	/**
	 * Reads one level entry, then builds its background, 15 balloons and main hornet group, and
	 * adds up to two extra groups named by level2 and level3. It also starts the loading dialog
	 * and registers loadLevelHandler, which closes it 0.6 s later. A level already on screen has
	 * to be removed with unloadLevel before this runs.
	 */
	private void loadLevel(int level) {
		mScenary.clear();
		System.gc();
		int nKiller = 0;
		String background = null;
		String hornet = null;
		int velocity = 0;
		int level2 = 0;
		int level3 = 0;
		int scenary = 0;

		final AssetManager assetManager = getAssets();
		threadDialog = new Thread(new LoadLevelThread());
		threadDialog.start();
		mScene.registerUpdateHandler(loadLevelHandler);
		// Any read or parse error is swallowed, leaving the defaults above: no background or
		// hornet file, zero hornets and scenary 0.
		try {
			final InputStream inputStream = assetManager
					.open("level/levels.xml");
			if (inputStream != null) {

				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				dbf.setValidating(false);
				dbf.setIgnoringComments(false);
				dbf.setIgnoringElementContentWhitespace(true);
				dbf.setNamespaceAware(true);

				DocumentBuilder db = dbf.newDocumentBuilder();

				Document document = db.parse(inputStream);
				Element element = document.getDocumentElement();
				NodeList entitiesItemsNodList = element
						.getElementsByTagName("level");
				// Levels count from 1: level 1 reads the first level element.
				Element levElement = (Element) entitiesItemsNodList
						.item(level - 1);

				// nKiller gives the number of hornets, background and hornet name image files,
				// level2 and level3 name other entries whose hornets are added (0 for none), and
				// scenary picks the HornetsScenary class.
				nKiller = Integer.parseInt(levElement.getAttribute("nKiller"));
				background = levElement.getAttribute("background");
				hornet = levElement.getAttribute("hornet");
				velocity = Integer.parseInt(levElement.getAttribute("velocity"));
				level2 = Integer.parseInt(levElement.getAttribute("level2"));
				level3 = Integer.parseInt(levElement.getAttribute("level3"));
				scenary = Integer.parseInt(levElement.getAttribute("scenary"));
				inputStream.close();
			}
		} catch (final Exception e) {
		}

		// The background is loaded at 0,0 of a 1024x1024 atlas and stretched on each axis to the
		// camera size. Example: a 1024x600 image on a 1280x720 camera scales by 1.25 and 1.2.
		mOnBackGroundTexture = new BitmapTextureAtlas(getTextureManager(),
				1024, 1024, TextureOptions.BILINEAR);
		this.mBackGroundRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mOnBackGroundTexture, this, background, 0, 0);
		this.mOnBackGroundTexture.load();
		mHornetTextureAtlas = new BuildableBitmapTextureAtlas(
				getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		mHornetTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mHornetTextureAtlas, this, hornet, 3, 1);
		try {
			mHornetTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			mHornetTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}

		mSafe = new Sprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2, this.mSafeRegion,
				this.getVertexBufferObjectManager());
		this.mSafe.setScale(factorSize);
		this.mScene.getChildByIndex(LAYER_BEE).attachChild(mSafe);

		this.mainBackground = new Sprite(0, 0, this.mBackGroundRegion,
				HornetActivity.this.getVertexBufferObjectManager());
		// Scaling about the top-left corner keeps the stretched image anchored at the origin.
		this.mainBackground.setScaleCenter(0f, 0f);
		this.mainBackground.setScale(CAMERA_WIDTH
				/ this.mainBackground.getWidth(), CAMERA_HEIGHT
				/ this.mainBackground.getHeight());
		// Used as the scene background, so it is drawn under all layers.
		this.mScene.setBackground(new SpriteBackground(this.mainBackground));

		mBaloonTextureAtlas = new BuildableBitmapTextureAtlas(
				getTextureManager(), 128, 128, TextureOptions.BILINEAR);
		mBaloonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBaloonTextureAtlas, this, "baloon.png");
		try {
			mBaloonTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			mBaloonTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}

		ArrayList<RunnerS> balloons = new ArrayList<RunnerS>();
		// Fifteen balloons at random positions, with the third and fourth constructor arguments
		// each random from 60 to 120. Each balloon gets its own deep copy of the sway modifier,
		// because a modifier keeps its own elapsed time.
		for (int i = 0; i < 15; i++) {
			int vel = MathUtils.random(-mVelBaloon * 2, mVelBaloon);
			balloons.add(new RunnerS(MathUtils.random(0, CAMERA_WIDTH), MathUtils
					.random(0, CAMERA_HEIGHT), MathUtils.random(60, 120),
					MathUtils.random(60, 120), mBaloonTextureRegion,
					this.getVertexBufferObjectManager()));

		}
		mBaloons = new Baloons(balloons);

		for (RunnerS rr : mBaloons.baloons) {
			rr.registerEntityModifier(baloonModifier.deepCopy());
			rr.setScale(factorSize);
			rr.setBound(CAMERA_WIDTH, CAMERA_HEIGHT);
			mScene.getChildByIndex(LAYER_BEE).attachChild(rr);
		}
		ArrayList<Runner> hornets = new ArrayList<Runner>();
		// Scenario 1 scatters the hornets at random points with per-hornet speeds from velocity to
		// double it. Every other scenario starts all hornets at the centre with equal speed.
		if (scenary == 1) {
			for (int i = 0; i < nKiller; i++) {
				hornets.add(new Runner(MathUtils.random(0, CAMERA_WIDTH),
						MathUtils.random(0, CAMERA_HEIGHT), MathUtils.random(
								velocity, velocity * 2), MathUtils.random(
								velocity, velocity * 2), mHornetTextureRegion,
						this.getVertexBufferObjectManager()));

			}
		} else {
			for (int i = 0; i < nKiller; i++) {
				hornets.add(new Runner((CAMERA_WIDTH / 2), (CAMERA_HEIGHT / 2),
						velocity, velocity, mHornetTextureRegion,
						this.getVertexBufferObjectManager()));

			}

		}
		HornetsScenary hornetsScenary = null;
		// scenary picks one of six HornetsScenary classes, each bounded to the camera size.
		switch (scenary) {
		case 1:
			hornetsScenary = new HornetsScenary1(hornets, level);
			hornetsScenary.setBound(CAMERA_WIDTH, CAMERA_HEIGHT);

			break;
		case 2:
			hornetsScenary = new HornetsScenary2(hornets, level);
			hornetsScenary.setBound(CAMERA_WIDTH, CAMERA_HEIGHT);
			break;
		case 3:
			hornetsScenary = new HornetsScenary3(hornets, level);
			hornetsScenary.setBound(CAMERA_WIDTH, CAMERA_HEIGHT);
			break;
		case 4:
			hornetsScenary = new HornetsScenary4(hornets, level);
			hornetsScenary.setBound(CAMERA_WIDTH, CAMERA_HEIGHT);
			break;
		case 5:
			hornetsScenary = new HornetsScenary5(hornets, level);
			hornetsScenary.setBound(CAMERA_WIDTH, CAMERA_HEIGHT);
			break;
		case 6:
			hornetsScenary = new HornetsScenary6(hornets, level);
			hornetsScenary.setBound(CAMERA_WIDTH, CAMERA_HEIGHT);
			break;
		}

		// Each hornet is animated at 100 ms per frame, scaled, bounded and attached to the bee
		// layer after the balloons, so hornets draw over them.
		for (Runner rr : hornetsScenary.hornets) {
			rr.animate(100);
			rr.setScale(factorSize);
			rr.setBound(CAMERA_WIDTH, CAMERA_HEIGHT);
			mScene.getChildByIndex(LAYER_BEE).attachChild(rr);

		}
		hornetsScenary.setVelocity(velocity);
		hornetsScenary.setScenary(scenary);
		mScenary.add(hornetsScenary);
		// Extra groups take their hornets from other level entries. nH 2 or 3 chooses which extra
		// atlas holds the texture, so at most two extra groups can have their own atlas.
		if (level2 != 0)
			mScenary.add(loadHornets(level2, 2));
		if (level3 != 0)
			mScenary.add(loadHornets(level3, 3));
	}

	/**
	 * Builds an extra hornet group from the entry at index level - 1, using its nKiller, hornet,
	 * velocity and scenary but not its background or extras. Unlike loadLevel, scenario 1 here
	 * also starts every hornet at the centre, with speeds still random from velocity to double it.
	 */
	private HornetsScenary loadHornets(int level, int nH) {
		int nKiller = 0;
		String hornet = null;
		ArrayList<Runner> hornets;
		int velocity = 0;
		int scenary = 0;
		final AssetManager assetManager = getAssets();

		try {
			final InputStream inputStream = assetManager
					.open("level/levels.xml");
			if (inputStream != null) {

				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				dbf.setValidating(false);
				dbf.setIgnoringComments(false);
				dbf.setIgnoringElementContentWhitespace(true);
				dbf.setNamespaceAware(true);

				DocumentBuilder db = dbf.newDocumentBuilder();

				Document document = db.parse(inputStream);
				Element element = document.getDocumentElement();
				NodeList entitiesItemsNodList = element
						.getElementsByTagName("level");
				Element levElement = (Element) entitiesItemsNodList
						.item(level - 1);

				nKiller = Integer.parseInt(levElement.getAttribute("nKiller"));
				hornet = levElement.getAttribute("hornet");
				velocity = Integer.parseInt(levElement.getAttribute("velocity"));
				scenary = Integer.parseInt(levElement.getAttribute("scenary"));

				inputStream.close();
			}
		} catch (final Exception e) {
		}
		TiledTextureRegion hornetTextureRegion;
		// Any nH other than 2 uses the third atlas.
		if (nH == 2) {
			mHornet2TextureAtlas = new BuildableBitmapTextureAtlas(
					getTextureManager(), 256, 128, TextureOptions.BILINEAR);
			hornetTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mHornet2TextureAtlas, this, hornet, 3,
							1);
			try {
				mHornet2TextureAtlas
						.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
								0, 0, 1));
				mHornet2TextureAtlas.load();
			} catch (final TextureAtlasBuilderException e) {
				e.printStackTrace();
			}
		} else {
			mHornet3TextureAtlas = new BuildableBitmapTextureAtlas(
					getTextureManager(), 256, 128, TextureOptions.BILINEAR);
			hornetTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mHornet3TextureAtlas, this, hornet, 3,
							1);
			try {
				mHornet3TextureAtlas
						.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
								0, 0, 1));
				mHornet3TextureAtlas.load();
			} catch (final TextureAtlasBuilderException e) {
				e.printStackTrace();
			}
		}

		hornets = new ArrayList<Runner>();
		if (scenary == 1) {
			for (int i = 0; i < nKiller; i++) {
				hornets.add(new Runner((CAMERA_WIDTH / 2), (CAMERA_HEIGHT / 2),
						MathUtils.random(velocity, velocity * 2), MathUtils
								.random(velocity, velocity * 2),
						hornetTextureRegion, this.getVertexBufferObjectManager()));

			}
		} else {
			for (int i = 0; i < nKiller; i++) {
				hornets.add(new Runner((CAMERA_WIDTH / 2), (CAMERA_HEIGHT / 2),
						velocity, velocity, hornetTextureRegion,
						this.getVertexBufferObjectManager()));

			}
		}
		HornetsScenary hornetsScenary = null;
		switch (scenary) {
		case 1:
			hornetsScenary = new HornetsScenary1(hornets, level);
			hornetsScenary.setBound(CAMERA_WIDTH, CAMERA_HEIGHT);
			break;
		case 2:
			hornetsScenary = new HornetsScenary2(hornets, level);
			hornetsScenary.setBound(CAMERA_WIDTH, CAMERA_HEIGHT);
			break;
		case 3:
			hornetsScenary = new HornetsScenary3(hornets, level);
			hornetsScenary.setBound(CAMERA_WIDTH, CAMERA_HEIGHT);
			break;
		case 4:
			hornetsScenary = new HornetsScenary4(hornets, level);
			hornetsScenary.setBound(CAMERA_WIDTH, CAMERA_HEIGHT);
			break;
		case 5:
			hornetsScenary = new HornetsScenary5(hornets, level);
			hornetsScenary.setBound(CAMERA_WIDTH, CAMERA_HEIGHT);
			break;
		case 6:
			hornetsScenary = new HornetsScenary6(hornets, level);
			hornetsScenary.setBound(CAMERA_WIDTH, CAMERA_HEIGHT);
			break;
		}

		// Stores the base velocity on the group; the retry button reads it back through
		// getVelocity to restart its hornets.
		hornetsScenary.setVelocity(velocity);

		for (Runner rr : hornetsScenary.hornets) {
			rr.animate(100);
			rr.setScale(factorSize);
			rr.setBound(CAMERA_WIDTH, CAMERA_HEIGHT);
			mScene.getChildByIndex(LAYER_BEE).attachChild(rr);

		}
		return hornetsScenary;
	}

}
