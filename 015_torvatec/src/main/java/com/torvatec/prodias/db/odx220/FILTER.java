package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FILTER", propOrder = {"filterstart"})
@XmlSeeAlso({
    SIZEDEFFILTER.class,
    ADDRDEFFILTER.class
})
public class FILTER {

    // Held as bytes but written as hex text. For example, the bytes {0x0A, 0x1F} appear as "0A1F".
    @XmlElement(name = "FILTER-START", required = true, type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] filterstart;

    // Returns the stored array itself, so changing its contents changes this filter.
    public byte[] getFILTERSTART() {
        return filterstart;
    }

    public void setFILTERSTART(byte[] value) {
        this.filterstart = value;
    }

}
