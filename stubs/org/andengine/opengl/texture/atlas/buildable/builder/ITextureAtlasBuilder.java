/* Stand-in for AndEngine's ITextureAtlasBuilder: lays images of given sizes out on an atlas, failing if they do not fit. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.ITexture;

public interface ITextureAtlasBuilder<S, T extends ITexture> {

	/** pSourceSizes holds {width, height} of each image. */
	void build(T pTextureAtlas, List<int[]> pSourceSizes) throws TextureAtlasBuilderException;

	class TextureAtlasBuilderException extends Exception {

		public TextureAtlasBuilderException(final String pMessage) {
			super(pMessage);
		}
	}
}
