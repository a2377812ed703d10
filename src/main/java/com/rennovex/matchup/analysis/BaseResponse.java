/*
 * Holds the shared error state for the JSON reply parsers, plus a generic parseText that reads
 * only the top-level result. The public errorCode and the private errCode, errMsg and failed are
 * separate: nothing here copies one set into the other, so callers must read whichever set their
 * parse path filled.
 */
package com.rennovex.matchup.analysis;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Base for the reply parsers. Subclasses' fromJson set errorCode from result.errCode. parseText sets
 * errCode, errMsg and failed instead.
 */
public class BaseResponse implements Serializable{

	public final static int NO_RESPONSE = 1000;
	public final static int INVALID_JSON = 1001;
	/**
	 * Stays at NO_RESPONSE unless a subclass reads a result block.
	 */
	public int errorCode = NO_RESPONSE;

	private String errCode = "0";
	private String errMsg = "";

	/**
	 * Copies errCode and errMsg from the given object and returns this. A null object leaves both
	 * unchanged.
	 */
	public BaseResponse parseResult(org.json.JSONObject resultObject) {
		if(null != resultObject){
			try{
				setErrCode(resultObject.optString("errCode"));
				setErrMsg(resultObject.optString("errMsg"));
			}catch (Exception e) {
				errCode = "-99";
				errMsg = "网络不给力！";
			}

		}
		return this;
	}

	private boolean failed = false;

	/**
	 * Returns failed. For example, result {"errCode":"2"} gives false, while "0" or "-1" gives
	 * true. A result array or a missing result key gives false, and null text gives true with
	 * errCode 1000.
	 */
	public boolean parseText(String text) {
		if (text == null) {
			failed = true;
			errCode = "1000";
			return failed;
		}

		try {
			org.json.JSONObject jsonObject = new org.json.JSONObject(text);

			if (jsonObject.has("result")) {
				if(jsonObject.optJSONObject("result")==null && jsonObject.optJSONArray("result")!=null){
					failed = false;
				}else{
					org.json.JSONObject json = jsonObject.optJSONObject("result");
					// A result that is neither an object nor an array leaves json null. This call
					// then throws, and the catch sets errCode 1001.
					if(json.has("errCode")){
						failed = Integer.parseInt(json.optString("errCode")) <= 0 ? true
								: false;
						parseResult(json);
					}

					setErrMsg(json.optString("errMsg"));
				}


			} else {
				failed = false;
			}

		} catch (Exception e) {
			failed = true;
			errCode = "1001";
			errMsg = "不是有效的json格式！";
			
		}

		return failed;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public boolean isFailed() {
		return failed;
	}
}
