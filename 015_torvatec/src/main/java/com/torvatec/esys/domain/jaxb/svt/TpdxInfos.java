package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tpdxInfos", propOrder = {})
public class TpdxInfos {

    @XmlAttribute(name = "secOcEnabled")
    protected Boolean secOcEnabled;
    @XmlAttribute(name = "sfaEnabled")
    protected Boolean sfaEnabled;
    @XmlAttribute(name = "certVersion")
    protected Integer certVersion;
    @XmlAttribute(name = "ipSecEnabled")
    protected Boolean ipSecEnabled;
    @XmlAttribute(name = "lcsServicePackSupported")
    protected Boolean lcsServicePackSupported;
    @XmlAttribute(name = "lcsSysTimeSupported")
    protected Boolean lcsSysTimeSupported;
    @XmlAttribute(name = "mirrorProtocolSupported")
    protected Boolean mirrorProtocolSupported;
    @XmlAttribute(name = "ecuAuthEnabled")
    protected Boolean ecuAuthEnabled;

    public Boolean isSecOcEnabled() {
        return secOcEnabled;
    }

    public void setSecOcEnabled(Boolean value) {
        this.secOcEnabled = value;
    }

    public Boolean isSfaEnabled() {
        return sfaEnabled;
    }

    public void setSfaEnabled(Boolean value) {
        this.sfaEnabled = value;
    }

    public Integer getCertVersion() {
        return certVersion;
    }

    public void setCertVersion(Integer value) {
        this.certVersion = value;
    }

    public Boolean isIpSecEnabled() {
        return ipSecEnabled;
    }

    public void setIpSecEnabled(Boolean value) {
        this.ipSecEnabled = value;
    }

    public Boolean isLcsServicePackSupported() {
        return lcsServicePackSupported;
    }

    public void setLcsServicePackSupported(Boolean value) {
        this.lcsServicePackSupported = value;
    }

    public Boolean isLcsSysTimeSupported() {
        return lcsSysTimeSupported;
    }

    public void setLcsSysTimeSupported(Boolean value) {
        this.lcsSysTimeSupported = value;
    }

    public Boolean isMirrorProtocolSupported() {
        return mirrorProtocolSupported;
    }

    public void setMirrorProtocolSupported(Boolean value) {
        this.mirrorProtocolSupported = value;
    }

    public Boolean isEcuAuthEnabled() {
        return ecuAuthEnabled;
    }

    public void setEcuAuthEnabled(Boolean value) {
        this.ecuAuthEnabled = value;
    }

}
