package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "STATIC-FIELD", propOrder = {"fixednumberofitems", "itembytesize"})
public class STATICFIELD extends FIELD {
    // Both counts are primitive unsignedInt values. An absent element reads as 0, values can reach
    // 4294967295, and both are always written.
    @XmlElement(name = "FIXED-NUMBER-OF-ITEMS")
    @XmlSchemaType(name = "unsignedInt")
    protected long fixednumberofitems;
    @XmlElement(name = "ITEM-BYTE-SIZE")
    @XmlSchemaType(name = "unsignedInt")
    protected long itembytesize;

    public long getFIXEDNUMBEROFITEMS() {
        return this.fixednumberofitems;
    }

    public void setFIXEDNUMBEROFITEMS(long value) {
        this.fixednumberofitems = value;
    }

    public long getITEMBYTESIZE() {
        return this.itembytesize;
    }

    public void setITEMBYTESIZE(long value) {
        this.itembytesize = value;
    }
}
