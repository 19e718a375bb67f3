/* Stand-in helper for AndEngine's from-to modifiers: moves one value from a start to an end over a duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

abstract class SpanModifier extends EntityModifier {

	final float mDuration, mFromValue, mToValue;
	private float mSecondsElapsed;

	SpanModifier(final float pDuration, final float pFromValue, final float pToValue) {
		mDuration = pDuration;
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	protected abstract void onSetValue(Entity pEntity, float pValue);

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if (isFinished()) {
			return 0;
		}
		final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		// The change is always linear here; AndEngine's span modifiers can also take an ease
		// function.
		final float percent = mDuration <= 0 ? 1 : mSecondsElapsed / mDuration;
		onSetValue(pEntity, mFromValue + (mToValue - mFromValue) * percent);
		return used;
	}

	@Override
	public boolean isFinished() {
		return mSecondsElapsed >= mDuration;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
	}
}
