/*
 * Turns a group search reply into errorCode, a list of Group objects, and a map from group id to
 * joined value. parse never throws: any exception is logged, and the object is returned with
 * whatever was filled before it. A new instance that was never parsed also serves as the empty
 * result, with errorCode at BaseResponse.NO_RESPONSE and both collections empty.
 */
package com.rennovex.matchup.analysis;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Group search reply: data is an array of groups, each with "joined" non-empty when I am a
 * member. joinedGroups is keyed by group id.
 */
public class GroupSearchResult {
    /**
     * It stays at NO_RESPONSE when the reply has no "result" field.
     */
    public int errorCode = BaseResponse.NO_RESPONSE;
    public ArrayList<Group> groups = new ArrayList<Group>();
    public Map<String, String> joinedGroups = new HashMap<String, String>();

    public static GroupSearchResult parse(String json) {
        GroupSearchResult response = new GroupSearchResult();
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("result")) {
                // A "result" without errCode makes getInt throw. errorCode then stays at its
                // default and "data" is never read.
                response.errorCode = object.getJSONObject("result").getInt("errCode");
            }
            if (object.has("data")) {
                // "data" must be an array. An object in that place throws, and groups stays empty.
                JSONArray array = object.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Group group = new Group();
                    // The five getString fields are required, while count and joined use optString
                    // and default to "". For example, with three items where the second lacks
                    // "desc", groups and the map each get one entry and the third item is never
                    // read.
                    group.id = item.getString("id");
                    group.leaderId = item.getString("leaderId");
                    group.name = item.getString("name");
                    group.avatar = item.getString("avatar");
                    group.desc = item.getString("desc");
                    group.count = item.optString("count");
                    // The avatar and description are copied into the names the list reads. Both
                    // copies refer to the same String objects.
                    group.avatarUrl = group.avatar;
                    group.content = group.desc;
                    response.groups.add(group);
                    // If an id appears twice, the later joined value overwrites the earlier one in
                    // the map, while groups keeps both entries.
                    response.joinedGroups.put(group.id, item.optString("joined"));
                }
            }
        } catch (Exception e) {
            Log.e("share", "share-------exception: " + e.toString());
        }
        return response;
    }

    /**
     * A found group, with the avatar and description also under the names the list reads.
     */
    public static class Group extends GroupResponse.GroupInfo {
        public String avatarUrl;
        public String content;
    }
}
