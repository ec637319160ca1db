// Stand-in for the NoHttp library: the HTTP methods the app sends.
package com.yolanda.nohttp;

public enum RequestMethod {
    GET, POST
}
