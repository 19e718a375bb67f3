/* Stand-in for AndEngine's ScaleModifier: scales an entity from one scale to another over a duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleModifier extends SpanModifier {

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		super(pDuration, pFromScale, pToScale);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pValue) {
		pEntity.setScale(pValue);
	}

	@Override
	public ScaleModifier deepCopy() {
		return new ScaleModifier(mDuration, mFromValue, mToValue);
	}
}
