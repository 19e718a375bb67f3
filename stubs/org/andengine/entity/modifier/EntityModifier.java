/* Stand-in for AndEngine's entity modifier base: changes an entity over time; the entity drops it once finished. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public abstract class EntityModifier {

	/** Advances by at most pSecondsElapsed, applies the value to the entity and returns the seconds used. */
	public abstract float onUpdate(float pSecondsElapsed, Entity pEntity);

	public abstract boolean isFinished();

	public abstract void reset();

	/** A new modifier with the same settings, started afresh, for another entity. */
	public abstract EntityModifier deepCopy();
}
