/* Stand-in for AndEngine's HorizontalAlign: how text lines align. */
package org.andengine.util;

public enum HorizontalAlign {
	CENTER
}
