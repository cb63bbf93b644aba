package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Written after the inherited BASICSTRUCTURE content. Both own elements are optional and are null
 * when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ENV-DATA", propOrder = {"allvalue", "dtcvalues"})
public class ENVDATA
        extends BASICSTRUCTURE {

    @XmlElement(name = "ALL-VALUE")
    protected ALLVALUE allvalue;
    @XmlElement(name = "DTC-VALUES")
    protected DTCVALUES dtcvalues;

    public ALLVALUE getALLVALUE() {
        return allvalue;
    }

    public void setALLVALUE(ALLVALUE value) {
        this.allvalue = value;
    }

    public DTCVALUES getDTCVALUES() {
        return dtcvalues;
    }

    public void setDTCVALUES(DTCVALUES value) {
        this.dtcvalues = value;
    }

}
