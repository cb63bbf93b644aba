package com.torvatec.esys.domain.jaxb.cvnr;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TcvncvnReadout", propOrder = {"exception"})
public class TcvncvnReadout {

    protected String exception;
    @XmlAttribute(name = "calId")
    protected String calId;
    @XmlAttribute(name = "cvn")
    protected String cvn;

    public String getException() {
        return exception;
    }

    public void setException(String value) {
        this.exception = value;
    }

    public String getCalId() {
        return calId;
    }

    public void setCalId(String value) {
        this.calId = value;
    }

    public String getCvn() {
        return cvn;
    }

    public void setCvn(String value) {
        this.cvn = value;
    }

}
