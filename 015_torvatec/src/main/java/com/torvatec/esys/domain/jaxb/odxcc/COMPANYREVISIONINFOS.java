package com.torvatec.esys.domain.jaxb.odxcc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPANY-REVISION-INFOS", propOrder = {"COMPANYREVISIONINFO"})
public class COMPANYREVISIONINFOS {

    @XmlElement(name = "COMPANY-REVISION-INFO")
    protected List<COMPANYREVISIONINFO> COMPANYREVISIONINFO;

    public List<COMPANYREVISIONINFO> getCOMPANYREVISIONINFO() {
        if (COMPANYREVISIONINFO == null) {
            COMPANYREVISIONINFO = new ArrayList<COMPANYREVISIONINFO>();
        }
        return this.COMPANYREVISIONINFO;
    }

}
