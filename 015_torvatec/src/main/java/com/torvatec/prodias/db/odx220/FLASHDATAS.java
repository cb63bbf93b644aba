package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FLASHDATAS", propOrder = {"flashdata"})
public class FLASHDATAS {

    @XmlElement(name = "FLASHDATA", required = true)
    protected List<FLASHDATA> flashdata;

    // Never null. Entries may be FLASHDATA subclasses, so check the runtime type before casting.
    public List<FLASHDATA> getFLASHDATA() {
        if (flashdata == null) {
            flashdata = new ArrayList<FLASHDATA>();
        }
        return this.flashdata;
    }

}
