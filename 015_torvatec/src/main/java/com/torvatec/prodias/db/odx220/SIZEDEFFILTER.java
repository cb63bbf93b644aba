package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SIZEDEF-FILTER", propOrder = {"filtersize"})
public class SIZEDEFFILTER extends FILTER {
    // A primitive long: an absent element reads as 0, which looks the same as an explicit zero. It
    // is always written, and long covers unsignedInt up to 4294967295.
    @XmlElement(name = "FILTER-SIZE")
    @XmlSchemaType(name = "unsignedInt")
    protected long filtersize;

    public long getFILTERSIZE() {
        return this.filtersize;
    }

    public void setFILTERSIZE(long value) {
        this.filtersize = value;
    }
}
