/*
 * Maps each row of the group settings list, by position, to an action: member search, the group
 * card, scan-to-join, the group notice, member deletion, or a confirm dialog for leaving or
 * dissolving the group.
 */
package com.rennovex.matchup.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GroupSettingsItemClickListener implements AdapterView.OnItemClickListener {

	final GroupSettingsActivity activity;

	GroupSettingsItemClickListener(GroupSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			Intent intent = new Intent(activity, GroupSearchListActivity.class);
			intent.putExtra("groupId", activity.groupId);
			activity.startActivity(intent);
			break;
		case 1:// 群名片
			activity.startActivity((GroupCardActivity.createIntent(activity.getApplicationContext(), activity.memberRole, activity.groupId)));
			break;
		case 2:// 扫一扫加群
			activity.startActivity(InviteFriendsByCodescanActivity.newIntent(activity.getApplicationContext(), activity.groupId));
			break;
		case 3: {
			// Row 3 depends on role: memberRole 1 opens the group notice, and any other value asks
			// the user to confirm leaving the group.
			if (1 == activity.memberRole) {// 群公告
				activity.startActivity(GroupNoticeActivity.newIntent(activity.getApplicationContext(), activity.groupId));
			} else {// 退群
				activity.optionsDialog.setContent("是否退出“" + activity.groupName + "”群");
				activity.optionsDialog.show();
			}
			break;
		}
		case 4:
			// 删除群成员
			activity.startActivity(DeleteGroupFriendsActivity.createIntent(activity.getApplicationContext(), 
					activity.leaderId, activity.groupId, activity.groupName));
			break;
		// Rows 3 and 5 share optionsDialog and change only its text before showing it.
		case 5:
			activity.optionsDialog.setContent("是否解散“" + activity.groupName + "”群");
			activity.optionsDialog.show();
			break;
		// Positions above 5 do nothing.
		default:
			break;
		}
	}

}
