/*
 * Carries one status for a role name and base variant as an entry of the otherBindingDetailStatus
 * list of TEcuSecCheckingResponse; the fields marshal as Rolename, Basevariant and Status, in that
 * order.
 */
package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tOtherBindingDetailStatus", namespace = "http://torvatec.com/2005/psdz.data.fetchEcuSecCheckingResult", propOrder = {
    "rolename",
    "basevariant",
    "status"
})
public class TOtherBindingDetailStatus {

    // Marked required for the schema, but no setter here rejects null, so a complete element
    // depends on callers setting all three fields.
    @XmlElement(name = "Rolename", required = true)
    protected String rolename;
    @XmlElement(name = "Basevariant", required = true)
    protected String basevariant;
    // Marshalled as the enum's string form, so WRONG_VIN_17 appears as WRONG_VIN17.
    @XmlElement(name = "Status", required = true)
    @XmlSchemaType(name = "string")
    protected TEcuSecCheckingStatus status;

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String value) {
        this.rolename = value;
    }

    public String getBasevariant() {
        return basevariant;
    }

    public void setBasevariant(String value) {
        this.basevariant = value;
    }

    public TEcuSecCheckingStatus getStatus() {
        return status;
    }

    public void setStatus(TEcuSecCheckingStatus value) {
        this.status = value;
    }

}
