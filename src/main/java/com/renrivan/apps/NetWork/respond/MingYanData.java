package com.renrivan.apps.NetWork.respond;

import java.util.ArrayList;

/**
 * Quote search response: one page of sayings with their authors in result.
 */
public class MingYanData {

    private ArrayList<ResultBean> result;

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String famous_name;
        private String famous_saying;

        public String getFamous_name() {
            return famous_name;
        }

        public String getFamous_saying() {
            return famous_saying;
        }
    }
}
