package com.pelsavo.novel.api.signin;

import com.pelsavo.novel.bean.base.ComBaseBean;
import com.renlemex.common.api.BaseApi;

import app.api.ApiPaths;

/**
 * Signs in today; status 1 when this call signed, 0 when today was signed already.
 */
public class SignInApi extends BaseApi<SignInApi.Params, SignInApi.Results> {

    public SignInApi() {
        super(ApiPaths.userBaseUrl, ApiPaths.signPath, Results.class);
    }

    public static class Params {
    }

    public static class Results extends ComBaseBean<Data> {
    }

    public static class Data {
        /**
         * A repeat sign-in comes back as status 0, not as an error code.
         */
        public int status;
        public int coin;
    }
}
