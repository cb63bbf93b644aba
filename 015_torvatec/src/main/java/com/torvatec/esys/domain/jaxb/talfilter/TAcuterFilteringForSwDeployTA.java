package com.torvatec.esys.domain.jaxb.talfilter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tAcuterFilteringForSwDeployTA", propOrder = {})
public class TAcuterFilteringForSwDeployTA {

    @XmlAttribute(name = "action")
    protected TValues action;
    @XmlAttribute(name = "processClass")
    protected List<TSwDeployTA> processClass;

    public TValues getAction() {
        return action;
    }

    public void setAction(TValues value) {
        this.action = value;
    }

    public List<TSwDeployTA> getProcessClass() {
        if (processClass == null) {
            processClass = new ArrayList<TSwDeployTA>();
        }
        return this.processClass;
    }

}
