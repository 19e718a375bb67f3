/* Stand-in for AndEngine's AccelerationData: one accelerometer reading (x, y) and its accuracy. */
package org.andengine.input.sensor.acceleration;

public class AccelerationData {

	private final float mX, mY;
	private int mAccuracy;

	public AccelerationData(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setAccuracy(final int pAccuracy) {
		mAccuracy = pAccuracy;
	}
}
