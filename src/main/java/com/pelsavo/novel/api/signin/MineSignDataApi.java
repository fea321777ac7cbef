package com.pelsavo.novel.api.signin;

import com.pelsavo.novel.bean.base.ComBaseBean;
import com.renlemex.common.api.BaseApi;

import java.util.ArrayList;

import app.api.ApiPaths;

/**
 * The user's sign-in week: each day, the button steps and the reminder and auto-sign switches.
 */
public class MineSignDataApi extends BaseApi<MineSignDataApi.Params, MineSignDataApi.Results> {

    public MineSignDataApi() {
        super(ApiPaths.userBaseUrl, ApiPaths.mySignDataPath, Results.class);
    }

    /**
     * Params has no fields of its own to send.
     */
    public static class Params {
    }

    public static class Results extends ComBaseBean<Data> {
    }

    public static class Data {
        public ArrayList<SignData> signData;
        public ArrayList<Btn> btn;
        public long[] remindTime;
        public String remindCopy;
        /**
         * isRemind and isAutoSign match SwitchSignConfApi.Data's fields of the same name.
         */
        public int isRemind;
        public int isAutoSign;
        public String inviteUrl;
    }

    /**
     * One day: its date (yyyy-MM-dd), its name, the coins it gives, and status 1 signed, 2 missed
     * (can be repaired), 0 to come.
     */
    public static class SignData {
        public String date;
        public String dateNo;
        /**
         * showCoin is text as sent, not a number.
         */
        public String showCoin;
        public int status;
    }

    /**
     * A step of the dialog's button: its text and SignInDialog type.
     */
    public static class Btn {
        public String text;
        public int type;
    }
}
