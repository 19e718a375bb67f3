/* Stand-in for AndEngine's LoopEntityModifier: runs its modifier again and again, forever. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class LoopEntityModifier extends EntityModifier {

	private final EntityModifier mModifier;

	/**
	 * Only the endless loop exists here; AndEngine's class also takes a loop count.
	 */
	public LoopEntityModifier(final EntityModifier pModifier) {
		mModifier = pModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float used = 0;
		while (used < pSecondsElapsed) {
			final float step = mModifier.onUpdate(pSecondsElapsed - used, pEntity);
			if (mModifier.isFinished()) {
				mModifier.reset();
			}
			if (step <= 0) {
				break;
			}
			used += step;
		}
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		mModifier.reset();
	}

	@Override
	public LoopEntityModifier deepCopy() {
		return new LoopEntityModifier(mModifier.deepCopy());
	}
}
