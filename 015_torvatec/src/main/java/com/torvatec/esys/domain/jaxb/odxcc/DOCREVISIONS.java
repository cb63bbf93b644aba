package com.torvatec.esys.domain.jaxb.odxcc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DOC-REVISIONS", propOrder = {"DOCREVISION"})
public class DOCREVISIONS {

    @XmlElement(name = "DOC-REVISION")
    protected List<DOCREVISION> DOCREVISION;

    public List<DOCREVISION> getDOCREVISION() {
        if (DOCREVISION == null) {
            DOCREVISION = new ArrayList<DOCREVISION>();
        }
        return this.DOCREVISION;
    }

}
