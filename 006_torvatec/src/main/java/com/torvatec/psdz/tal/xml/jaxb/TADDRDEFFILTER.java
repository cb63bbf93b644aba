package com.torvatec.psdz.tal.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Address range filter of a flash erase routine: start and end address, as text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tADDRDEF_FILTER", propOrder = {
    "start",
    "end"
})
public class TADDRDEFFILTER {

    @XmlElement(required = true)
    protected String start;
    @XmlElement(required = true)
    protected String end;

    public String getStart() {
        return start;
    }

    public void setStart(String value) {
        this.start = value;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String value) {
        this.end = value;
    }

}
