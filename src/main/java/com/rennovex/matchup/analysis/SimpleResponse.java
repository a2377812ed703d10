/*
 * Reads only errCode and errMsg from a reply's result block. Any parse error is swallowed
 * silently, which leaves errorCode at its BaseResponse value and resultMessage null.
 */
package com.rennovex.matchup.analysis;

import org.json.JSONObject;

/**
 * 简单的获取errcode的返回
 * 
 */
public class SimpleResponse extends BaseResponse {
    public String resultMessage;

	public static SimpleResponse parse(String result) {
		SimpleResponse infoResponse = new SimpleResponse();
		JSONObject rootJson = null;
		try {
			rootJson = new JSONObject(result);
			if (rootJson.has("result")) {
				JSONObject resultJson = rootJson.optJSONObject("result");
				infoResponse.errorCode = resultJson.getInt("errCode");
				infoResponse.resultMessage = resultJson.getString("errMsg");
			}
		} catch (Exception e) {
		}
		return infoResponse;
	}
}
