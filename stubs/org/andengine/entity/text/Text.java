/* Stand-in for AndEngine's Text: a one-line text entity whose size is measured with its font. */
package org.andengine.entity.text;

import android.graphics.Paint;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {

	private final Font mFont;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		// pCharactersMaximum is ignored here; AndEngine's Text throws when set to more characters
		// than that maximum.
		setText(pText);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
			final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public void setText(final CharSequence pText) {
		mText = pText;
		final Paint paint = mFont.getPaint();
		final Paint.FontMetrics metrics = paint.getFontMetrics();
		setSize(paint.measureText(pText.toString()), metrics.descent - metrics.ascent);
	}
}
