/* Stand-in for AndEngine's TextureRegion: an image of a size on a texture. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {

	private final ITexture mTexture;
	private final float mWidth, mHeight;

	public TextureRegion(final ITexture pTexture, final float pWidth, final float pHeight) {
		mTexture = pTexture;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}
}
