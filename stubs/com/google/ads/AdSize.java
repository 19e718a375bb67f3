/* Stand-in for the AdMob SDK's ad sizes: only the banner the app asks for. */
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
