/*
 * Declares the switch call on the user server. Every parameter goes up as a string, and the answer
 * has a field for each of the two switches.
 */
package com.pelsavo.novel.api.signin;

import com.pelsavo.novel.bean.base.ComBaseBean;
import com.renlemex.common.api.BaseApi;

import app.api.ApiPaths;

/**
 * Sets a sign-in switch: type 1 the calendar reminder (is_remind, due_date), 2 auto sign-in (is_auto_sign).
 */
public class SwitchSignConfApi extends BaseApi<SwitchSignConfApi.Params, SwitchSignConfApi.Results> {

    public SwitchSignConfApi() {
        super(ApiPaths.userBaseUrl, ApiPaths.setSignConfPath, Results.class);
    }

    public static class Params {
        /**
         * The type is a string, so the caller passes "1" or "2", not an int.
         */
        public String type;
        public String is_remind;
        public String due_date;
        public String is_auto_sign;
    }

    public static class Results extends ComBaseBean<Data> {
    }

    public static class Data {
        public int isRemind;
        public int isAutoSign;
    }
}
