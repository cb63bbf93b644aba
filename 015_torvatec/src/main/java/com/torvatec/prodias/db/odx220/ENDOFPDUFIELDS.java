package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "END-OF-PDU-FIELDS", propOrder = {"endofpdufield"})
public class ENDOFPDUFIELDS {

    // Required means valid XML has at least one entry, yet the getter still yields an empty list
    // when none were read.
    @XmlElement(name = "END-OF-PDU-FIELD", required = true)
    protected List<ENDOFPDUFIELD> endofpdufield;

    public List<ENDOFPDUFIELD> getENDOFPDUFIELD() {
        if (endofpdufield == null) {
            endofpdufield = new ArrayList<ENDOFPDUFIELD>();
        }
        return this.endofpdufield;
    }

}
