package com.torvatec.esys.domain.jaxb.talfilter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tAcuterFilteringForSwDeploy", propOrder = {"content"})
public class TAcuterFilteringForSwDeploy {

    @XmlElementRefs({@XmlElementRef(name = "swDeleteTA", type = JAXBElement.class, required = false), @XmlElementRef(name = "swDeployTA", type = JAXBElement.class, required = false)})
    protected List<JAXBElement<?>> content;
    @XmlAttribute(name = "action")
    protected TValues action;
    @XmlAttribute(name = "processClass")
    protected List<TSwDeployTA> processClass;

    public List<JAXBElement<?>> getContent() {
        if (content == null) {
            content = new ArrayList<JAXBElement<?>>();
        }
        return this.content;
    }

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
