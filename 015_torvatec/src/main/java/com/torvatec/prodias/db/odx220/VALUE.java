package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Inherited POSITIONABLEPARAM content is written first, then these elements in propOrder order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VALUE", propOrder = {
    "physicaldefaultvalue",
    "dopref",
    "dopsnref"
})
public class VALUE
    extends POSITIONABLEPARAM
{

    // The default value stays raw text; nothing here parses or checks it.
    @XmlElement(name = "PHYSICAL-DEFAULT-VALUE")
    protected String physicaldefaultvalue;
    // Both references are optional and may be null.
    @XmlElement(name = "DOP-REF")
    protected ODXLINK dopref;
    @XmlElement(name = "DOP-SNREF")
    protected SNREF dopsnref;

    public String getPHYSICALDEFAULTVALUE() {
        return physicaldefaultvalue;
    }

    public void setPHYSICALDEFAULTVALUE(String value) {
        this.physicaldefaultvalue = value;
    }

    public ODXLINK getDOPREF() {
        return dopref;
    }

    public void setDOPREF(ODXLINK value) {
        this.dopref = value;
    }

    public SNREF getDOPSNREF() {
        return dopsnref;
    }

    public void setDOPSNREF(SNREF value) {
        this.dopsnref = value;
    }

}
