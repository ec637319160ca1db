package com.selnolin.qswl_huo.model;

/**
 * 地图上的一个覆盖物
 */
public class MapOverlayM {
}
