/*
 * Maps the course channel response into nested list holders. A caller walks data, then each entry
 * of itemList, then each entry of its subjects, and reads the course fields from the subject's
 * inner Data. Every level is only read through getters, so any level absent from the JSON comes
 * back null and must be checked before walking further.
 */
package com.renrivan.apps.NetWork.respond;

import java.util.ArrayList;

/**
 * Course channel response: data.itemList[].subjects[], each subject with its dataId and a data
 * object holding name, lesson count, introduction, price, buyer count and cover.
 */
public class KeChengDate {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private ArrayList<ItemListDTO> itemList;

        public ArrayList<ItemListDTO> getItemList() {
            return itemList;
        }

        public static class ItemListDTO {
            private ArrayList<SubjectsDTO> subjects;

            public ArrayList<SubjectsDTO> getSubjects() {
                return subjects;
            }

            public static class SubjectsDTO {
                /**
                 * Held as a long, so identifiers beyond the int range are kept exactly.
                 */
                private long dataId;
                private Data data;

                public long getDataId() {
                    return dataId;
                }

                public Data getData() {
                    return data;
                }

                public static class Data {
                    private String name;
                    /**
                     * period and buyCount are ints, unlike minPrice, which stays a string, so the
                     * price text is kept exactly as sent while the counts are numbers.
                     */
                    private int period;
                    private String introduction;
                    private String minPrice;
                    private int buyCount;
                    /**
                     * The cover image address sits one level deeper, under cover.url.
                     */
                    private CoverDTO cover;

                    public String getName() {
                        return name;
                    }

                    public int getPeriod() {
                        return period;
                    }

                    public String getIntroduction() {
                        return introduction;
                    }

                    public String getMinPrice() {
                        return minPrice;
                    }

                    public int getBuyCount() {
                        return buyCount;
                    }

                    public CoverDTO getCover() {
                        return cover;
                    }

                    public static class CoverDTO {
                        private String url;

                        public String getUrl() {
                            return url;
                        }
                    }
                }
            }
        }
    }
}
