/*
 * Pairs an int carTypeId with a String carLengthId. The no-arg constructor leaves them at 0 and
 * null until the setters run, while the two-argument constructor fills both at once.
 */
package com.selnolin.qswl_huo.model;

/**
 * 车辆长度类型
 */
public class CarListData {

    private int carTypeId;
    private String carLengthId;

    public CarListData(int carTypeId, String carLengthId) {
        this.carTypeId = carTypeId;
        this.carLengthId = carLengthId;
    }

    public CarListData() {
        super();
    }

    public int getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(int carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getCarLengthId() {
        return carLengthId;
    }

    public void setCarLengthId(String carLengthId) {
        this.carLengthId = carLengthId;
    }
}
