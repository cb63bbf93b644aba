package com.torvatec.esys.domain.jaxb.cvnr;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TcvnReport", propOrder = {"cvnEcu", "exception"})
public class TcvnReport {

    protected List<TcvnEcu> cvnEcu;
    protected String exception;

    public List<TcvnEcu> getCvnEcu() {
        if (cvnEcu == null) {
            cvnEcu = new ArrayList<TcvnEcu>();
        }
        return this.cvnEcu;
    }

    public String getException() {
        return exception;
    }

    public void setException(String value) {
        this.exception = value;
    }

}
