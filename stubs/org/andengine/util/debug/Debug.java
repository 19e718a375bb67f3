/* Stand-in for AndEngine's Debug: logs errors under the tag "AndEngine". */
package org.andengine.util.debug;

import android.util.Log;

public final class Debug {

	private static final String TAG = "AndEngine";

	private Debug() {
	}

	public static void e(final Throwable pThrowable) {
		e(String.valueOf(pThrowable), pThrowable);
	}

	public static void e(final String pMessage, final Throwable pThrowable) {
		Log.e(TAG, pMessage, pThrowable);
	}
}
