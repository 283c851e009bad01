package com.renrivan.apps.utils;

/**
 * App-wide state. userInfo is never null.
 */
public class Global {

    public static UserInfo userInfo = new UserInfo();

    /**
     * The logged-in user's profile; the avatar path is "" until one is set.
     */
    public static class UserInfo {
        private String imgPath = "";

        public String getImgPath() {
            return imgPath;
        }
    }
}
