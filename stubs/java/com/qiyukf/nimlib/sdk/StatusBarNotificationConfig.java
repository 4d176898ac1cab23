// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by Maven Central): the
// notification settings for incoming service messages.
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
}
