/*
 * On a tap, calls the message's broadcastUpdate and then invalidates the tapped view so it
 * redraws.
 */
package com.brilara.android.scaryclocklibrary;

import android.view.View;

class MessageClickListener implements View.OnClickListener {

	final Message message;

	MessageClickListener(Message message) {
		this.message = message;
	}

	@Override
	public void onClick(View view) {
		message.broadcastUpdate();
		view.invalidate();
	}

}
