package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The diagnostic services, jobs and references of a diagnostic layer, in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DIAG-COMMS", propOrder = {"diagcommproxy"})
public class DIAGCOMMS {

    @XmlElements({
        @XmlElement(name = "DIAG-COMM-REF", type = ODXLINK.class),
        @XmlElement(name = "DIAG-SERVICE", type = DIAGCOMM.class),
        @XmlElement(name = "SINGLE-ECU-JOB", type = SINGLEECUJOB.class)
    })
    protected List<Object> diagcommproxy;

    public List<Object> getDIAGCOMMPROXY() {
        if (diagcommproxy == null) {
            diagcommproxy = new ArrayList<Object>();
        }
        return this.diagcommproxy;
    }

}
