/*
 * Wraps one record in the same bean the list uses, without code or message fields.
 */
package com.selnolin.qswl_huo.model;

/**
 * 一条兑换记录（JfShop.exchangeDetail），字段同兑换记录列表
 */
public class ExchangeReDeM {

    private DuiHuanRecordM.DuiHuanRecordBean data;

    public DuiHuanRecordM.DuiHuanRecordBean getData() {
        return data;
    }
}
