/*
 * A row of name, points and date, all text, set once through the constructor. The class has no
 * setters, so a changed row means a new instance.
 */
package com.selnolin.qswl_huo.model;

/**
 * 积分记录的一行（ExchangeRecordActivity 的样例数据）
 */
public class ExchangeRecordM {

    private String name;
    private String integral;
    private String date;

    public ExchangeRecordM(String name, String integral, String date) {
        this.name = name;
        this.integral = integral;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public String getIntegral() {
        return integral;
    }

    public String getDate() {
        return date;
    }
}
