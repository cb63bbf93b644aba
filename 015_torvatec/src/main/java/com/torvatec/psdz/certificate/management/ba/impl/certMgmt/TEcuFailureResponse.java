package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields bind directly, so the element order on the wire is fixed by propOrder: EcuIdentifier
 * first, then Cause.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEcuFailureResponse", namespace = "http://torvatec.com/2005/psdz.data.ecuFailureResponse", propOrder = {
    "ecuIdentifier",
    "cause"
})
public class TEcuFailureResponse {

    // Both elements are marked required, but the setters below still accept null and nothing here
    // checks it before writing.
    @XmlElement(name = "EcuIdentifier", required = true)
    protected TECUIdentifier ecuIdentifier;
    @XmlElement(name = "Cause", required = true)
    protected TLocalizableMessage cause;

    /**
     * Gets the value of the ecuIdentifier property.
     */
    public TECUIdentifier getEcuIdentifier() {
        return ecuIdentifier;
    }

    /**
     * Sets the value of the ecuIdentifier property.
     */
    public void setEcuIdentifier(TECUIdentifier value) {
        this.ecuIdentifier = value;
    }

    /**
     * Gets the value of the cause property.
     */
    public TLocalizableMessage getCause() {
        return cause;
    }

    /**
     * Sets the value of the cause property.
     */
    public void setCause(TLocalizableMessage value) {
        this.cause = value;
    }

}
