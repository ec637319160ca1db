package com.selnolin.qswl_huo.model;

/**
 * 我的账户
 */
public class ZhangHuM {
}
