package app.fetch;

/** When {@link HttpPlugins}' answer cache is read. */
public enum CacheMode {
    /** Never: every request goes to the network. */
    ONLY_NETWORK,
    /** Only when the network request fails: the last good answer of the same request is used. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
