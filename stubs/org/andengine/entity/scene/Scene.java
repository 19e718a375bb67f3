/* Stand-in for AndEngine's Scene: the root entity; passes touches to its child scene, then to its touch areas, and updates the child scene too. */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private final ArrayList<Entity> mTouchAreas = new ArrayList<Entity>();
	private Scene mChildScene;
	private SpriteBackground mBackground;

	public void registerTouchArea(final Entity pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final Entity pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void setBackground(final SpriteBackground pBackground) {
		mBackground = pBackground;
	}

	public void setChildScene(final Scene pChildScene) {
		mChildScene = pChildScene;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mChildScene != null) {
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	/** Returns whether someone took the touch. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (mChildScene != null && mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		// From the last registered down, by index: handlers unregister areas while running.
		for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
			if (i >= mTouchAreas.size()) {
				continue;
			}
			final Entity area = mTouchAreas.get(i);
			if (area.contains(x, y)) {
				final float[] local = area.convertSceneToLocalCoordinates(x, y);
				if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					return true;
				}
			}
		}
		return false;
	}
}
