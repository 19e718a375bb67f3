/* Stand-in for AndEngine's TimerHandler: calls back once after the given seconds of updates; reset() arms it again. */
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {

	private final float mTimerSeconds;
	private final ITimerCallback mTimerCallback;
	private float mSecondsElapsed;
	private boolean mCallbackTriggered;

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
		mTimerSeconds = pTimerSeconds;
		mTimerCallback = pTimerCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mCallbackTriggered) {
			return;
		}
		mSecondsElapsed += pSecondsElapsed;
		if (mSecondsElapsed >= mTimerSeconds) {
			// Set before the callback, which may reset() this handler.
			mCallbackTriggered = true;
			mTimerCallback.onTimePassed(this);
		}
	}

	@Override
	public void reset() {
		mCallbackTriggered = false;
		mSecondsElapsed = 0;
	}
}
