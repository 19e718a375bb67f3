/* Stand-in for AndEngine's Font: a typeface at a size and colour, kept in a Paint that texts measure with. */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {

	private final FontManager mFontManager;
	private final ITexture mTexture;
	private final Paint mPaint = new Paint();

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize,
			final boolean pAntiAlias, final int pColor) {
		mFontManager = pFontManager;
		mTexture = pTexture;
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
	}

	public Paint getPaint() {
		return mPaint;
	}

	public void load() {
		mTexture.load();
		mFontManager.loadFont(this);
	}
}
