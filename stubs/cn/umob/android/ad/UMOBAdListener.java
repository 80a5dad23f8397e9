/*
 * Stand-in for the UMOB ad SDK's listener (the SDK itself is not to be had here): the callbacks
 * MainActivity implements. The stand-in banner never fetches an ad, so none is ever called.
 */
package cn.umob.android.ad;

public interface UMOBAdListener {
	void onADClick(UMOBAdView adView);

	void onFailedToReceiveFreshAd(UMOBAdView adView);

	void onReceivedAd(UMOBAdView adView);
}
