/*
 * Pairs a string key with a detailed calculation status as an entry of the keyIdStatus list of
 * TSecurityCalculatedObject; the fields map to elements named key and value, in that order.
 */
package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tKeyIdStatus", propOrder = {
    "key",
    "value"
})
public class TKeyIdStatus {
    protected String key;
    // The status is written as its constant name.
    @XmlSchemaType(name = "string")
    protected TSecurityCalculationDetailedStatus value;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    public TSecurityCalculationDetailedStatus getValue() {
        return value;
    }

    public void setValue(TSecurityCalculationDetailedStatus value) {
        this.value = value;
    }

}
