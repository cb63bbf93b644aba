package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ENV-DATA-DESCS", propOrder = {"envdatadesc"})
public class ENVDATADESCS {

    @XmlElement(name = "ENV-DATA-DESC", required = true)
    protected List<ENVDATADESC> envdatadesc;

    // Creates the list lazily so callers never see null. It returns the stored list, not a copy.
    public List<ENVDATADESC> getENVDATADESC() {
        if (envdatadesc == null) {
            envdatadesc = new ArrayList<ENVDATADESC>();
        }
        return this.envdatadesc;
    }

}
