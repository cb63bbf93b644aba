/*
 * Binds the tNCD type for JAXB: one mandatory content string and two optional signature fields,
 * written in that order. Fields are accessed directly, so setters are not used during
 * unmarshalling.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tNCD", propOrder = {"content", "signature", "signatureaddress"})
public class TNCD {

    @XmlElement(required = true)
    protected String content;
    // Both signature fields are optional. They are null when their elements are absent, and a null
    // value writes no element.
    protected String signature;
    protected Integer signatureaddress;

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        this.content = value;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String value) {
        this.signature = value;
    }

    public Integer getSignatureaddress() {
        return signatureaddress;
    }

    public void setSignatureaddress(Integer value) {
        this.signatureaddress = value;
    }

}
