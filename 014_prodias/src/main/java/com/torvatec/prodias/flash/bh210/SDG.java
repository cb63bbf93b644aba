package com.torvatec.prodias.flash.bh210;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * SDG
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SDG", propOrder = {"sdgcaption", "sdgorsd"})
public class SDG extends SPECIALDATA {

    @XmlElement(name = "SDG-CAPTION")
    protected SDGCAPTION sdgcaption;

    @XmlElements({
        @XmlElement(name = "SDG", type = SDG.class),
        @XmlElement(name = "SD", type = SD.class)
    })
    protected List<Object> sdgorsd;

    @XmlAttribute(name = "GID")
    protected String gid;

    public SDGCAPTION getSDGCAPTION() {
        return sdgcaption;
    }

    public void setSDGCAPTION(SDGCAPTION value) {
        this.sdgcaption = value;
    }

    public List<Object> getSDGOrSD() {
        if (sdgorsd == null) {
            sdgorsd = new ArrayList<Object>();
        }
        return this.sdgorsd;
    }

    public String getGID() {
        return gid;
    }

    public void setGID(String value) {
        this.gid = value;
    }
}
