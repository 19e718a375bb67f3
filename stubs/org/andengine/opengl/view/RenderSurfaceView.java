/* Stand-in for AndEngine's RenderSurfaceView: a plain View on screen that passes its touches to the engine (it draws nothing). */
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.ui.activity.BaseGameActivity;

public class RenderSurfaceView extends View {

	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	/** The activity would hear of surface changes; there is no surface here. */
	public void setRenderer(final Engine pEngine, final BaseGameActivity pRendererListener) {
		mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		return mEngine != null && mEngine.onTouchEvent(pMotionEvent);
	}
}
