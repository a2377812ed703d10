/*
 * Parses a list of users with contact, location and company details. The result block sets
 * errorCode and resultMessage. Each data element then becomes a NearbyUser, whose ten fields are
 * all required strings.
 */
package com.rennovex.matchup.analysis;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserListResponse extends BaseResponse {
    public String resultMessage;
    public ArrayList<NearbyUser> users = new ArrayList<NearbyUser>();

    public static UserListResponse fromJson(String json) {
        UserListResponse response = new UserListResponse();
        try {
            JSONObject object = new JSONObject(json);

            if (object.has("result")) {
                JSONObject resultObject = object.optJSONObject("result");
                response.errorCode = resultObject.getInt("errCode");
                response.resultMessage = resultObject.getString("errMsg");
            }

            if (object.has("data")) {
                JSONArray dataArrayObject = object.optJSONArray("data");

                // A missing key in any element ends the loop there and the exception is printed.
                // users then keeps only the earlier elements, in array order.
                for (int i = 0; i < dataArrayObject.length(); i++) {
                    JSONObject user = dataArrayObject.getJSONObject(i);
                    NearbyUser nearbyUser = new NearbyUser();
                    nearbyUser.mobile = user.getString("mobile");
                    nearbyUser.name = user.getString("name");
                    nearbyUser.address = user.getString("address");
                    // Coordinates are stored as text, so callers must convert them before doing
                    // any arithmetic; for example, "31.2" stays the string "31.2".
                    nearbyUser.latitude = user.getString("latitude");
                    nearbyUser.longitude = user.getString("longitude");
                    nearbyUser.roomNumber = user.getString("roomNumber");
                    nearbyUser.avatar = user.getString("avatar");
                    nearbyUser.userid = user.getString("userid");
                    nearbyUser.desc = user.getString("desc");
                    nearbyUser.company = user.getString("company");
                    response.users.add(nearbyUser);
                }
            }

        } catch (Exception e) {
            // Printed only. errorCode keeps whatever was read from result, or NO_RESPONSE if the
            // text was not valid JSON.
            e.printStackTrace();
        }
        return response;
    }

    /**
     * All fields start null. An instance enters users only after all ten fields have been set.
     */
    public static class NearbyUser implements Serializable {
        public String mobile;
        public String name;
        public String address;
        public String latitude;
        public String longitude;
        public String roomNumber;
        public String avatar;
        public String userid;
        public String desc;
        public String company;
    }
}
