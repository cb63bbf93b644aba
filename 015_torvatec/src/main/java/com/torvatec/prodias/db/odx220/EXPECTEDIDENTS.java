package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EXPECTED-IDENTS", propOrder = {"expectedident"})
public class EXPECTEDIDENTS {

    @XmlElement(name = "EXPECTED-IDENT", required = true)
    protected List<EXPECTEDIDENT> expectedident;

    // Never null. Entries added to the returned list are marshalled, because it is the object's
    // own list.
    public List<EXPECTEDIDENT> getEXPECTEDIDENT() {
        if (expectedident == null) {
            expectedident = new ArrayList<EXPECTEDIDENT>();
        }
        return this.expectedident;
    }

}
