// Stand-in for the maker's common SDK (com.mingyang.common, not on Maven Central): holds the
// BaseConfig given to CommonSdk.init.
package com.mingyang.common;

import com.mingyang.common.bean.BaseConfig;

public class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();
    private BaseConfig config = new BaseConfig();

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public BaseConfig getConfig() {
        return config;
    }

    void setConfig(BaseConfig config) {
        this.config = config;
    }
}
