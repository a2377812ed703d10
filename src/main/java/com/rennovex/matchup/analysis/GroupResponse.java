/*
 * Parses group replies in two shapes. fromJson reads a data array into groups, and fromJsonDetail
 * reads a single data object into detail. Both first fill errorCode and resultMessage from the
 * result block, then read all nine group keys with getString. A missing key is logged, and parsing
 * stops at that point.
 */
package com.rennovex.matchup.analysis;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupResponse extends BaseResponse {
    public String resultMessage;
    public ArrayList<GroupInfo> groups = new ArrayList<GroupInfo>();
    /**
     * Starts as an empty GroupInfo, so detail is never null. fromJson never replaces it, and a
     * failed fromJsonDetail leaves it with null fields.
     */
    public GroupInfo detail = new GroupInfo();

    public static GroupResponse fromJson(String json) {
        GroupResponse response = new GroupResponse();
        response.groups.clear();
        try {
            JSONObject object = new JSONObject(json);

            if (object.has("result")) {
                JSONObject resultObject = object.optJSONObject("result");
                response.errorCode = resultObject.getInt("errCode");
                response.resultMessage = resultObject.getString("errMsg");
            }

            if (object.has("data")) {
                JSONArray dataArrayObject = object.optJSONArray("data");

                // Each element must be an object with all nine keys. Otherwise the exception ends
                // the loop, and groups holds only the earlier elements in array order.
                for (int i = 0; i < dataArrayObject.length(); i++) {
                    JSONObject group = dataArrayObject.getJSONObject(i);
                    GroupInfo groupInfo = new GroupInfo();
                    groupInfo.createDate = group.getString("createDate");
                    groupInfo.leaderId = group.getString("leaderId");
                    groupInfo.sequenceId = group.getString("sequenceId");
                    groupInfo.id = group.getString("id");
                    groupInfo.enterNum = group.getString("enterNum");
                    groupInfo.name = group.getString("name");
                    groupInfo.count = group.getString("count");
                    groupInfo.avatar = group.getString("avatar");
                    groupInfo.desc = group.getString("desc");
                    response.groups.add(groupInfo);
                }
            }

        } catch (Exception e) {
            Log.e("share", "share-------exception: " + e.toString());
            e.printStackTrace();
        }
        return response;
    }

    public static GroupResponse fromJsonDetail(String json) {
        GroupResponse response = new GroupResponse();
        try {
            JSONObject object = new JSONObject(json);

            if (object.has("result")) {
                JSONObject resultObject = object.optJSONObject("result");
                response.errorCode = resultObject.getInt("errCode");
                response.resultMessage = resultObject.getString("errMsg");
            }

            if (object.has("data")) {
                // optJSONObject returns null when data is not an object. The first getString below
                // then throws into the catch, and detail keeps its default.
                JSONObject group = object.optJSONObject("data");
                GroupInfo groupInfo = new GroupInfo();
                groupInfo.createDate = group.getString("createDate");
                groupInfo.leaderId = group.getString("leaderId");
                groupInfo.sequenceId = group.getString("sequenceId");
                groupInfo.id = group.getString("id");
                groupInfo.enterNum = group.getString("enterNum");
                groupInfo.count = group.getString("count");
                groupInfo.name = group.getString("name");
                groupInfo.avatar = group.getString("avatar");
                groupInfo.desc = group.getString("desc");
                // Assigned only after all nine keys are read, so a partly read group never
                // replaces the default detail.
                response.detail = groupInfo;
            }

        } catch (Exception e) {
            Log.e("share", "share-------exception: " + e.toString());
            e.printStackTrace();
        }
        return response;
    }

    public static class GroupInfo implements Serializable {
        public String createDate;
        public String leaderId;
        public String sequenceId;
        public String id;
        public String enterNum;
        public String count;
        public String name;
        public String avatar;
        public String desc;
        /**
         * Not read from JSON by either parser, so it stays empty unless a caller sets it.
         */
        public String remark = "";
    }
}
