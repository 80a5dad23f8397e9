package com.galdanex.a04.listener;

/**
 * @brief 接受消息专用
 * @details
 */
public interface AcceptedEvent
{
	/**
	 * Called with whatever object was accepted; the type is Object, so implementations must cast
	 * it.
	 */
	public void acceptedEvent(Object oAccept);
}
