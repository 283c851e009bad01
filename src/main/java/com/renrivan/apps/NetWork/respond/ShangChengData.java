/*
 * Maps the goods list response into result, then data, whose list is exactly the type
 * ShoppingAdapter.setDatas accepts, so it can be handed over without copying.
 */
package com.renrivan.apps.NetWork.respond;

import java.util.ArrayList;

/**
 * Goods list response: result.data with one DataBean per goods. Every goods value
 * arrives as a string.
 */
public class ShangChengData {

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
            private String id;
            private String name;
            private String image;
            /**
             * A string, which ShoppingAdapter prints after a yuan sign without any number
             * formatting.
             */
            private String currentPrice;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }
        }
    }
}
