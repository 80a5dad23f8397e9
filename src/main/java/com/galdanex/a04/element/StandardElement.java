/*
 * Abstract base for screen elements: public visibility, focus and viewport fields, plus setup and
 * teardown hooks each subclass must implement.
 */
package com.galdanex.a04.element;

import com.galdanex.a04.tools.Rect;

/**
 * 元素的接口类
 */
public abstract class StandardElement {
	public boolean m_bVisible;   //  是否可见
	public boolean m_bFocus;     //  是否有焦点
	public Rect m_oRect;         //   视口范围
			
	
	/**
	 * 初始化方法
	 */
	public abstract void initAll();
	
	/**
	 * 释放方法
	 */
	public abstract void destroyAll();
}
