/* Stand-in for AndEngine's BaseGameActivity: an Activity that makes the engine, puts its view on screen, creates the game and runs the engine while resumed. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.util.debug.Debug;

public abstract class BaseGameActivity extends Activity {

	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private SensorEventListener mAccelerationSensorListener;

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources();

	public abstract Scene onCreateScene();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// Everything is made in one go here; AndEngine waits for the GL surface and hands
		// callbacks to onCreateResources, onCreateScene and onPopulateScene.
		mEngine = new Engine(onCreateEngineOptions());
		onSetContentView();
		onCreateResources();
		mEngine.setScene(onCreateScene());
		onGameCreated();
	}

	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		setContentView(mRenderSurfaceView, createSurfaceViewLayoutParams());
	}

	protected FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeGame();
	}

	@Override
	protected void onPause() {
		onPauseGame();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		onGameDestroyed();
		try {
			onDestroyResources();
		} catch (final Exception e) {
			Debug.e(e);
		}
		super.onDestroy();
	}

	public void onGameCreated() {
	}

	public void onResumeGame() {
		mEngine.start();
	}

	public void onPauseGame() {
		mEngine.stop();
	}

	public void onGameDestroyed() {
	}

	/** Nothing holds native resources here. */
	public void onDestroyResources() throws Exception {
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public SoundManager getSoundManager() {
		return mEngine.getSoundManager();
	}

	public MusicManager getMusicManager() {
		return mEngine.getMusicManager();
	}

	/** Passes the accelerometer's x and y to the listener; returns whether there is an accelerometer to listen to. */
	public boolean enableAccelerationSensor(final IAccelerationListener pAccelerationListener) {
		final SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		final Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) {
			return false;
		}
		disableAccelerationSensor();
		mAccelerationSensorListener = new SensorEventListener() {

			private AccelerationData mAccelerationData = new AccelerationData(0, 0);

			@Override
			public void onSensorChanged(final SensorEvent pEvent) {
				// The device's raw x and y are passed on; AndEngine's AccelerationData also keeps
				// z and turns the axes to match the display rotation.
				mAccelerationData = new AccelerationData(pEvent.values[0], pEvent.values[1]);
				mAccelerationData.setAccuracy(pEvent.accuracy);
				pAccelerationListener.onAccelerationChanged(mAccelerationData);
			}

			@Override
			public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
				mAccelerationData.setAccuracy(pAccuracy);
				pAccelerationListener.onAccelerationAccuracyChanged(mAccelerationData);
			}
		};
		return sensorManager.registerListener(mAccelerationSensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public boolean disableAccelerationSensor() {
		if (mAccelerationSensorListener == null) {
			return false;
		}
		((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(mAccelerationSensorListener);
		mAccelerationSensorListener = null;
		return true;
	}
}
