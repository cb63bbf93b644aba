package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ENCRYPT-COMPRESS-METHOD", propOrder = {"value"})
public class ENCRYPTCOMPRESSMETHOD {

    // This is the element's text content. TYPE only labels how to read it; nothing here converts
    // the text.
    @XmlValue
    protected String value;
    // The schema requires TYPE, but the field stays null when the input lacks the attribute.
    @XmlAttribute(name = "TYPE", required = true)
    protected ENCRYPTCOMPRESSMETHODTYPE type;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ENCRYPTCOMPRESSMETHODTYPE getTYPE() {
        return type;
    }

    public void setTYPE(ENCRYPTCOMPRESSMETHODTYPE value) {
        this.type = value;
    }

}
