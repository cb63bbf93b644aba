/*
 * Holds a date string and a collection of NodeSTO entries; the collection is null until setNode is
 * called.
 */
package com.torvatec.psdz.api.data.tal;

import java.util.Collection;

public class TopologySTO {
    private String mDate;
    private java.util.Collection<NodeSTO> mNode;

    public Collection<NodeSTO> getNode() {
        return mNode;
    }

    public void setNode(Collection<NodeSTO> node) {
        mNode = node;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

}
