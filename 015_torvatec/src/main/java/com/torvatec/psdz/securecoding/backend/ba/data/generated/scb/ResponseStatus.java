package com.torvatec.psdz.securecoding.backend.ba.data.generated.scb;

import javax.xml.bind.annotation.XmlElement;

/**
 * Generated type of the secure coding backend interface (JSON names in the element annotations).
 */
public class ResponseStatus {

    @XmlElement(name = "code")
    protected String code;
    @XmlElement(name = "errorMessage")
    protected String errorMessage;
    @XmlElement(name = "appErrorId")
    protected String appErrorId;

    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String value) {
        this.errorMessage = value;
    }

    public String getAppErrorId() {
        return appErrorId;
    }

    public void setAppErrorId(String value) {
        this.appErrorId = value;
    }
}
