/* Stand-in for AndEngine's MusicFactory: makes a Music from an asset under the base path, failing if the asset is missing. */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class MusicFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext,
			final String pAssetPath) throws IOException {
		final InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
		in.close();
		return new Music();
	}
}
