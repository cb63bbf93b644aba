package com.torvatec.esys.domain.jaxb.talfilter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tNormalFiltering", propOrder = {})
public class TNormalFiltering {

    @XmlAttribute(name = "action")
    protected TValues action;
    @XmlAttribute(name = "processClass")
    protected TAllProcessClass processClass;

    public TValues getAction() {
        return action;
    }

    public void setAction(TValues value) {
        this.action = value;
    }

    public TAllProcessClass getProcessClass() {
        return processClass;
    }

    public void setProcessClass(TAllProcessClass value) {
        this.processClass = value;
    }

}
