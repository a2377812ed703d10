/*
 * Turns match server replies into group, friend and user records. Both parse methods read the
 * result block into errorCode and resultMessage, then hand each member object to parseMember,
 * which uses parseUserInfo. Those two helpers catch their own exceptions, so a malformed member or
 * user yields a partly filled object instead of ending the whole parse. A missing group key still
 * aborts the rest of parse. MemberInfoList moves between components as a Parcelable that carries
 * its UserInfo through Java serialization.
 */
package com.rennovex.matchup.analysis;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * parse fills groupList, friendList and selfInfo from a list reply. parseGroupInfo fills
 * groupInfo from a single group. Parts absent from the reply keep their empty defaults rather than
 * null.
 */
public class MatchResponse extends BaseResponse {
	public ArrayList<GroupInfo> groupList = new ArrayList<MatchResponse.GroupInfo>();
	public ArrayList<MemberInfoList> friendList = new ArrayList<MemberInfoList>();
	public UserInfo selfInfo = new UserInfo();
	public GroupInfo groupInfo = new GroupInfo();
    public String resultMessage;

	public static MatchResponse parse(String result) {
		MatchResponse infoResponse = new MatchResponse();
		JSONObject rootJson = null;
		try {
			rootJson = new JSONObject(result);
			if (rootJson.has("result")) {
				JSONObject resultJson = rootJson.optJSONObject("result");
				infoResponse.errorCode = resultJson.getInt("errCode");
				infoResponse.resultMessage = resultJson.getString("errMsg");
			}

			if (rootJson.has("data")) {
				JSONObject dataJson = rootJson.optJSONObject("data");
				if (dataJson.has("groupList")) {
					// Each group needs all eight string keys. A missing key throws to the outer
					// catch, which skips that group, every later group, and the friend and self
					// parts, while earlier groups stay in groupList.
					JSONArray groupListJson = dataJson.getJSONArray("groupList");

					for (int k = 0; k < groupListJson.length(); k++) {
						JSONObject groupJson = groupListJson.getJSONObject(k);
						GroupInfo groupInfo = new GroupInfo();
						groupInfo.notice = groupJson.getString("notice");
						groupInfo.seqId = groupJson.getString("seqId");
						groupInfo.leaderId = groupJson.getString("leaderId");
						groupInfo.name = groupJson.getString("name");
						groupInfo.noticePublishDate = groupJson.getString("noticePublishDate");
						groupInfo.id = groupJson.getString("id");
						groupInfo.avatar = groupJson.getString("avatar");
						groupInfo.desc = groupJson.getString("desc");

						if (groupJson.has("memberScoreList")) {
							JSONArray memberScoreListJson = groupJson.getJSONArray("memberScoreList");

							for (int m = 0; m < memberScoreListJson.length(); m++) {
								JSONObject memberInfoJson = memberScoreListJson.getJSONObject(m);
								groupInfo.memberScoreList.add(parseMember(memberInfoJson));
							}
						}
						infoResponse.groupList.add(groupInfo);
					}
				}

				// friendList entries are member objects of the same shape as memberScoreList
				// entries.
				if (dataJson.has("friendList")) {
					JSONArray friendListJson = dataJson.getJSONArray("friendList");
					for (int n = 0; n < friendListJson.length(); n++) {
						JSONObject friendListInfoJson = friendListJson.getJSONObject(n);
						infoResponse.friendList.add(parseMember(friendListInfoJson));
					}
				}

				if (dataJson.has("selfInfo")) {
					// selfInfo keeps its default empty UserInfo when the key is absent.
					infoResponse.selfInfo = parseUserInfo(dataJson.getJSONObject("selfInfo"));
				}
			}
		} catch (Exception e) {
			Log.e("share", "share-------exception: " + e.toString());
			e.printStackTrace();
		}
		return infoResponse;
	}
	
	
	public static MatchResponse parseGroupInfo(String result) {
		MatchResponse infoResponse = new MatchResponse();
		JSONObject rootJson = null;
		try {
			rootJson = new JSONObject(result);
			if (rootJson.has("result")) {
				JSONObject resultJson = rootJson.optJSONObject("result");
				infoResponse.errorCode = resultJson.getInt("errCode");
				infoResponse.resultMessage = resultJson.getString("errMsg");
			}

			if (rootJson.has("data")) {
				JSONObject dataJson = rootJson.optJSONObject("data");
				// Here the data object is itself the group. groupInfo is replaced only after all
				// eight keys and the member list are read; otherwise it stays the default empty
				// GroupInfo.
				GroupInfo groupInfo = new GroupInfo();
				groupInfo.notice = dataJson.getString("notice");
				groupInfo.seqId = dataJson.getString("seqId");
				groupInfo.leaderId = dataJson.getString("leaderId");
				groupInfo.name = dataJson.getString("name");
				groupInfo.noticePublishDate = dataJson.getString("noticePublishDate");
				groupInfo.id = dataJson.getString("id");
				groupInfo.avatar = dataJson.getString("avatar");
				groupInfo.desc = dataJson.getString("desc");

				if (dataJson.has("memberScoreList")) {
					JSONArray memberScoreListJson = dataJson.getJSONArray("memberScoreList");

					for (int m = 0; m < memberScoreListJson.length(); m++) {
						JSONObject memberInfoJson = memberScoreListJson.getJSONObject(m);
						groupInfo.memberScoreList.add(parseMember(memberInfoJson));
					}
				}
				infoResponse.groupInfo = groupInfo;
			}
		} catch (Exception e) {
			Log.e("share", "share-------exception: " + e.toString());
			e.printStackTrace();
		}
		return infoResponse;
	}

	private static MemberInfoList parseMember(JSONObject jsonObject) {
		MemberInfoList memberInfo = new MemberInfoList();
		try {
			// score is read first, so if it is missing the exception also skips reasons and
			// userInfo, leaving reasonCodes null and userInfo empty.
			memberInfo.score = jsonObject.getString("score");
			if (jsonObject.has("reasons")) {
				JSONArray reasonsJA = jsonObject.getJSONArray("reasons");
				// Without a reasons key, reasonCodes stays null; [3,7] gives an array of length 2
				// holding 3 and 7.
				memberInfo.reasonCodes = new int[reasonsJA.length()];
				for (int i = 0; i < reasonsJA.length(); i++) {
					int reason = reasonsJA.getInt(i);
					memberInfo.reasonCodes[i] = reason;
				}
			}
			if (jsonObject.has("userInfo")) {
				memberInfo.userInfo = parseUserInfo(jsonObject.getJSONObject("userInfo"));
			}
		} catch (Exception e) {
			Log.e("share", "share-------exception: " + e.toString());
		}
		return memberInfo;
	}

	private static UserInfo parseUserInfo(JSONObject userJson) {
		UserInfo userInfo = new UserInfo();
		try {
			userInfo.domain = userJson.getString("domain");
			userInfo.secDomain = userJson.getString("secDomain");
			userInfo.userId = userJson.getString("userid");
			userInfo.avatar = userJson.getString("avatar");
			userInfo.company = userJson.getString("company");
			userInfo.jobTitle = userJson.getString("jobTitle");
			userInfo.realName = userJson.getString("realName");
			// associations is required. If it is absent, the exception stops before
			// companyAddress, which keeps its default with null strings and addressMark 0, while
			// fields read earlier stay set.
			JSONArray associationsJA = userJson.getJSONArray("associations");
			for (int i = 0; i < associationsJA.length(); i++) {
				String association = associationsJA.getString(i);
				userInfo.associations.add(association);
			}
			if (userJson.has("companyAddress")) {
				JSONObject addressJson = userJson.getJSONObject("companyAddress");
				userInfo.companyAddress.latitude = addressJson.getString("latitude");
				userInfo.companyAddress.longitude = addressJson.getString("longitude");
				userInfo.companyAddress.addressMark = addressJson.getInt("addressMark");
				userInfo.companyAddress.addressStr = addressJson.getString("addressStr");
			}
		} catch (Exception e) {
			Log.e("share", "share-------exception: " + e.toString());
		}
		return userInfo;
	}

	public static class GroupInfo {
		public String notice;
		public String seqId;
		public String leaderId;
		public String name;
		public String noticePublishDate;
		public String id;
		public String avatar;
		public String desc;
		public ArrayList<MemberInfoList> memberScoreList = new ArrayList<MatchResponse.MemberInfoList>();
	}

	public static class MemberInfoList implements Parcelable {
		/**
		 * label is not filled by these parsers and is not parcelled.
		 */
		public String label;
		public int[] reasonCodes;
		public String score;
		public UserInfo userInfo = new UserInfo();

		public static final Parcelable.Creator<MemberInfoList> CREATOR = new Creator<MemberInfoList>() {
			@Override
			public MemberInfoList createFromParcel(Parcel in) {
				MemberInfoList data = null;
				if (in != null) {
					data = new MemberInfoList();
					// Reads in the same order writeToParcel writes: reason codes, then score, then
					// the serialized UserInfo.
					data.reasonCodes = in.createIntArray();
					data.score = in.readString();
					UserInfo userInfo = (UserInfo) in.readSerializable();
					data.userInfo = userInfo;
				}
				return data;
			}

			@Override
			public MemberInfoList[] newArray(int size) {
				return new MemberInfoList[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// writeIntArray accepts a null array and createIntArray returns null for it, so a
			// member without reasons survives the round trip.
			dest.writeIntArray(reasonCodes);
			dest.writeString(score);
			dest.writeSerializable(userInfo);
		}

	}

	/**
	 * Serializable so that MemberInfoList can write it with writeSerializable. Every non-transient
	 * field must be serializable too, which is why CompanyAddress implements it. extraInfo is not
	 * set by parseUserInfo.
	 */
	public static class UserInfo implements Serializable {
		public String domain;
		public String secDomain;
		public String userId;
		public String avatar;
		public String realName;
		public String company;
		public String jobTitle;
		public String extraInfo;
		public ArrayList<String> associations = new ArrayList<String>();
		public CompanyAddress companyAddress = new CompanyAddress();
	}

	public static class CompanyAddress implements Serializable {
		/**
		 * Coordinates are kept as the strings the server sends; addressMark is the only int read
		 * from the address.
		 */
		public String latitude;
		public String longitude;
		public int addressMark;
		public String addressStr;
	}

}
