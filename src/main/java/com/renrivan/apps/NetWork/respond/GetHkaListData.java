/*
 * Holds one stock row's fields as received: symbol, name, ticktime, and the open, high and low
 * values, all as strings, so any number parsing is left to whoever reads a row.
 */
package com.renrivan.apps.NetWork.respond;

/**
 * Stock list response (result.data); only DataBean, one per stock row, is kept.
 */
public class GetHkaListData {

    public static class ResultBean {

        /**
         * With no setters or constructor, the fields can only be set reflectively, as a JSON
         * parser does, and any key absent from the response leaves its field null.
         */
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
