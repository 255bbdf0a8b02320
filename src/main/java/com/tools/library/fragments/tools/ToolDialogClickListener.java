/*
 * Dialog click listener that passes the dialog and the clicked index, together with the captured
 * fragment, to ToolActivityFragment.onCorruptDialogClick.
 */
package com.tools.library.fragments.tools;

import android.content.DialogInterface;

public final class ToolDialogClickListener implements DialogInterface.OnClickListener
{
	public ToolDialogClickListener( ToolActivityFragment fragment ) {
		super();
		this.fragment = fragment;
	}

	public final ToolActivityFragment fragment;

	@Override
	public final void onClick( DialogInterface p1, int p2 ) {
		ToolActivityFragment.onCorruptDialogClick( this.fragment, p1, p2 );
	}


}
