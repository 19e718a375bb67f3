/* Stand-in for AndEngine's Constants: indices of x and y in a coordinate array. */
package org.andengine.util;

public final class Constants {

	public static final int VERTEX_INDEX_X = 0;
	public static final int VERTEX_INDEX_Y = 1;

	private Constants() {
	}
}
