/* Stand-in for AndEngine's AnimatedSprite: a sprite of one tile of a tiled region; animate(ms) steps through the tiles. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	private final int mTileCount;
	private long mFrameDurationMillis;
	private float mAnimationSeconds;
	private int mCurrentTileIndex;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	/** Shows each tile for pFrameDurationEach milliseconds, looping. */
	public void animate(final long pFrameDurationEach) {
		mFrameDurationMillis = pFrameDurationEach;
		mAnimationSeconds = 0;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mFrameDurationMillis > 0 && mTileCount > 0) {
			mAnimationSeconds += pSecondsElapsed;
			mCurrentTileIndex = (int) (mAnimationSeconds * 1000 / mFrameDurationMillis) % mTileCount;
		}
	}
}
