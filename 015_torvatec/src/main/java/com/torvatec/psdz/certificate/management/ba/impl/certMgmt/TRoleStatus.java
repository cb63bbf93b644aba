/*
 * Pairs a string key with a detailed calculation status as an entry of the roleStatus list of
 * TSecurityCalculatedObject; it has the same shape as TKeyIdStatus, with elements key then value
 * and no namespace on the type.
 */
package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tRoleStatus", propOrder = {
    "key",
    "value"
})
public class TRoleStatus {
    protected String key;
    // A null value leaves the element out.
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
