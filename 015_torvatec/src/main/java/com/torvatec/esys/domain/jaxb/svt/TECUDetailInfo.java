package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tECUDetailInfo", propOrder = {})
public class TECUDetailInfo {

    @XmlAttribute(name = "ActiveNotifyEnabled")
    protected boolean activeNotifyEnabled;
    @XmlAttribute(name = "CodingEnabled")
    protected boolean codingEnabled;
    @XmlAttribute(name = "FlashEnabled")
    protected boolean flashEnabled;
    @XmlAttribute(name = "ISO14229Enabled")
    protected boolean iso14229Enabled;
    @XmlAttribute(name = "NGSCEnabled")
    protected boolean ngscEnabled;
    @XmlAttribute(name = "SecurityEnabled")
    protected boolean securityEnabled;
    @XmlAttribute(name = "SWTEnabled")
    protected boolean swtEnabled;

    public boolean isActiveNotifyEnabled() {
        return activeNotifyEnabled;
    }

    public void setActiveNotifyEnabled(boolean value) {
        this.activeNotifyEnabled = value;
    }

    public boolean isCodingEnabled() {
        return codingEnabled;
    }

    public void setCodingEnabled(boolean value) {
        this.codingEnabled = value;
    }

    public boolean isFlashEnabled() {
        return flashEnabled;
    }

    public void setFlashEnabled(boolean value) {
        this.flashEnabled = value;
    }

    public boolean isISO14229Enabled() {
        return iso14229Enabled;
    }

    public void setISO14229Enabled(boolean value) {
        this.iso14229Enabled = value;
    }

    public boolean isNGSCEnabled() {
        return ngscEnabled;
    }

    public void setNGSCEnabled(boolean value) {
        this.ngscEnabled = value;
    }

    public boolean isSecurityEnabled() {
        return securityEnabled;
    }

    public void setSecurityEnabled(boolean value) {
        this.securityEnabled = value;
    }

    public boolean isSWTEnabled() {
        return swtEnabled;
    }

    public void setSWTEnabled(boolean value) {
        this.swtEnabled = value;
    }

}
