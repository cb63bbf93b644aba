package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * COMPARAM-SUBSET-REFS
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPARAM-SUBSET-REFS", propOrder = {"comparamsubsetref"})
public class COMPARAMSUBSETREFS {

    @XmlElement(name = "COMPARAM-SUBSET-REF")
    protected List<ODXLINK> comparamsubsetref;

    public List<ODXLINK> getCOMPARAMSUBSETREF() {
        if (comparamsubsetref == null) {
            comparamsubsetref = new ArrayList<ODXLINK>();
        }
        return this.comparamsubsetref;
    }
}
