package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FLASH-CLASS-REFS", propOrder = {"flashclassref"})
public class FLASHCLASSREFS {

    // Each entry is held as an ODXLINK. Nothing here resolves it to a FLASHCLASS object.
    @XmlElement(name = "FLASH-CLASS-REF", required = true)
    protected List<ODXLINK> flashclassref;

    // Never null. It returns the stored list, so changes to it are kept.
    public List<ODXLINK> getFLASHCLASSREF() {
        if (flashclassref == null) {
            flashclassref = new ArrayList<ODXLINK>();
        }
        return this.flashclassref;
    }

}
