package com.torvatec.esys.domain.jaxb.fp;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tStandardFP", propOrder = {"cat"})
public class TStandardFP {

    protected List<TCategory> cat;
    @XmlAttribute(name = "fpVersion")
    protected String fpVersion;

    public List<TCategory> getCat() {
        if (cat == null) {
            cat = new ArrayList<TCategory>();
        }
        return this.cat;
    }

    public String getFpVersion() {
        return fpVersion;
    }

    public void setFpVersion(String value) {
        this.fpVersion = value;
    }

}
