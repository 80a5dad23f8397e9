/*
 * Abstract base for UI controls that adds event acceptance to the element base and keeps a private
 * parent-control reference.
 */
package com.galdanex.a04.component;

import com.galdanex.a04.element.StandardElement;
import com.galdanex.a04.listener.AcceptedEvent;

/**
 * 控件的接口类
 */
public abstract class StandardCompoent extends StandardElement implements AcceptedEvent{
	private StandardCompoent parentCompoent;       //   父控件
}
