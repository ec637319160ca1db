/*
 * A mutable tag for a selectable option. check is an int flag rather than a boolean, so a new
 * instance starts at 0 and selecting it means writing 1.
 */
package com.selnolin.qswl_huo.model;

/**
 * 选择框里的一个标签（货物类型、车长、车型）：id、文字、是否选中（1 选中）
 */
public class LableTypeM {

    private int id;
    private String value;
    private int check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
