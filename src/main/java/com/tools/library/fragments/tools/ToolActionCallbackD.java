package com.tools.library.fragments.tools;

import jc.l_2;
import jd.b_2;

import si.rentatro.rheumahelper.activities.RegistrationActivity;

/**
 * Forwards the received value, together with the captured receiver,
 * to a handler in {@link ToolActivityFragment} or {@link RegistrationActivity}
 * picked by the selector.
 */
public final class ToolActionCallbackD implements b_2
{
	public final int selector;
	public final l_2 receiver;

	public ToolActionCallbackD( l_2 receiver, int selector ) {
		super();
		this.selector = selector;
		this.receiver = receiver;
	}

	@Override
	public final void call( Object p1 ) {
		// Selector 0 routes to the fragment handler. Any other value routes to the
		// RegistrationActivity handler.
		switch( this.selector ) {
			case 0: ToolActivityFragment.invokeOnResume5( this.receiver, p1 ); break;
			default: RegistrationActivity.invokePopupTypeSubscriber( this.receiver, p1 ); break;
		}
	}
}
