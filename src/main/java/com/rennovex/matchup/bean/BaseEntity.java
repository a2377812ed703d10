/*
 * Gson fills result from the reply, and getResult returns null when the reply has no result
 * object, so callers must check it before reading errCode.
 */
package com.rennovex.matchup.bean;

/**
 * Base of the Gson reply beans: every reply carries {"result":{"errCode":0,"errMsg":""}}, and
 * errCode 0 means success.
 */
public class BaseEntity {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private int errCode;

        public int getErrCode() {
            return errCode;
        }
    }
}
