/*
 * Parses a group update reply. The result block gives errorCode and resultMessage, and the data
 * block becomes a GroupUser with its leader, id, name, newly added members and removed user ids.
 * groupUser is assigned only after the whole data block is read, so any missing required key
 * leaves it null while result fields already read stay set. NewAddInfo can move between components
 * as a Parcelable that carries a subset of its fields.
 */
package com.rennovex.matchup.analysis;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupMapResponse extends BaseResponse {
	public GroupUser groupUser;

	public String resultMessage;

	public static GroupMapResponse parse(String result) {
		GroupMapResponse infoResponse = new GroupMapResponse();
		JSONObject rootJson = null;
		try {
			rootJson = new JSONObject(result);
			if (rootJson.has("result")) {
				JSONObject resultJson = rootJson.optJSONObject("result");
				// Without a result block, errorCode keeps its BaseResponse value and resultMessage
				// stays null.
				infoResponse.errorCode = resultJson.getInt("errCode");
				infoResponse.resultMessage = resultJson.getString("errMsg");
			}

			if (rootJson.has("data")) {
				JSONObject dataJson = rootJson.optJSONObject("data");
				GroupUser groupUser = new GroupUser();

				// Every newAdd entry needs all ten keys; one missing key aborts the whole parse.
				if (dataJson.has("newAdd")) {
					JSONArray newUser = dataJson.optJSONArray("newAdd");
					for (int i = 0; i < newUser.length(); i++) {
						JSONObject info = newUser.getJSONObject(i);
						GroupUser.NewAddInfo newAddInfo = new GroupUser.NewAddInfo();

						newAddInfo.latitude = info.getString("latitude");
						newAddInfo.longitude = info.getString("longitude");
						newAddInfo.userId = info.getString("userid");
						newAddInfo.realName = info.getString("realName");
						newAddInfo.address = info.getString("address");
						newAddInfo.company = info.getString("company");
						newAddInfo.jobTitle = info.getString("jobTitle");
						newAddInfo.integrityScore = info.getInt("integrityScore");
						newAddInfo.domain = info.getString("domain");
						newAddInfo.avatar = info.getString("avatar");
						groupUser.newAddList.add(newAddInfo);
					}
				}

				groupUser.leaderId = dataJson.getString("leaderId");
				groupUser.id = dataJson.getString("id");
				groupUser.name = dataJson.getString("name");

				if (dataJson.has("remove")) {
					JSONArray removeUser = dataJson.optJSONArray("remove");
					for (int i = 0; i < removeUser.length(); i++) {
						GroupUser.RemovedUser removedUser = new GroupUser.RemovedUser();
						// remove holds plain user id strings, and each one is wrapped in a
						// RemovedUser.
						removedUser.userId = removeUser.getString(i);
						groupUser.removeList.add(removedUser);
					}
				}
				infoResponse.groupUser = groupUser;
			}
		} catch (Exception e) {
			Log.e("share", "share-------exception: " + e.toString());
			e.printStackTrace();
		}
		return infoResponse;
	}

	public static class GroupUser {

		public String leaderId;
		public String id;
		public String name;
		public ArrayList<NewAddInfo> newAddList = new ArrayList<NewAddInfo>();
		public ArrayList<RemovedUser> removeList = new ArrayList<RemovedUser>();

		public static class RemovedUser {
			public String userId;
		}

		public static class NewAddInfo implements Parcelable {

			public String latitude = "";
			public String longitude = "";
			public String userId = "";
			public String realName = "";
			public int integrityScore;
			public String address = "";
			public String company = "";
			public String jobTitle = "";
			public String domain = "";
			public String avatar = "";

			/**
			 * Selection flag set by callers; it is not read from JSON and not written to a parcel,
			 * so a parcelled copy comes back unselected.
			 */
			private boolean selected = false;

			public static final Creator<NewAddInfo> CREATOR = new Creator<NewAddInfo>() {
				@Override
				public NewAddInfo createFromParcel(Parcel in) {
					// Returns null when given no parcel. Otherwise it reads the five strings in
					// the exact order writeToParcel writes them, and the other fields keep their
					// defaults of empty string and zero.
					NewAddInfo data = null;
					if (in != null) {
						data = new NewAddInfo();
						data.userId = in.readString();
						data.realName = in.readString();
						data.company = in.readString();
						data.jobTitle = in.readString();
						data.avatar = in.readString();
					}
					return data;
				}

				@Override
				public NewAddInfo[] newArray(int size) {
					return new NewAddInfo[size];
				}
			};

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				// Only these five fields are written; adding a field here needs a matching read at
				// the same position in createFromParcel.
				dest.writeString(userId);
				dest.writeString(realName);
				dest.writeString(company);
				dest.writeString(jobTitle);
				dest.writeString(avatar);
			}

			public boolean getSelected() {
				return selected;
			}

			public void setSelected(boolean selected) {
				this.selected = selected;
			}
		}
	}
}
