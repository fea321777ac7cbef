/*
 * Declares the extra-reward call on the user server. The video's order number goes up, and the
 * coins granted come back in rewardCoin.
 */
package com.pelsavo.novel.api.signin;

import com.pelsavo.novel.bean.base.ComBaseBean;
import com.renlemex.common.api.BaseApi;

import app.api.ApiPaths;

/**
 * Gives the extra sign-in reward after its video.
 */
public class RewardSignInApi extends BaseApi<RewardSignInApi.Params, RewardSignInApi.Results> {

    public RewardSignInApi() {
        super(ApiPaths.userBaseUrl, ApiPaths.giveSignExtraRewardPath, Results.class);
    }

    public static class Params {
        public String order_no;
    }

    public static class Results extends ComBaseBean<Data> {
    }

    public static class Data {
        public int rewardCoin;
    }
}
