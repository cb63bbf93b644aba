package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SIZEDEF-PHYS-SEGMENT", propOrder = {"size"})
public class SIZEDEFPHYSSEGMENT extends PHYSSEGMENT {
    // A primitive long: a missing SIZE reads as 0, and the value is always written even if never
    // set. It is a long to hold unsignedInt values.
    @XmlElement(name = "SIZE")
    @XmlSchemaType(name = "unsignedInt")
    protected long size;

    public long getSIZE() {
        return this.size;
    }

    public void setSIZE(long value) {
        this.size = value;
    }
}
