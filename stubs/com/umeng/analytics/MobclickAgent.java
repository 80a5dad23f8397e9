/*
 * Stand-in for the Umeng analytics SDK (not to be had here). It sends nothing anywhere: it prints
 * each session event with the activity it came from.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
		System.out.println("MobclickAgent.onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		System.out.println("MobclickAgent.onPause " + context.getClass().getSimpleName());
	}
}
