/* Stand-in for the AdMob SDK's banner view: an empty view that requests and shows no ad. */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/** No ad service is reached: the banner stays empty. */
	public void loadAd(AdRequest adRequest) {
	}

	/** No ad request runs, so there is nothing to stop. */
	public void destroy() {
	}
}
