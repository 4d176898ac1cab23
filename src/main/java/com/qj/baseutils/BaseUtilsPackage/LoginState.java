package com.qj.baseutils.BaseUtilsPackage;

import java.util.regex.Pattern;

/** Phone number checks of the login screens. */
public class LoginState {

    /**
     * Anchored at both ends: exactly 11 digits, nothing before or after.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** True for an 11-digit mainland mobile number (1, then 3-9, then nine digits). */
    public static boolean isMobileNumber(String phone) {
        // Spaces around the number are trimmed first and null is false. " 13812345678 " passes;
        // "12812345678" fails on its second digit.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /** Same check as {@link #isMobileNumber}. */
    public static boolean isValidPhone(String phone) {
        return isMobileNumber(phone);
    }

    /**
     * The review test account's phone number, which may sign in with a fixed code. No test
     * account is configured, so this is "" and every number needs a real SMS code.
     */
    public static String getTestPhone() {
        return "";
    }

    /** The phone number tag whose logins send the union id; none is configured (""). */
    public static String getLoginTag() {
        return "";
    }
}
