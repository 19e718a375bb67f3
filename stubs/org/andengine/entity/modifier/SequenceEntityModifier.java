/* Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after the other. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class SequenceEntityModifier extends EntityModifier {

	private final EntityModifier[] mModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final EntityModifier... pModifiers) {
		// An empty list is accepted here and counts as finished at once, while AndEngine's
		// sequence throws when given no modifiers.
		mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float used = 0;
		while (mCurrentIndex < mModifiers.length) {
			final EntityModifier current = mModifiers[mCurrentIndex];
			used += current.onUpdate(pSecondsElapsed - used, pEntity);
			if (!current.isFinished()) {
				break;
			}
			mCurrentIndex++;
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mCurrentIndex >= mModifiers.length;
	}

	@Override
	public void reset() {
		mCurrentIndex = 0;
		for (final EntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}

	@Override
	public SequenceEntityModifier deepCopy() {
		final EntityModifier[] modifiers = new EntityModifier[mModifiers.length];
		for (int i = 0; i < modifiers.length; i++) {
			modifiers[i] = mModifiers[i].deepCopy();
		}
		return new SequenceEntityModifier(modifiers);
	}
}
