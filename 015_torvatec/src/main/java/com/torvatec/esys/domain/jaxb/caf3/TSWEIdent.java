package com.torvatec.esys.domain.jaxb.caf3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * These five parts form the CAF identity. They are checked against an SGBMID in the form
 * processClass-id-mainVersion.subVersion.patchVersion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSWEIdent", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = { "processClass", "id", "mainVersion", "subVersion",
        "patchVersion" })
public class TSWEIdent {

    // All parts are kept as text. Any numeric reading of them is left to whoever builds or parses
    // the SGBMID.
    @XmlElement(required = true)
    protected String processClass;
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String mainVersion;
    @XmlElement(required = true)
    protected String subVersion;
    @XmlElement(required = true)
    protected String patchVersion;

    public String getProcessClass() {
        return processClass;
    }

    public void setProcessClass(String value) {
        processClass = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        id = value;
    }

    public String getMainVersion() {
        return mainVersion;
    }

    public void setMainVersion(String value) {
        mainVersion = value;
    }

    public String getSubVersion() {
        return subVersion;
    }

    public void setSubVersion(String value) {
        subVersion = value;
    }

    public String getPatchVersion() {
        return patchVersion;
    }

    public void setPatchVersion(String value) {
        patchVersion = value;
    }

}
