package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "STANDARD-LENGTH-TYPE", propOrder = {"bitlength", "bitmask"})
public class STANDARDLENGTHTYPE extends DIAGCODEDTYPE {
    // A primitive long, so it is always written and reads as 0 when absent. It is a long to cover
    // unsignedInt values.
    @XmlElement(name = "BIT-LENGTH")
    @XmlSchemaType(name = "unsignedInt")
    protected long bitlength;
    // Optional mask, held as hex text in XML and null when absent. The setter keeps the caller's
    // array rather than a copy.
    @XmlElement(name = "BIT-MASK", type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] bitmask;

    public long getBITLENGTH() {
        return this.bitlength;
    }

    public void setBITLENGTH(long value) {
        this.bitlength = value;
    }

    public byte[] getBITMASK() {
        return this.bitmask;
    }

    public void setBITMASK(byte[] value) {
        this.bitmask = value;
    }
}
