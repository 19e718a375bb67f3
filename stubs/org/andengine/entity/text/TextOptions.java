/* Stand-in for AndEngine's TextOptions: how a text is laid out (only its alignment here). */
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {

	private final HorizontalAlign mHorizontalAlign;

	public TextOptions(final HorizontalAlign pHorizontalAlign) {
		mHorizontalAlign = pHorizontalAlign;
	}
}
