package com.torvatec.esys.domain.jaxb.sweseq;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tDependency", propOrder = {"ecu", "preconditions", "dependors"})
public class TDependency {

    protected TECUIdentifier ecu;
    protected TIDList preconditions;
    protected TIDList dependors;
    @XmlAttribute(name = "bootloaderId")
    protected String bootloaderId;

    public TECUIdentifier getEcu() {
        return ecu;
    }

    public void setEcu(TECUIdentifier value) {
        this.ecu = value;
    }

    public TIDList getPreconditions() {
        return preconditions;
    }

    public void setPreconditions(TIDList value) {
        this.preconditions = value;
    }

    public TIDList getDependors() {
        return dependors;
    }

    public void setDependors(TIDList value) {
        this.dependors = value;
    }

    public String getBootloaderId() {
        return bootloaderId;
    }

    public void setBootloaderId(String value) {
        this.bootloaderId = value;
    }

}
