/*
 * Sends a JSON status report through the shared ApiClient. One shared instance is reachable
 * through getInstance or Companion.INSTANCE. Each report is fire-and-forget: the method subscribes
 * to the request itself and returns nothing to the caller, so the outcome never reaches the
 * caller.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader;

import com.google.gson.JsonObject;

import app.http.ApiClient;
import app.rx2.AppSchedulers;

public class AdReportPresenter {

    /**
     * The BaseView argument is not stored; this constructor only delegates to the no-argument one.
     */
    public AdReportPresenter(BaseView marker) {
        this();
    }

    public AdReportPresenter(){

    }
    public abstract static class Companion {

        /**
         * Built with a null marker, which the constructor ignores anyway.
         */
        public static final AdReportPresenter INSTANCE = new AdReportPresenter(null);

        public static AdReportPresenter getInstance(){ return INSTANCE; }

    }

    public static final AdReportPresenter getInstance()
    {
        return Companion.getInstance();
    }


    /**
     *  上报广告状态: type、scene、reason, status 为 true 时上报 1, 否则 0
     */
    public void reportAdStatus(String reason , String scene , int type , Boolean status) {

        JsonObject body = new JsonObject();
        body.addProperty("type",type);
        body.addProperty("scene",scene);
        body.addProperty("reason",reason);
        // The Boolean is unboxed here, so a null status throws NullPointerException before any
        // request is sent.
        body.addProperty("status", status ? 1:0);


        // The request passes through the AppSchedulers transformer before it is subscribed to; a
        // failed request goes to the second callback, which only prints the stack trace.
        ApiClient.getInstance().getApiService().sendJsonBody(body)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(jsonObjectHttpResponse -> {

                    if (jsonObjectHttpResponse.getCode() != 0) {
                        int code = jsonObjectHttpResponse.getCode();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });

    }
}
