package com.torvatec.psdz.pdx.access.jaxb.swe;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * A special data group: an optional caption, then nested groups and special data in document
 * order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SDG", propOrder = {
    "sdgcaption",
    "sdgOrSD"
})
public class SDG extends SPECIALDATA {

    @XmlElement(name = "SDG-CAPTION")
    protected SDGCAPTION sdgcaption;

    @XmlElements({
        @XmlElement(name = "SDG", type = SDG.class),
        @XmlElement(name = "SD", type = SD.class)
    })
    protected List<Object> sdgOrSD;

    public SDGCAPTION getSDGCAPTION() {
        return this.sdgcaption;
    }

    public void setSDGCAPTION(SDGCAPTION value) {
        this.sdgcaption = value;
    }

    public List<Object> getSDGOrSD() {
        if (sdgOrSD == null) {
            sdgOrSD = new ArrayList<Object>();
        }
        return this.sdgOrSD;
    }
}
