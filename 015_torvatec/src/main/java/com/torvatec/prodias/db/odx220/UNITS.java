package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UNITS", propOrder = {
    "unit"
})
public class UNITS {

    @XmlElement(name = "UNIT", required = true)
    protected List<UNIT> unit;

    // Returns the live list, created empty on first call; a UNITS with no entries still writes an
    // empty element.
    public List<UNIT> getUNIT() {
        if (unit == null) {
            unit = new ArrayList<UNIT>();
        }
        return this.unit;
    }

}
