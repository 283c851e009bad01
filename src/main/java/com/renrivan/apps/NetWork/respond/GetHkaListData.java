package com.renrivan.apps.NetWork.respond;

import java.util.ArrayList;

/**
 * Stock list response: result.data holds one DataBean per stock.
 */
public class GetHkaListData {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ArrayList<DataBean> data;

        public ArrayList<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String symbol;
            private String name;
            private String ticktime;
            private String open;
            private String high;
            private String low;

            public String getSymbol() {
                return symbol;
            }

            public String getName() {
                return name;
            }

            public String getTicktime() {
                return ticktime;
            }

            public String getOpen() {
                return open;
            }

            public String getHigh() {
                return high;
            }

            public String getLow() {
                return low;
            }
        }
    }
}
