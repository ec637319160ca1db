// Stand-in for the Baidu search SDK: the routes found for a driving request.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DrivingRouteResult extends SearchResult {
    private final List<DrivingRouteLine> routeLines;

    DrivingRouteResult(List<DrivingRouteLine> routeLines) {
        this.routeLines = routeLines;
        if (routeLines.isEmpty()) error = ERRORNO.RESULT_NOT_FOUND;
    }

    public List<DrivingRouteLine> getRouteLines() { return routeLines; }
}
