package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * PROT-STACKS
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PROT-STACKS", propOrder = {"protstack"})
public class PROTSTACKS {

    @XmlElement(name = "PROT-STACK")
    protected List<PROTSTACK> protstack;

    public List<PROTSTACK> getPROTSTACK() {
        if (protstack == null) {
            protstack = new ArrayList<PROTSTACK>();
        }
        return this.protstack;
    }
}
