// Stand-in for BaseRecyclerViewAdapterHelper's SectionEntity, written for this project: only the members the app calls.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/**
 * One row of a sectioned list: either a header carrying its title, or an item wrapping {@code t}.
 */
public abstract class SectionEntity<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean isHeader;
    public T t;
    public String header;

    /** A header row (when {@code isHeader} is true) with the given title. */
    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    /** An item row wrapping {@code t}. */
    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
