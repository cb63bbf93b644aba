/*
 * JAXB binding for an SDGS element that contains a list of SDG children.
 */
package com.torvatec.psdz.pdx.access.jaxb.swe;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SDGS", propOrder = {
    "sdg"
})
public class SDGS {

    @XmlElement(name = "SDG", required = true)
    protected List<SDG> sdg;

    // The list is created on first access and returned directly, so items added through it are the
    // ones that get marshalled.
    public List<SDG> getSDG() {
        if (this.sdg == null) {
            this.sdg = new ArrayList<SDG>();
        }
        return this.sdg;
    }

}
