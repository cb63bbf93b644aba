package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SESSION-DESCS", propOrder = {"sessiondesc"})
public class SESSIONDESCS {
    @XmlElement(name = "SESSION-DESC", required = true)
    protected List<SESSIONDESC> sessiondesc;

    // Creates the list on first use and returns the live list. There is no setter, so SESSION-DESC
    // entries are added to it directly.
    public List<SESSIONDESC> getSESSIONDESC() {
        if (this.sessiondesc == null) {
            this.sessiondesc = new ArrayList();
        }

        return this.sessiondesc;
    }
}
