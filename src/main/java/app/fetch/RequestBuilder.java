/*
 * Fluent builder that turns a source (a uri, a file, a whole byte array, a byte range, a
 * ByteString or a string) into a RequestTarget and passes it to the inherited declHandler through
 * applyOptions. Each load method returns this, so calls chain. loadUri and loadFile supply a
 * callback derived from the uri or the file name instead of one from the caller.
 */
package app.fetch;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import okio.ByteString;

import org.jetbrains.annotations.Nullable;

import app.fetch.core.options.Registry;
import app.fetch.core.LoaderFactory;
import app.fetch.core.util.UriUtils;
import app.fetch.core.loader.FileLoader;
import app.fetch.core.loader.UriLoader;

import app.fetch.RequestTarget;
import app.fetch.ResultCallback;

public class RequestBuilder extends BaseRequestBuilder<Registry, RequestBuilder> {

    public RequestBuilder(Registry registry) {
        super(registry);
    }

    public RequestBuilder loadUriWithCallback(Context context, Uri uri, @Nullable ResultCallback callback) {
        return this.applyOptions(new UriLoader(context, uri, 0L, callback));
    }

    public RequestBuilder loadUri(Context context, Uri uri) {
        // The callback comes from UriUtils.resolveUri for this context and uri.
        return this.loadUriWithCallback(context, uri, UriUtils.resolveUri(context, uri));
    }

    public RequestBuilder loadBytes(byte[] bytes, @Nullable ResultCallback callback) {
        // Offset 0 and length bytes.length cover the whole array, so a 10-byte array becomes
        // offset 0, len 10; a null array throws before any loader is built.
        return this.loadBytesRange(bytes, callback, 0, bytes.length);
    }

    public RequestBuilder loadFile(File file) {
        // Only the file name, not its path, is used to pick the callback.
        return this.loadFileWithCallback(file, UriUtils.callbackForName(file.getName()));
    }


    public RequestBuilder loadByteString(ByteString src, @Nullable ResultCallback callback) {
        return this.applyOptions(LoaderFactory.byteStringTarget(callback, src));
    }

    public RequestBuilder loadBytesRange(byte[] src, @Nullable ResultCallback callback, int offset, int len) {
        return this.applyOptions(LoaderFactory.bytesRangeTarget(callback, src, offset, len));
    }

    public RequestBuilder loadFileWithCallback(File file, @Nullable ResultCallback callback) {
        return this.applyOptions(new FileLoader(file, 0L, callback));
    }

    public RequestBuilder loadString(String string, @Nullable ResultCallback callback) {
        return applyOptions(LoaderFactory.stringTarget(callback, string));
    }


    public RequestBuilder setModel(Object model) {
        this.declHandler.setModel(model);
        return this;
    }

    /**
     * Every load method ends here, so a change to how targets reach declHandler affects all of
     * them.
     */
    public RequestBuilder applyOptions(RequestTarget options) {
        this.declHandler.apply(options);
        return this;
    }
}
