/*
 * Holds one pairing of an ECU identifier with an Integer, bound to XML through its fields; the
 * empty propOrder leaves the order of the key and value elements unconstrained.
 */
package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEcuSecCheckingMaxWaitTimes", namespace = "http://torvatec.com/2005/psdz.data.requestEcuSecCheckingResult", propOrder = {

})
public class TEcuSecCheckingMaxWaitTimes {

    protected TECUIdentifier key;
    // Boxed, so it stays null when no value was read or set.
    protected Integer value;

    public TECUIdentifier getKey() {
        return key;
    }

    public void setKey(TECUIdentifier value) {
        this.key = value;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

}
