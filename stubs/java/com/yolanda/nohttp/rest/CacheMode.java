// Stand-in for the NoHttp library: DEFAULT only asks the network; REQUEST_NETWORK_FAILED_READ_CACHE keeps each
// answer under the request's cache key and gives the kept one back when the network fails.
package com.yolanda.nohttp.rest;

public enum CacheMode {
    DEFAULT, REQUEST_NETWORK_FAILED_READ_CACHE
}
