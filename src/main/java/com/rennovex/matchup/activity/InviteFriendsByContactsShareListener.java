package com.rennovex.matchup.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

/**
 * 给选中的联系人发邀请短信
 */
class InviteFriendsByContactsShareListener implements DialogInterface.OnClickListener {

	final InviteFriendsByContactsActivity activity;

	InviteFriendsByContactsShareListener(InviteFriendsByContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Map<?, ?> contact = (Map<?, ?>) activity.adapter.getItem(activity.selectedPosition);
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contact.get("mobile")));
		intent.putExtra("sms_body", "我在用一个拓展人脉的应用，邀请你一起加入！");
		activity.startActivity(intent);
	}
}
