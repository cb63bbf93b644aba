package com.torvatec.esys.domain.jaxb.sweseq;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tDiagnosticAddress", propOrder = {})
public class TDiagnosticAddress {

    @XmlAttribute(name = "physicalOffset")
    protected short physicalOffset;

    public short getPhysicalOffset() {
        return physicalOffset;
    }

    public void setPhysicalOffset(short value) {
        this.physicalOffset = value;
    }

}
