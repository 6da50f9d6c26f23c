/*
 * Update check reply whose four strings are read-only; nothing here compares the version with the
 * installed one, so that is up to the caller.
 */
package com.cc.moxingvoice.response;

import com.superc.cframework.network.HttpResponse;

/**
 * 检测更新返回：新版本号、更新内容、apk地址、下载页地址
 */
public class CheckUpdateResponse extends HttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as text, so a plain string comparison misorders versions: "1.10" sorts before
         * "1.9".
         */
        private String version;
        private String content;
        private String apk_url;
        private String page_url;

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }

        public String getApk_url() {
            return apk_url;
        }

        public String getPage_url() {
            return page_url;
        }
    }
}
