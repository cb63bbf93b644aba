package com.torvatec.esys.domain.jaxb.cvnr;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TcvnCalculated", propOrder = {"subCvns", "exception"})
public class TcvnCalculated {

    protected TsubCvns subCvns;
    protected String exception;
    @XmlAttribute(name = "cvn")
    protected String cvn;

    public TsubCvns getSubCvns() {
        return subCvns;
    }

    public void setSubCvns(TsubCvns value) {
        this.subCvns = value;
    }

    public String getException() {
        return exception;
    }

    public void setException(String value) {
        this.exception = value;
    }

    public String getCvn() {
        return cvn;
    }

    public void setCvn(String value) {
        this.cvn = value;
    }

}
