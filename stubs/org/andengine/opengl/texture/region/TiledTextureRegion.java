/* Stand-in for AndEngine's TiledTextureRegion: an image cut into columns x rows tiles; its size is a tile's. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {

	private final int mTileCount;

	public TiledTextureRegion(final ITexture pTexture, final float pImageWidth, final float pImageHeight,
			final int pTileColumns, final int pTileRows) {
		super(pTexture, pImageWidth / pTileColumns, pImageHeight / pTileRows);
		mTileCount = pTileColumns * pTileRows;
	}

	@Override
	public int getTileCount() {
		return mTileCount;
	}
}
