// Stand-in for OkGo's cache modes: the two this app uses.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Always asks the network; nothing is stored. */
    NO_CACHE,
    /** A stored answer younger than the cache time is delivered first (onCacheSuccess), then the network's. */
    FIRST_CACHE_THEN_REQUEST
}
