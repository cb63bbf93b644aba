package com.torvatec.esys.domain.jaxb.odxcc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPANY-SPECIFIC-INFO", propOrder = {"RELATEDDOCS", "SDGS"})
public class COMPANYSPECIFICINFO {

    @XmlElement(name = "RELATED-DOCS")
    protected RELATEDDOCS RELATEDDOCS;
    @XmlElement(name = "SDGS")
    protected SDGS SDGS;

    public RELATEDDOCS getRELATEDDOCS() {
        return RELATEDDOCS;
    }

    public void setRELATEDDOCS(RELATEDDOCS value) {
        this.RELATEDDOCS = value;
    }

    public SDGS getSDGS() {
        return SDGS;
    }

    public void setSDGS(SDGS value) {
        this.SDGS = value;
    }

}
