package com.selnolin.qswl_huo.share;

/**
 * 服务器地址：系统属性 qswl.server（默认本机），接口在其下的 api，图片和网页相对于它
 */
public class HttpIp {

    public static String IMGURL = System.getProperty("qswl.server", "http://127.0.0.1:8080/");

    public static String URL = IMGURL + "api";
}
