package com.tools.library.fragments.tools;

import jc.l_2;
import jd.b_2;

/**
 * Forwards the received value, together with the captured receiver,
 * to one of two handlers in {@link ToolActivityFragment} picked by the selector.
 */
public final class ToolActionCallbackA implements b_2
{
	public final int selector;
	public final l_2 receiver;

	public ToolActionCallbackA( l_2 receiver, int selector ) {
		this.selector = selector;
		this.receiver = receiver;
	}

	@Override
	public final void call( Object p1 ) {
		// Selector 0 routes to invokeOnResume1. Any other value, not only 1, routes to
		// invokeOnResume7.
		switch( this.selector ) {
			case 0: ToolActivityFragment.invokeOnResume1( this.receiver, p1 ); break;
			default: ToolActivityFragment.invokeOnResume7( this.receiver, p1 ); break;
		}
	}
}
