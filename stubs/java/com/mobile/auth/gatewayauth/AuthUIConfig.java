// Stand-in for Aliyun one-click login (not on Maven Central): the look of the sign-in page. The
// stand-in shows no sign-in page, so the settings are only kept.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    private AuthUIConfig() {
    }

    public static class Builder {
        private String logBtnText;
        private int logBtnTextColor;
        private boolean logoHidden;
        private int navColor;
        private int statusBarColor;
        private String navText;
        private int navTextColor;
        private int numberColor;
        private String logoImgPath;
        private String logBtnBackgroundPath;
        private int numberSize;

        public Builder setLogBtnText(String text) {
            logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            logBtnTextColor = color;
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            logoHidden = hidden;
            return this;
        }

        public Builder setNavColor(int color) {
            navColor = color;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public Builder setNavText(String text) {
            navText = text;
            return this;
        }

        public Builder setNavTextColor(int color) {
            navTextColor = color;
            return this;
        }

        public Builder setNumberColor(int color) {
            numberColor = color;
            return this;
        }

        public Builder setLogoImgPath(String path) {
            logoImgPath = path;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String path) {
            logBtnBackgroundPath = path;
            return this;
        }

        public Builder setNumberSize(int size) {
            numberSize = size;
            return this;
        }

        /**
         * Every builder setting is dropped here, since the returned AuthUIConfig holds no fields,
         * unlike the Aliyun SDK, whose built config carries them to the sign-in page.
         */
        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
