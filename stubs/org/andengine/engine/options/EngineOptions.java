/* Stand-in for AndEngine's EngineOptions: holds the options the game sets; nothing here depends on them. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {

	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final RatioResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final TouchOptions mTouchOptions = new TouchOptions();
	private WakeLockOptions mWakeLockOptions;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mFullscreen = pFullscreen;
		mScreenOrientation = pScreenOrientation;
		mResolutionPolicy = pResolutionPolicy;
		mCamera = pCamera;
	}

	public AudioOptions getAudioOptions() {
		return mAudioOptions;
	}

	public TouchOptions getTouchOptions() {
		return mTouchOptions;
	}

	public void setWakeLockOptions(final WakeLockOptions pWakeLockOptions) {
		mWakeLockOptions = pWakeLockOptions;
	}

	public static class AudioOptions {

		/**
		 * Nothing reads these flags here; in AndEngine they decide whether the engine creates its
		 * music and sound managers.
		 */
		private boolean mNeedsMusic, mNeedsSound;

		public void setNeedsMusic(final boolean pNeedsMusic) {
			mNeedsMusic = pNeedsMusic;
		}

		public void setNeedsSound(final boolean pNeedsSound) {
			mNeedsSound = pNeedsSound;
		}
	}

	public static class TouchOptions {

		private boolean mNeedsMultiTouch;

		public void setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
			mNeedsMultiTouch = pNeedsMultiTouch;
		}
	}
}
