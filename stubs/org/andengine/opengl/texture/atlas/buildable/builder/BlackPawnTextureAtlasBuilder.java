/* Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: lays the images out in rows (a simpler packing) and fails if they do not fit. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.ITexture;

public class BlackPawnTextureAtlasBuilder<S, T extends ITexture> implements ITextureAtlasBuilder<S, T> {

	private final int mBorderSpacing, mSourceSpacing, mSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pBorderSpacing, final int pSourceSpacing, final int pSourcePadding) {
		mBorderSpacing = pBorderSpacing;
		mSourceSpacing = pSourceSpacing;
		mSourcePadding = pSourcePadding;
	}

	@Override
	public void build(final T pTextureAtlas, final List<int[]> pSourceSizes) throws TextureAtlasBuilderException {
		final int right = pTextureAtlas.getWidth() - mBorderSpacing;
		final int bottom = pTextureAtlas.getHeight() - mBorderSpacing;
		int x = mBorderSpacing, y = mBorderSpacing, rowHeight = 0;
		// Images are placed in the order given; AndEngine's builder sorts them largest first.
		for (final int[] size : pSourceSizes) {
			final int width = size[0] + 2 * mSourcePadding;
			final int height = size[1] + 2 * mSourcePadding;
			if (x + width > right) {
				x = mBorderSpacing;
				y += rowHeight + mSourceSpacing;
				rowHeight = 0;
			}
			if (x + width > right || y + height > bottom) {
				throw new TextureAtlasBuilderException("Could not fit a " + size[0] + "x" + size[1] + " image into the "
						+ pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight() + " atlas.");
			}
			x += width + mSourceSpacing;
			rowHeight = Math.max(rowHeight, height);
		}
	}
}
