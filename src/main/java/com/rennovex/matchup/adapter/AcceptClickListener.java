/*
 * Handles a tap on a message row's agree button. It reads the message stored in the button's tag,
 * sends its seqid with "ACCEPT" to the adapter's listener, and then restyles the tapped button as
 * agreed.
 */
package com.rennovex.matchup.adapter;

import android.view.View;
import android.widget.TextView;

import com.rennovex.matchup.bean.MatchHelperDataEntity;

class AcceptClickListener implements View.OnClickListener {

	final MessageAdapter adapter;

	AcceptClickListener( final MessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		MatchHelperDataEntity message = (MatchHelperDataEntity) v.getTag();

		adapter.listener.onAction(message.getSeqid(), "ACCEPT");
		
		TextView textView = (TextView) v;
		
		adapter.setAgreedStyle(textView);

	}
}
