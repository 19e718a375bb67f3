/* Stand-in for AndEngine's BaseOnScreenControl: a scene with a base and a knob sprite; a touch held on the base sets values -1..1, reported every few seconds. */
package org.andengine.engine.camera.hud.controls;

import android.view.MotionEvent;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * This is a plain Scene here, unlike AndEngine's control, which is a HUD placed relative to the
 * camera.
 */
public abstract class BaseOnScreenControl extends Scene {

	private final Sprite mControlBase;
	private final Sprite mControlKnob;
	private float mValueX, mValueY;
	private boolean mTouchHeld;

	public BaseOnScreenControl(final float pX, final float pY, final ITextureRegion pControlBaseTextureRegion,
			final ITextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager);
		mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion, pVertexBufferObjectManager);
		attachChild(mControlBase);
		attachChild(mControlKnob);
		setValues(0, 0);
		registerUpdateHandler(new TimerHandler(pTimeBetweenUpdates, pTimerHandler -> {
			pTimerHandler.reset();
			onControlChange(mValueX, mValueY);
		}));
	}

	/** Reports the current values; called every timeBetweenUpdates seconds. */
	protected abstract void onControlChange(float pValueX, float pValueY);

	public Sprite getControlBase() {
		return mControlBase;
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float halfWidth = mControlBase.getWidth() / 2;
		final float halfHeight = mControlBase.getHeight() / 2;
		final float valueX = (pSceneTouchEvent.getX() - mControlBase.getX() - halfWidth) / halfWidth;
		final float valueY = (pSceneTouchEvent.getY() - mControlBase.getY() - halfHeight) / halfHeight;
		final int action = pSceneTouchEvent.getAction();
		if (pSceneTouchEvent.isActionDown()) {
			mTouchHeld = Math.abs(valueX) <= 1 && Math.abs(valueY) <= 1;
		}
		if (!mTouchHeld) {
			setValues(0, 0);
			return false;
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mTouchHeld = false;
			setValues(0, 0);
		} else {
			setValues(valueX, valueY);
		}
		return true;
	}

	private void setValues(final float pValueX, final float pValueY) {
		mValueX = Math.max(-1, Math.min(1, pValueX));
		mValueY = Math.max(-1, Math.min(1, pValueY));
		// The knob sits in the middle of the base, moved by the values.
		final float centreX = mControlBase.getX() + mControlBase.getWidth() / 2 * (1 + mValueX);
		final float centreY = mControlBase.getY() + mControlBase.getHeight() / 2 * (1 + mValueY);
		mControlKnob.setPosition(centreX - mControlKnob.getWidth() / 2, centreY - mControlKnob.getHeight() / 2);
	}
}
