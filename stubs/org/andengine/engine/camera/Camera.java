/* Stand-in for AndEngine's Camera: the visible rectangle; here always the screen, so nothing converts through it. */
package org.andengine.engine.camera;

public class Camera {

	private final float mX, mY, mWidth, mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}
}
