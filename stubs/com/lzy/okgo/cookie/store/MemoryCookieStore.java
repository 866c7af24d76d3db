// Stand-in for OkGo's in-memory cookie store: keeps the cookies each host sets for this process.
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class MemoryCookieStore implements CookieJar {
    private final Map<String, List<Cookie>> cookies = new ConcurrentHashMap<>();

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> list) {
        List<Cookie> kept = new ArrayList<>(loadForRequest(url));
        for (Cookie cookie : list) {
            kept.removeIf(old -> old.name().equals(cookie.name()));
            kept.add(cookie);
        }
        cookies.put(url.host(), kept);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> list = cookies.get(url.host());
        return list == null ? new ArrayList<>() : list;
    }
}
