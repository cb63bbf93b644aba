package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SELECTION-TABLE-REFS", propOrder = {"selectiontablerefOrSELECTIONTABLESNREF"})
public class SELECTIONTABLEREFS {
    // Both element kinds may appear in any mix and order. Each entry is an ODXLINK or an SNREF, so
    // check the type before casting.
    @XmlElements({@XmlElement(name = "SELECTION-TABLE-REF", type = ODXLINK.class), @XmlElement(name = "SELECTION-TABLE-SNREF", type = SNREF.class)})
    protected List<Object> selectiontablerefOrSELECTIONTABLESNREF;

    // Creates the list on first use and returns the live list; entries keep document order.
    public List<Object> getSELECTIONTABLEREFOrSELECTIONTABLESNREF() {
        if (this.selectiontablerefOrSELECTIONTABLESNREF == null) {
            this.selectiontablerefOrSELECTIONTABLESNREF = new ArrayList();
        }

        return this.selectiontablerefOrSELECTIONTABLESNREF;
    }
}
