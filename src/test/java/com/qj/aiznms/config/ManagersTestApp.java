package com.qj.aiznms.config;

import com.qj.app.BaseApplication;

import java.lang.reflect.Field;

/**
 * The app's Application without its start-up work (database, fonts, player): the stores the
 * managers read need only BaseApplication.appContext and BaseApplication.getInstance().
 */
public class ManagersTestApp extends BaseApplication {
    @Override
    public void onCreate() {
        appContext = this;
        try {
            Field instance = BaseApplication.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
