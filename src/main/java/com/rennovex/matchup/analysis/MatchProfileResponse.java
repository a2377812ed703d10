/*
 * Parses a list of match profiles. The result block sets errorCode and resultMessage. Each data
 * element then becomes a MatchProfile with text fields, an optional company address, three
 * required string lists and an optional list of scored keywords. Required keys use get methods, so
 * the first missing one throws and is logged. profiles then keeps only the entries completed
 * before it. MatchProfile defaults give empty strings and lists for anything not read.
 */
package com.rennovex.matchup.analysis;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchProfileResponse extends BaseResponse {
    public String resultMessage;
    public ArrayList<MatchProfile> profiles = new ArrayList<MatchProfile>();

    public static MatchProfileResponse fromJson(String json) {
        MatchProfileResponse response = new MatchProfileResponse();
        try {
            JSONObject object = new JSONObject(json);

            if (object.has("result")) {
                JSONObject resultObject = object.optJSONObject("result");
                response.errorCode = resultObject.getInt("errCode");
                response.resultMessage = resultObject.getString("errMsg");
            }

            if (object.has("data")) {
                // getJSONArray is used here, so a data value that is not an array throws at once
                // instead of yielding null.
                JSONArray dataArray = object.getJSONArray("data");

                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject profileJson = dataArray.getJSONObject(i);
                    MatchProfile matchProfile = new MatchProfile();
                    // All eleven text keys are required. A missing one stops this profile and
                    // every later profile.
                    matchProfile.domain = profileJson.getString("domain");
                    matchProfile.realname = profileJson.getString("realname");
                    matchProfile.jobTitle = profileJson.getString("jobTitle");
                    matchProfile.company = profileJson.getString("company");
                    matchProfile.homeCity = profileJson.getString("homeCity");
                    matchProfile.secDomain = profileJson.getString("secDomain");
                    matchProfile.homeProvince = profileJson.getString("homeProvince");
                    matchProfile.userid = profileJson.getString("userid");
                    matchProfile.avatar = profileJson.getString("avatar");
                    matchProfile.giveTakeResource = profileJson
                            .getString("giveTakeResource");
                    matchProfile.selfDesc = profileJson.getString("selfDesc");

                    // isNull is true both for a missing key and for JSON null. In either case
                    // companyAddress keeps its empty-string defaults.
                    if (!profileJson.isNull("companyAddress")) {
                        JSONObject companyAddress = profileJson.getJSONObject("companyAddress");
                        matchProfile.companyAddress.latitude = companyAddress
                                .getString("latitude");
                        matchProfile.companyAddress.longitude = companyAddress
                                .getString("longitude");
                        matchProfile.companyAddress.address = companyAddress
                                .getString("address");
                    }

                    // school, associations and domainKeywords must be present as arrays, while
                    // giveTakeResourceKeywords may be missing or null.
                    JSONArray arrayJson = profileJson.getJSONArray("school");
                    for (int j = 0; j < arrayJson.length(); j++) {
                        String s = arrayJson.getString(j);
                        matchProfile.school.add(s);
                    }

                    JSONArray associationsArray = profileJson
                            .getJSONArray("associations");
                    for (int j = 0; j < associationsArray.length(); j++) {
                        String s = associationsArray.getString(j);
                        matchProfile.associations.add(s);
                    }

                    JSONArray domainKeywordsArray = profileJson
                            .getJSONArray("domainKeywords");
                    for (int j = 0; j < domainKeywordsArray.length(); j++) {
                        String s = domainKeywordsArray.getString(j);
                        matchProfile.domainKeywords.add(s);
                    }

                    // Each keyword entry must be an object with both score and words; a missing
                    // one ends parsing of the whole response.
                    if (!profileJson.isNull("giveTakeResourceKeywords")) {
                        JSONArray giveTakeResourceKeywordsArray = profileJson
                                .getJSONArray("giveTakeResourceKeywords");
                        for (int j = 0; j < giveTakeResourceKeywordsArray
                                .length(); j++) {
                            JSONObject keywordJson = giveTakeResourceKeywordsArray
                                    .getJSONObject(j);
                            KeywordScore keywordScore = new KeywordScore();
                            keywordScore.score = keywordJson.getString("score");
                            keywordScore.words = keywordJson.getString("words");
                            matchProfile.giveTakeResourceKeywords
                                    .add(keywordScore);
                        }
                    }

                    // Added only after every part is read, so profiles never holds a partly filled
                    // entry.
                    response.profiles.add(matchProfile);
                }
            }

        } catch (Exception e) {
            Log.e("share", "share-------exception: " + e.toString());
            e.printStackTrace();
        }
        return response;
    }

    public static class MatchProfile implements Serializable {
        public String domain = "";
        public String realname = "";
        public String jobTitle = "";
        public String company = "";
        public String homeCity = "";
        public String secDomain = "";
        public String homeProvince = "";
        public String userid = "";
        public String avatar = "";
        public String giveTakeResource = "";
        public String selfDesc = "";
        /**
         * Created with the profile, so callers can read its fields without a null check even when
         * the reply had no address.
         */
        public CompanyAddress companyAddress = new CompanyAddress();
        public ArrayList<String> school = new ArrayList<String>();
        public ArrayList<String> domainKeywords = new ArrayList<String>();
        public ArrayList<String> associations = new ArrayList<String>();
        public ArrayList<KeywordScore> giveTakeResourceKeywords = new ArrayList<KeywordScore>();

        public static class CompanyAddress implements Serializable {
            public String latitude = "";
            public String longitude = "";
            public String address = "";
        }
    }

    /**
     * Item type of giveTakeResourceKeywords. score is stored as a string, and both fields stay
     * null until parsed.
     */
    public static class KeywordScore implements Serializable {
        public String score;
        public String words;
    }
}
