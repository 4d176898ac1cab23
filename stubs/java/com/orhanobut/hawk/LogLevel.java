// Stand-in for Hawk 1.x (com.orhanobut.hawk; Maven Central serves only 2.x, whose API differs):
// how much Hawk logs.
package com.orhanobut.hawk;

public enum LogLevel {
    NONE, FULL
}
