/* Stand-in for AndEngine's IAccelerationListener: told about accelerometer readings. */
package org.andengine.input.sensor.acceleration;

public interface IAccelerationListener {

	void onAccelerationAccuracyChanged(AccelerationData pAccelerationData);

	void onAccelerationChanged(AccelerationData pAccelerationData);
}
