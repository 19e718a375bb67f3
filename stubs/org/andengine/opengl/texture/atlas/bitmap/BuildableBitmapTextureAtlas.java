/* Stand-in for AndEngine's BuildableBitmapTextureAtlas: collects image sizes, and build() has a builder check they fit together. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {

	private final ArrayList<int[]> mSourceSizes = new ArrayList<int[]>();

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	void addSource(final int pWidth, final int pHeight) {
		mSourceSizes.add(new int[] { pWidth, pHeight });
	}

	public BuildableBitmapTextureAtlas build(
			final ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder)
			throws TextureAtlasBuilderException {
		// The sizes stay listed after building, so another build() checks them all again;
		// AndEngine clears its sources once built.
		pTextureAtlasBuilder.build(this, mSourceSizes);
		return this;
	}
}
