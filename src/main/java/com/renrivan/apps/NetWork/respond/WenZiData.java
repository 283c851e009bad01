/*
 * Maps the dictionary answer for one character into result, whose fields are read only through
 * getters. bihua is the one numeric field, while english and explain are lists that come back null
 * when the response lacks them.
 */
package com.renrivan.apps.NetWork.respond;

import java.util.ArrayList;

/**
 * Dictionary response for one character: its fields in result, with one ExplainBean per reading.
 */
public class WenZiData {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String pinyin;
        /**
         * An int, so a missing value reads as 0 rather than null.
         */
        private int bihua;
        private String bushou;
        private String wubi;
        private String bishun;
        private ArrayList<String> english;
        private ArrayList<ExplainBean> explain;

        public String getName() {
            return name;
        }

        public String getPinyin() {
            return pinyin;
        }

        public int getBihua() {
            return bihua;
        }

        public String getBushou() {
            return bushou;
        }

        public String getWubi() {
            return wubi;
        }

        public String getBishun() {
            return bishun;
        }

        public ArrayList<String> getEnglish() {
            return english;
        }

        public ArrayList<ExplainBean> getExplain() {
            return explain;
        }

        /**
         * Each entry pairs a pinyin with its content, so a character with several entries lists
         * them separately, one per pinyin.
         */
        public static class ExplainBean {
            private String pinyin;
            private String content;

            public String getPinyin() {
                return pinyin;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
