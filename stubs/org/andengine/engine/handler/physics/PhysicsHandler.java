/* Stand-in for AndEngine's PhysicsHandler: moves its entity by its velocity times the elapsed seconds. */
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

public class PhysicsHandler implements IUpdateHandler {

	private final Entity mEntity;
	private float mVelocityX, mVelocityY;

	public PhysicsHandler(final Entity pEntity) {
		mEntity = pEntity;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// Only velocity is applied here; AndEngine's handler also applies acceleration and angular
		// velocity.
		mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed,
				mEntity.getY() + mVelocityY * pSecondsElapsed);
	}

	@Override
	public void reset() {
		mVelocityX = 0;
		mVelocityY = 0;
	}

	public void setVelocity(final float pVelocity) {
		setVelocity(pVelocity, pVelocity);
	}

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	public void setVelocityX(final float pVelocityX) {
		mVelocityX = pVelocityX;
	}

	public void setVelocityY(final float pVelocityY) {
		mVelocityY = pVelocityY;
	}

	public float getVelocityX() {
		return mVelocityX;
	}

	public float getVelocityY() {
		return mVelocityY;
	}
}
