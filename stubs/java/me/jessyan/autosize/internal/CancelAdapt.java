// Stand-in for AndroidAutoSize (not served by Maven Central): marks an activity that is not adapted.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
