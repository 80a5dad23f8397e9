/*
 * Overrides each StandardScreen hook with an empty body, so it loads nothing, ignores input, runs
 * no logic and draws nothing itself.
 */
package com.galdanex.a04.screen;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.galdanex.a04.tools.Graphics;

/**
 * @brief 场景打断
 * @details
 */
public class InterruptScreen extends StandardScreen
{
	@Override public void loadRes() {}

	@Override public void releaseRes() {}

	@Override public void onTouchEvent(MotionEvent event) {}

	@Override public void onKey(KeyEvent event) {}

	@Override public void logic() {}

	@Override public void paint(Graphics g) {}
}
