/* Stand-in for AndEngine's FontFactory: makes a Font from a typeface asset under the base path. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		// Any path is kept as given; AndEngine throws unless the path is empty or ends with a
		// slash.
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture,
			final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias,
			final int pColor) {
		return new Font(pFontManager, pTexture, Typeface.createFromAsset(pAssetManager, sAssetBasePath + pAssetPath),
				pSize, pAntiAlias, pColor);
	}

	public static Font createFromAsset(final FontManager pFontManager, final TextureManager pTextureManager,
			final int pTextureWidth, final int pTextureHeight, final TextureOptions pTextureOptions,
			final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias,
			final int pColor) {
		return createFromAsset(pFontManager,
				new BitmapTextureAtlas(pTextureManager, pTextureWidth, pTextureHeight, pTextureOptions),
				pAssetManager, pAssetPath, pSize, pAntiAlias, pColor);
	}
}
