/*
 * Typed body of the ad request: getData returns a DataBean with the text and url, or null when no
 * data was set.
 */
package com.cc.moxingvoice.response;

import com.superc.cframework.network.HttpResponse;

/**
 * 广告：文字和点击打开的地址
 */
public class AdResponse extends HttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String text;
        private String url;

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }
}
