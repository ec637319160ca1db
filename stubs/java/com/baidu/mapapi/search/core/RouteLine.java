// Stand-in for the Baidu search SDK: a planned route (its steps, length in metres).
package com.baidu.mapapi.search.core;

import java.util.List;

public class RouteLine<T> {
    private final List<T> steps;
    private final int distance;

    protected RouteLine(List<T> steps, int distance) {
        this.steps = steps;
        this.distance = distance;
    }

    public List<T> getAllStep() { return steps; }

    public int getDistance() { return distance; }
}
