package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the output order: PARAM-SNREF, then ENV-DATAS, after the inherited COMPLEXDOP
 * content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ENV-DATA-DESC", propOrder = {"paramsnref", "envdatas"})
public class ENVDATADESC
        extends COMPLEXDOP {

    // Both elements are required by the schema, but either field stays null if the input omits it.
    @XmlElement(name = "PARAM-SNREF", required = true)
    protected SNREF paramsnref;
    @XmlElement(name = "ENV-DATAS", required = true)
    protected ENVDATAS envdatas;

    public SNREF getPARAMSNREF() {
        return paramsnref;
    }

    public void setPARAMSNREF(SNREF value) {
        this.paramsnref = value;
    }

    public ENVDATAS getENVDATAS() {
        return envdatas;
    }

    public void setENVDATAS(ENVDATAS value) {
        this.envdatas = value;
    }

}
