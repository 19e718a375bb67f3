/* Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: makes regions sized by the real image assets under the base path. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;

public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		// Any path is kept and put before asset names as given; AndEngine throws unless the path
		// is empty or ends with a slash.
		sAssetBasePath = pAssetBasePath;
	}

	/** Places the image at (x, y) on the atlas. */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final int[] size = readImageSize(pContext, pAssetPath);
		pBitmapTextureAtlas.checkPlacement(pTexturePositionX, pTexturePositionY, size[0], size[1]);
		return new TextureRegion(pBitmapTextureAtlas, size[0], size[1]);
	}

	/** The image is placed when the atlas is built. */
	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath) {
		final int[] size = readImageSize(pContext, pAssetPath);
		pBitmapTextureAtlas.addSource(size[0], size[1]);
		return new TextureRegion(pBitmapTextureAtlas, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final int[] size = readImageSize(pContext, pAssetPath);
		pBitmapTextureAtlas.addSource(size[0], size[1]);
		return new TiledTextureRegion(pBitmapTextureAtlas, size[0], size[1], pTileColumns, pTileRows);
	}

	/** {width, height} of the image; a missing or unreadable asset is logged and gives 0x0. */
	private static int[] readImageSize(final Context pContext, final String pAssetPath) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			Debug.e("Failed loading the image asset " + path, e);
			return new int[] { 0, 0 };
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			Debug.e("Failed decoding the image asset " + path, null);
			return new int[] { 0, 0 };
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}
