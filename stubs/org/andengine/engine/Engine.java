/* Stand-in for AndEngine's Engine: while started it ticks on the main looper (update handlers, then the scene) and passes touches to the scene. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {

	private static final long TICK_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final EngineLock mEngineLock = new EngineLock();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	/**
	 * These managers are always created here, unlike AndEngine, which creates the sound and music
	 * managers only when the audio options ask for them and otherwise throws from their getters.
	 */
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	/**
	 * Ticks run on the main looper here, unlike AndEngine, which runs its updates on its own
	 * update thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = this::tick;
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickMillis = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, TICK_MILLIS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	private void tick() {
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - mLastTickMillis) / 1000f;
		mLastTickMillis = now;
		mEngineLock.lock();
		try {
			// Backward by index: handlers may unregister themselves or register others.
			for (int i = mUpdateHandlers.size() - 1; i >= 0; i--) {
				if (i < mUpdateHandlers.size()) {
					mUpdateHandlers.get(i).onUpdate(secondsElapsed);
				}
			}
			if (mScene != null) {
				mScene.onUpdate(secondsElapsed);
			}
		} finally {
			mEngineLock.unlock();
		}
		if (mRunning) {
			mHandler.postDelayed(mTick, TICK_MILLIS);
		}
	}

	/** Called by the RenderSurfaceView; the camera is the screen, so view coordinates are scene coordinates. */
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		mEngineLock.lock();
		try {
			if (mScene != null) {
				mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getActionMasked(), pMotionEvent.getX(),
						pMotionEvent.getY()));
			}
		} finally {
			mEngineLock.unlock();
		}
		return true;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public EngineLock getEngineLock() {
		return mEngineLock;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	/** Held while the engine updates the scene or passes it a touch. */
	public static class EngineLock extends ReentrantLock {
	}
}
