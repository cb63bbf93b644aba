package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Block", propOrder = {
    "pOrUlOrOl"
})
public class Block {

    // The ul, ol and p children keep their document order in one list. Each is bound to its own
    // class by element name.
    @XmlElements({
        @XmlElement(name = "ul", type = Ul.class),
        @XmlElement(name = "ol", type = Ol.class),
        @XmlElement(name = "p", type = P.class)
    })
    protected List<Object> pOrUlOrOl;
    // The list is created on first access, so callers never get null and can add to the returned
    // list directly.
    public List<Object> getPOrUlOrOl() {
        if (pOrUlOrOl == null) {
            pOrUlOrOl = new ArrayList<Object>();
        }
        return this.pOrUlOrOl;
    }
}
