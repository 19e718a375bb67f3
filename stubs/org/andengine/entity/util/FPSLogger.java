/* Stand-in for AndEngine's FPSLogger: logs the frames per second about once a second. */
package org.andengine.entity.util;

import android.util.Log;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {

	private float mSeconds;
	private int mFrames;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mSeconds += pSecondsElapsed;
		mFrames++;
		if (mSeconds >= 1) {
			Log.d("AndEngine", "FPS: " + mFrames / mSeconds);
			reset();
		}
	}

	@Override
	public void reset() {
		mSeconds = 0;
		mFrames = 0;
	}
}
