/* Stand-in for AndEngine's ScreenOrientation: the orientation the game asks for (the manifest fixes it here). */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
