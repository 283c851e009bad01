package com.renrivan.apps.NetWork.respond;

/**
 * Course detail response; data.content is the course's HTML.
 */
public class KeChengInfoData {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
