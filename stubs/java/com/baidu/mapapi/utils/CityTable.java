// Part of the Baidu map SDK stand-in (not an SDK class): the centres of the main cities, used in place of a
// geocoding server to turn a city name into a point and a point into the nearest city.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public final class CityTable {
    private static final String DATA = "北京市,北京市,39.9042,116.4074;天津市,天津市,39.0842,117.2009;上海市,上海市,31.2304,121.4737;"
            + "重庆市,重庆市,29.5630,106.5516;石家庄市,河北省,38.0428,114.5149;太原市,山西省,37.8706,112.5489;"
            + "呼和浩特市,内蒙古自治区,40.8424,111.7490;沈阳市,辽宁省,41.8057,123.4315;大连市,辽宁省,38.9140,121.6147;"
            + "长春市,吉林省,43.8171,125.3235;哈尔滨市,黑龙江省,45.8038,126.5350;南京市,江苏省,32.0603,118.7969;"
            + "苏州市,江苏省,31.2990,120.5853;杭州市,浙江省,30.2741,120.1551;宁波市,浙江省,29.8683,121.5440;"
            + "合肥市,安徽省,31.8206,117.2272;福州市,福建省,26.0745,119.2965;厦门市,福建省,24.4798,118.0894;"
            + "南昌市,江西省,28.6820,115.8579;济南市,山东省,36.6512,117.1201;青岛市,山东省,36.0671,120.3826;"
            + "郑州市,河南省,34.7466,113.6254;洛阳市,河南省,34.6197,112.4540;武汉市,湖北省,30.5928,114.3055;"
            + "长沙市,湖南省,28.2282,112.9388;广州市,广东省,23.1291,113.2644;深圳市,广东省,22.5431,114.0579;"
            + "南宁市,广西壮族自治区,22.8170,108.3665;海口市,海南省,20.0440,110.1999;成都市,四川省,30.5728,104.0668;"
            + "贵阳市,贵州省,26.6470,106.6302;昆明市,云南省,25.0389,102.7183;拉萨市,西藏自治区,29.6520,91.1721;"
            + "西安市,陕西省,34.3416,108.9398;兰州市,甘肃省,36.0611,103.8343;西宁市,青海省,36.6171,101.7782;"
            + "银川市,宁夏回族自治区,38.4872,106.2309;乌鲁木齐市,新疆维吾尔自治区,43.8256,87.6168";
    private static final String[][] ROWS;

    static {
        String[] rows = DATA.split(";");
        ROWS = new String[rows.length][];
        for (int i = 0; i < rows.length; i++) ROWS[i] = rows[i].split(",");
    }

    /** The row {city, province, lat, lng} of the city that the text starts with (optionally after its province), or null. */
    public static String[] find(String text) {
        if (text == null) return null;
        text = text.trim();
        for (String[] r : ROWS) {
            String key = r[0].substring(0, r[0].length() - 1);
            if (text.startsWith(key) || text.startsWith(r[1] + key)) return r;
        }
        return null;
    }

    /** The row of the table city nearest to the point. */
    public static String[] nearest(LatLng p) {
        String[] best = null;
        double min = Double.MAX_VALUE;
        for (String[] r : ROWS) {
            double d = DistanceUtil.getDistance(p, location(r));
            if (d < min) { min = d; best = r; }
        }
        return best;
    }

    public static LatLng location(String[] row) {
        return new LatLng(Double.parseDouble(row[2]), Double.parseDouble(row[3]));
    }

    /** "省市" as an address, the city alone for the four municipalities. */
    public static String address(String[] row) {
        return row[0].equals(row[1]) ? row[0] : row[1] + row[0];
    }
}
