/*
 * Nests the package list two levels deep: getData gives a DataBean holding the directory address
 * and a list of ListBean entries, each pairing a package name with an archive file name.
 */
package com.cc.moxingvoice.response;

import com.superc.cframework.network.HttpResponse;

import java.util.List;

/**
 * 网络语音包列表：dir_url为压缩包所在目录地址，list为语音包名和压缩包文件名
 */
public class VoiceListResponse extends HttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String dir_url;
        private List<ListBean> list;

        public String getDir_url() {
            return dir_url;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One package entry; getList can return null when no list was set, so it is checked before
         * the loop.
         */
        public static class ListBean {
            private String name;
            private String path;

            public String getName() {
                return name;
            }

            public String getPath() {
                return path;
            }
        }
    }
}
