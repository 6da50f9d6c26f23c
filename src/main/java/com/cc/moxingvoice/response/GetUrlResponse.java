/*
 * Url-plus-text reply: getData gives a DataBean whose two strings have only getters.
 */
package com.cc.moxingvoice.response;

import com.superc.cframework.network.HttpResponse;

/**
 * 返回一个地址和一段文字（论坛地址、公告）
 */
public class GetUrlResponse extends HttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String text;

        public String getUrl() {
            return url;
        }

        public String getText() {
            return text;
        }
    }
}
