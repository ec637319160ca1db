/*
 * Holds the category list as data only, with no status code or message. Each category has a text
 * id, a name and an int check flag that setters can change in place.
 */
package com.selnolin.qswl_huo.model;

import java.util.List;

/**
 * 商品分类（JfShop.classList）；check 为界面上的选中标记（1 选中）
 */
public class ProductTypeM {

    private List<TypeBean> data;

    public List<TypeBean> getData() {
        return data;
    }

    public static class TypeBean {
        private String id;
        private String class_name;
        /**
         * As a primitive int, this reads 0, meaning not selected, until something sets it to 1.
         */
        private int check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public int getCheck() {
            return check;
        }

        public void setCheck(int check) {
            this.check = check;
        }
    }
}
