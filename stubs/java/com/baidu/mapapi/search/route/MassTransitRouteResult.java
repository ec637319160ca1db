// Stand-in for the Baidu search SDK: a result type of the route listener that the stand-in never produces.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
