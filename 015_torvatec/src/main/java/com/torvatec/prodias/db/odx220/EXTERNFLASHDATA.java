package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds DATAFILE after the inherited FLASHDATA elements. The schema requires it, but the field is
 * null if the input omits it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EXTERN-FLASHDATA", propOrder = {"datafile"})
public class EXTERNFLASHDATA
        extends FLASHDATA {

    @XmlElement(name = "DATAFILE", required = true)
    protected DATAFILE datafile;

    public DATAFILE getDATAFILE() {
        return datafile;
    }

    public void setDATAFILE(DATAFILE value) {
        this.datafile = value;
    }

}
