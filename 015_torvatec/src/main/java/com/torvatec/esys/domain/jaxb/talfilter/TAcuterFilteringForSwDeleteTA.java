package com.torvatec.esys.domain.jaxb.talfilter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tAcuterFilteringForSwDeleteTA", propOrder = {})
public class TAcuterFilteringForSwDeleteTA {

    @XmlAttribute(name = "action")
    protected TValues action;
    @XmlAttribute(name = "processClass")
    protected List<TSwDeleteTA> processClass;

    public TValues getAction() {
        return action;
    }

    public void setAction(TValues value) {
        this.action = value;
    }

    public List<TSwDeleteTA> getProcessClass() {
        if (processClass == null) {
            processClass = new ArrayList<TSwDeleteTA>();
        }
        return this.processClass;
    }

}
