// Stand-in for the network library's url model (not served by a registry): one named play url.
package com.yc.netlib.model;

import java.io.Serializable;

public class EncryptUrlModel implements Serializable {
    private final String name;
    private final String url;

    public EncryptUrlModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
