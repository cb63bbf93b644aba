package com.torvatec.esys.domain.jaxb.odxcc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RELATED-DOCS", propOrder = {"RELATEDDOC"})
public class RELATEDDOCS {

    @XmlElement(name = "RELATED-DOC")
    protected List<RELATEDDOC> RELATEDDOC;

    public List<RELATEDDOC> getRELATEDDOC() {
        if (RELATEDDOC == null) {
            RELATEDDOC = new ArrayList<RELATEDDOC>();
        }
        return this.RELATEDDOC;
    }

}
