package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SEGMENTS", propOrder = {"segment"})
public class SEGMENTS {
    @XmlElement(name = "SEGMENT", required = true)
    protected List<SEGMENT> segment;

    // Creates the list on first use and returns the live list. There is no setter, so segments are
    // added through it.
    public List<SEGMENT> getSEGMENT() {
        if (this.segment == null) {
            this.segment = new ArrayList();
        }

        return this.segment;
    }
}
