package com.torvatec.esys.domain.jaxb.odxcc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPANY-DOC-INFOS", propOrder = {"COMPANYDOCINFO"})
public class COMPANYDOCINFOS {

    @XmlElement(name = "COMPANY-DOC-INFO")
    protected List<COMPANYDOCINFO> COMPANYDOCINFO;

    public List<COMPANYDOCINFO> getCOMPANYDOCINFO() {
        if (COMPANYDOCINFO == null) {
            COMPANYDOCINFO = new ArrayList<COMPANYDOCINFO>();
        }
        return this.COMPANYDOCINFO;
    }

}
