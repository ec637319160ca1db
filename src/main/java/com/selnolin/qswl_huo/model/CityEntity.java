/*
 * Adapts a province for the indexable list by extending IndexEntity. It overrides the name
 * accessors to use its own field and adds a city id.
 */
package com.selnolin.qswl_huo.model;

import me.yokeyword.indexablelistview.IndexEntity;

/**
 * 索引列表中的省
 */
public class CityEntity extends IndexEntity {
    private String name;
    private String cityId;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
