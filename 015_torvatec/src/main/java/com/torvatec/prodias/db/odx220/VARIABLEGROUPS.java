package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VARIABLE-GROUPS", propOrder = {
    "variablegroup"
})
public class VARIABLEGROUPS {

    @XmlElement(name = "VARIABLE-GROUP", required = true)
    protected List<VARIABLEGROUP> variablegroup;

    // Never returns null: an empty list is created on first call and kept, so changes to it become
    // part of this object.
    public List<VARIABLEGROUP> getVARIABLEGROUP() {
        if (variablegroup == null) {
            variablegroup = new ArrayList<VARIABLEGROUP>();
        }
        return this.variablegroup;
    }

}
