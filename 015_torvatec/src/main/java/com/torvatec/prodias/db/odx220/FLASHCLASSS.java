package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FLASH-CLASSS", propOrder = {"flashclass"})
public class FLASHCLASSS {

    @XmlElement(name = "FLASH-CLASS", required = true)
    protected List<FLASHCLASS> flashclass;

    // Never null. The list is created on the first call and returned directly, so additions are
    // kept and marshalled.
    public List<FLASHCLASS> getFLASHCLASS() {
        if (flashclass == null) {
            flashclass = new ArrayList<FLASHCLASS>();
        }
        return this.flashclass;
    }

}
