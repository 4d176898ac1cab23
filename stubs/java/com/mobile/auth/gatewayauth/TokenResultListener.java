// Stand-in for Aliyun one-click login (com.mobile.auth.gatewayauth, a vendor AAR not on Maven
// Central): receives the token result as JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
