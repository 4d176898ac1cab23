// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, libammsdk.jar, not served by Maven Central):
// the base of requests sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
