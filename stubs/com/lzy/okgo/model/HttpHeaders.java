// Stand-in for OkGo's header set: ordered names and values sent with every request.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders extends LinkedHashMap<String, String> {
}
