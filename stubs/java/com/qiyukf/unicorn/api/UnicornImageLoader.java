// Stand-in for the Qiyu customer-service SDK (not served by Maven Central): the type of the image
// loader the app hands to Unicorn.config. The stand-in SDK loads no images, so it asks for nothing.
package com.qiyukf.unicorn.api;

public interface UnicornImageLoader {
}
