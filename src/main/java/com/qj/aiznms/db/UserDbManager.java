package com.qj.aiznms.db;

/** The login check over the stored user info (UserInfoStore). */
public class UserDbManager {
    private static final UserDbManager instance = new UserDbManager();

    public static UserDbManager getInstance() {
        return instance;
    }

    /**
     * Read from the store on every call; nothing is cached here.
     */
    public boolean isLoggedIn() {
        return UserInfoStore.getInstance().isLoggedIn();
    }

    /**
     * Same as isLoggedIn.
     */
    public boolean isLogin() {
        return isLoggedIn();
    }
}
