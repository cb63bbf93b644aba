package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LOGICAL-LINKS", propOrder = {"LOGICALLINK"})
public class LOGICALLINKS {

    @XmlElement(name = "LOGICAL-LINK")
    protected List<LOGICALLINK> LOGICALLINK;

    public List<LOGICALLINK> getLOGICALLINK() {
        if (LOGICALLINK == null) {
            LOGICALLINK = new ArrayList<LOGICALLINK>();
        }
        return this.LOGICALLINK;
    }

}
