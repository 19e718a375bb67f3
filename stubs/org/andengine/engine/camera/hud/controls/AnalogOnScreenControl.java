/* Stand-in for AndEngine's AnalogOnScreenControl: an on-screen stick that reports its values to a listener. */
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnalogOnScreenControl extends BaseOnScreenControl {

	private final IAnalogOnScreenControlListener mListener;

	/** The camera is the screen here, so the control works in scene coordinates and ignores it. */
	public AnalogOnScreenControl(final float pX, final float pY, final Camera pCamera,
			final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion,
			final float pTimeBetweenUpdates, final VertexBufferObjectManager pVertexBufferObjectManager,
			final IAnalogOnScreenControlListener pListener) {
		super(pX, pY, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates,
				pVertexBufferObjectManager);
		mListener = pListener;
	}

	@Override
	protected void onControlChange(final float pValueX, final float pValueY) {
		mListener.onControlChange(this, pValueX, pValueY);
	}

	public interface IAnalogOnScreenControlListener {

		void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);

		void onControlClick(AnalogOnScreenControl pAnalogOnScreenControl);
	}
}
