/* Stand-in for AndEngine's WakeLockOptions: the wake lock the game asks for. */
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
