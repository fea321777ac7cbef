/*
 * Declares the repair call on the user server. The date of the missed day and the order number of
 * its video go up, and a status comes back.
 */
package com.pelsavo.novel.api.signin;

import com.pelsavo.novel.bean.base.ComBaseBean;
import com.renlemex.common.api.BaseApi;

import app.api.ApiPaths;

/**
 * Repairs a missed day after its video.
 */
public class RepairSignApi extends BaseApi<RepairSignApi.Params, RepairSignApi.Results> {

    public RepairSignApi() {
        super(ApiPaths.userBaseUrl, ApiPaths.repairSignPath, Results.class);
    }

    public static class Params {
        public String date;
        public String order_no;
    }

    public static class Results extends ComBaseBean<Data> {
    }

    public static class Data {
        public int status;
    }
}
