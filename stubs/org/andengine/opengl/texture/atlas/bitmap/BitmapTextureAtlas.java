/* Stand-in for AndEngine's BitmapTextureAtlas: a texture of a fixed size that images are placed on (no pixels are kept). */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {

	private final TextureManager mTextureManager;
	private final int mWidth, mHeight;
	private final TextureOptions mTextureOptions;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final TextureOptions pTextureOptions) {
		mTextureManager = pTextureManager;
		mWidth = pWidth;
		mHeight = pHeight;
		mTextureOptions = pTextureOptions;
	}

	@Override
	public int getWidth() {
		return mWidth;
	}

	@Override
	public int getHeight() {
		return mHeight;
	}

	@Override
	public void load() {
		mTextureManager.loadTexture(this);
	}

	@Override
	public void unload() {
		mTextureManager.unloadTexture(this);
	}

	/** Fails if an image of this size at (x, y) would not lie inside the atlas. */
	void checkPlacement(final int pX, final int pY, final int pWidth, final int pHeight) {
		if (pX < 0 || pY < 0 || pX + pWidth > mWidth || pY + pHeight > mHeight) {
			throw new IllegalArgumentException("A " + pWidth + "x" + pHeight + " image at (" + pX + ", " + pY
					+ ") exceeds the " + mWidth + "x" + mHeight + " texture.");
		}
	}
}
