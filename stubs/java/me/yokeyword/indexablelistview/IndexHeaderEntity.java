// Stand-in for the indexable list view library: a group shown above the lettered groups (its own index and title).
package me.yokeyword.indexablelistview;

import java.util.ArrayList;
import java.util.List;

public class IndexHeaderEntity<T extends IndexEntity> {
    String index, headerTitle;
    List<T> headerList = new ArrayList<>();

    public IndexHeaderEntity() {
    }

    public IndexHeaderEntity(String index, String headerTitle, List<T> headerList) {
        this.index = index;
        this.headerTitle = headerTitle;
        setHeaderList(headerList);
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setHeaderList(List<T> headerList) {
        this.headerList = headerList != null ? headerList : new ArrayList<T>();
    }
}
