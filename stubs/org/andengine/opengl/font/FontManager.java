/* Stand-in for AndEngine's FontManager: keeps the fonts that were loaded. */
package org.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {

	private final ArrayList<Font> mFontsManaged = new ArrayList<Font>();

	public void loadFont(final Font pFont) {
		mFontsManaged.add(pFont);
	}
}
