// Stand-in for the indexable list view library: an entry of the list. The list view fills the spell and the index
// letter when data is bound.
package me.yokeyword.indexablelistview;

public abstract class IndexEntity {
    String spell, index;

    public abstract String getName();

    public abstract void setName(String name);
}
