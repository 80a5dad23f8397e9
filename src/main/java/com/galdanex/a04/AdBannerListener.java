/*
 * Receives the MobiSage banner's hide, show, update and error callbacks and only prints a line to
 * standard output for each; the ad view argument is ignored.
 */
package com.galdanex.a04;

import com.mobisage.android.IMobiSageAdViewListener;

public class AdBannerListener implements IMobiSageAdViewListener {

	@Override
	public void onMobiSageAdViewHide(Object adView) {
		System.out.println("广告Hide");
	}

	@Override
	public void onMobiSageAdViewShow(Object adView) {
		System.out.println("广告Show");
	}

	@Override
	public void onMobiSageAdViewUpdate(Object adView) {
		System.out.println("广告Update");
	}

	@Override
	public void onMobiSageAdViewError(Object adView) {
		System.out.println("广告Error");
	}
}
