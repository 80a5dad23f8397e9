/*
 * Stand-in for the MobiSage ad SDK's listener (the SDK itself is not to be had here): the
 * callbacks AdBannerListener implements.
 */
package com.mobisage.android;

public interface IMobiSageAdViewListener {
	void onMobiSageAdViewHide(Object adView);

	void onMobiSageAdViewShow(Object adView);

	void onMobiSageAdViewUpdate(Object adView);

	void onMobiSageAdViewError(Object adView);
}
