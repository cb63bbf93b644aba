package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UNIT-GROUPS", propOrder = {
    "unitgroup"
})
public class UNITGROUPS {

    @XmlElement(name = "UNIT-GROUP", required = true)
    protected List<UNITGROUP> unitgroup;

    // Never returns null; there is no setter, so entries are added or removed through this live
    // list.
    public List<UNITGROUP> getUNITGROUP() {
        if (unitgroup == null) {
            unitgroup = new ArrayList<UNITGROUP>();
        }
        return this.unitgroup;
    }

}
