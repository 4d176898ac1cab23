package com.qj.aiznms.db;

/**
 * The session as the chat and drawing screens see it: whether a user is signed in (from
 * UserInfoStore), and the purchase page to open when a quota runs out.
 */
public class UserSession {
    /**
     * PAY_TYPE and trialType are instance fields, read through getInstance(); both are always 0.
     */
    private static final UserSession instance = new UserSession();

    /** The VIP page's first tab, as Utils.goVipCenter(ctx, 0) opens it. */
    public final int PAY_TYPE = 0;

    /** The page offered when the trial answers are used up. */
    public final int trialType = 0;

    public static UserSession getInstance() {
        return instance;
    }

    /**
     * Same answer as UserDbManager.isLoggedIn.
     */
    public boolean isLogin() {
        return UserInfoStore.getInstance().isLoggedIn();
    }
}
