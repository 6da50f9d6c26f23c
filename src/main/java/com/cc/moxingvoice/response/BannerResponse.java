/*
 * Wraps the banner list under data; each DataBean carries type, content and img_url with getters
 * only, and getData is null when no list was set.
 */
package com.cc.moxingvoice.response;

import com.superc.cframework.network.HttpResponse;

import java.util.List;

/**
 * 轮播图列表：type 1打开网页，2加QQ群；content为网址或群key
 */
public class BannerResponse extends HttpResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int left unset reads as 0, which matches neither of the two types.
         */
        private int type;
        private String content;
        private String img_url;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
