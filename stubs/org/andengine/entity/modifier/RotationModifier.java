/* Stand-in for AndEngine's RotationModifier: turns an entity from one angle to another over a duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class RotationModifier extends SpanModifier {

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		super(pDuration, pFromRotation, pToRotation);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pValue) {
		pEntity.setRotation(pValue);
	}

	@Override
	public RotationModifier deepCopy() {
		return new RotationModifier(mDuration, mFromValue, mToValue);
	}
}
