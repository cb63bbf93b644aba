package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FILTERS", propOrder = {"filter"})
public class FILTERS {

    @XmlElement(name = "FILTER", required = true)
    protected List<FILTER> filter;

    // Never null. Entries may be SIZEDEFFILTER or ADDRDEFFILTER instances, so check the runtime
    // type.
    public List<FILTER> getFILTER() {
        if (filter == null) {
            filter = new ArrayList<FILTER>();
        }
        return this.filter;
    }

}
