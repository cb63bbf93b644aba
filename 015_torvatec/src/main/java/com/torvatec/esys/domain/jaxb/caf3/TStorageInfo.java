package com.torvatec.esys.domain.jaxb.caf3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * An empty propOrder leaves child order free, so start, end and mask may appear in any order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tStorageInfo", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {

})
public class TStorageInfo {

    @XmlElement(required = true)
    protected BigInteger start;
    @XmlElement(required = true)
    protected BigInteger end;
    // Mask text is passed through Adapter2 both when reading and when writing.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(Adapter2.class)
    protected String mask;

    public BigInteger getStart() {
        return start;
    }

    public void setStart(BigInteger value) {
        start = value;
    }

    public BigInteger getEnd() {
        return end;
    }

    public void setEnd(BigInteger value) {
        end = value;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String value) {
        mask = value;
    }

}
