package com.torvatec.psdz.tal.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * This class represents a generic TACategory with status.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tTACategory")
@XmlSeeAlso({
    // These nested TECUTA classes are registered with the context through this type, so they can
    // be bound where TTACategory is declared.
    TECUTA.IdBackup.class,
    TECUTA.IdRestore.class,
    TECUTA.IdDelete.class,
    TECUTA.HwDeinstall.class,
    TECUTA.HwInstall.class,
    TECUTA.BlFlash.class,
    TECUTA.IBADeploy.class,
    TECUTA.HDDUpdate.class,
    TECUTA.SwDeploy.class,
    TECUTA.GatewayTableDeploy.class,
    TECUTA.CdDeploy.class,
    TECUTA.FscBackup.class,
    TECUTA.FscDeploy.class
})
public class TTACategory {

    /**
     * The status attribute contains the current status of the technical element.
     */
    @XmlAttribute(name = "status", required = true)
    protected TStatus status;

    /**
     * Gets the value of the status property.
     *
     * @return possible object is {@link TStatus }
     */
    public TStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value allowed object is {@link TStatus }
     */
    public void setStatus(TStatus value) {
        this.status = value;
    }

}
