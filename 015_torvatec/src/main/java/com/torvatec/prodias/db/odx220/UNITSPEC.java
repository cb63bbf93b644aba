package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Every child is optional, so each getter may return null; propOrder writes ADMIN-DATA,
 * UNIT-GROUPS, UNITS, then PHYSICAL-DIMENSIONS.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UNIT-SPEC", propOrder = {
    "admindata",
    "unitgroups",
    "units",
    "physicaldimensions"
})
public class UNITSPEC {

    @XmlElement(name = "ADMIN-DATA")
    protected ADMINDATA admindata;
    // A null container is left out of the output, while an empty one writes an empty UNIT-GROUPS
    // element.
    @XmlElement(name = "UNIT-GROUPS")
    protected UNITGROUPS unitgroups;
    @XmlElement(name = "UNITS")
    protected UNITS units;
    @XmlElement(name = "PHYSICAL-DIMENSIONS")
    protected PHYSICALDIMENSIONS physicaldimensions;

    public ADMINDATA getADMINDATA() {
        return admindata;
    }

    public void setADMINDATA(ADMINDATA value) {
        this.admindata = value;
    }

    public UNITGROUPS getUNITGROUPS() {
        return unitgroups;
    }

    public void setUNITGROUPS(UNITGROUPS value) {
        this.unitgroups = value;
    }

    public UNITS getUNITS() {
        return units;
    }

    public void setUNITS(UNITS value) {
        this.units = value;
    }

    public PHYSICALDIMENSIONS getPHYSICALDIMENSIONS() {
        return physicaldimensions;
    }

    public void setPHYSICALDIMENSIONS(PHYSICALDIMENSIONS value) {
        this.physicaldimensions = value;
    }

}
