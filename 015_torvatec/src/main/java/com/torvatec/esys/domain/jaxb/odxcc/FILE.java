package com.torvatec.esys.domain.jaxb.odxcc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FILE", propOrder = {"value"})
public class FILE {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "MIME-TYPE")
    protected String MIMETYPE;
    @XmlAttribute(name = "CREATOR")
    protected String CREATOR;
    @XmlAttribute(name = "CREATION-DATE")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar CREATIONDATE;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMIMETYPE() {
        return MIMETYPE;
    }

    public void setMIMETYPE(String value) {
        this.MIMETYPE = value;
    }

    public String getCREATOR() {
        return CREATOR;
    }

    public void setCREATOR(String value) {
        this.CREATOR = value;
    }

    public XMLGregorianCalendar getCREATIONDATE() {
        return CREATIONDATE;
    }

    public void setCREATIONDATE(XMLGregorianCalendar value) {
        this.CREATIONDATE = value;
    }

}
