/*
 * Parses a reply of typed field values. The result block sets errorCode and resultMessage, and
 * each data element becomes a FieldValue whose filled members depend on its typeId. Every read
 * uses a get method, so the first missing key or wrong type throws and is printed. values then
 * keeps the elements completed before it and drops the rest.
 */
package com.rennovex.matchup.analysis;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FieldValueResponse extends BaseResponse {
    public String resultMessage;
    /**
     * Kept in data array order; an element is added only once all its reads succeed.
     */
    public ArrayList<FieldValue> values = new ArrayList<FieldValueResponse.FieldValue>();

    public static FieldValueResponse fromJson(String json) {
        FieldValueResponse response = new FieldValueResponse();
        try {
            JSONObject object = new JSONObject(json);

            if (object.has("result")) {
                JSONObject resultObject = object.optJSONObject("result");
                response.errorCode = resultObject.getInt("errCode");
                response.resultMessage = resultObject.getString("errMsg");
            }

            if (object.has("data")) {
                JSONArray dataArrayObject = object.optJSONArray("data");
                for (int i = 0; i < dataArrayObject.length(); i++) {
                    FieldValue value = new FieldValue();
                    JSONObject item = dataArrayObject.getJSONObject(i);
                    value.typeId = item.getInt("typeId");
                    // Types 11 and 17 carry valueStrArray instead of valueStr, so valueStr is not
                    // read for them. Type 15 reads both valueStr and the array.
                    if (value.typeId != 11 && value.typeId != 17) {
                        value.valueStr = item.getString("valueStr");
                    }
                    if (value.typeId == 11) {
                        JSONArray associationsArray = item.getJSONArray("valueStrArray");
                        for (int j = 0; j < associationsArray.length(); j++) {
                            String association = associationsArray.getString(j);
                            value.associations.add(association);
                        }
                    }
                    if (value.typeId == 15) {
                        JSONArray schoolsArray = item.getJSONArray("valueStrArray");
                        for (int j = 0; j < schoolsArray.length(); j++) {
                            String school = schoolsArray.getString(j);
                            value.schools.add(school);
                        }
                    }
                    if (value.typeId == 17) {
                        JSONArray domainKeywordsArray = item.getJSONArray("valueStrArray");
                        for (int j = 0; j < domainKeywordsArray.length(); j++) {
                            String domainKeyword = domainKeywordsArray.getString(j);
                            value.domainKeywords.add(domainKeyword);
                        }
                    }

                    // Types 6 and 7 add valueStr2 and valueStr3, and types 14 and 4 add only
                    // valueStr2. For example, typeId 6 reads valueStr, valueStr2, valueStr3 and
                    // valueInt, then leaves all three lists empty.
                    if (value.typeId == 6 || value.typeId == 7) {
                        value.valueStr2 = item.getString("valueStr2");
                        value.valueStr3 = item.getString("valueStr3");
                    }
                    if (value.typeId == 14 || value.typeId == 4) {
                        value.valueStr2 = item.getString("valueStr2");
                    }
                    // Read for every type. An element without valueInt throws here, so it and
                    // every later element are left out of values.
                    value.valueInt = item.getInt("valueInt");
                    response.values.add(value);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never null. If the text is not valid JSON, errorCode stays NO_RESPONSE and values stays
        // empty.
        return response;
    }

    /**
     * Only the list matching typeId (11, 15 or 17) is filled. The other two stay empty.
     */
    public static class FieldValue implements Serializable {
        public int typeId;
        public String valueStr;
        public String valueStr2;
        public String valueStr3;
        public int valueInt;
        public ArrayList<String> associations = new ArrayList<String>();
        public ArrayList<String> domainKeywords = new ArrayList<String>();
        public ArrayList<String> schools = new ArrayList<String>();
    }
}
