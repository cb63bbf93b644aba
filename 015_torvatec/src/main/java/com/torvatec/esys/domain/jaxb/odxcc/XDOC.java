package com.torvatec.esys.domain.jaxb.odxcc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "XDOC", propOrder = {"SHORTNAME", "LONGNAME", "NUMBER", "STATE", "DATE", "PUBLISHER", "URL", "POSITION"})
public class XDOC {

    @XmlElement(name = "SHORT-NAME")
    protected String SHORTNAME;
    @XmlElement(name = "LONG-NAME")
    protected TEXT LONGNAME;
    @XmlElement(name = "NUMBER")
    protected String NUMBER;
    @XmlElement(name = "STATE")
    protected String STATE;
    @XmlElement(name = "DATE")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar DATE;
    @XmlElement(name = "PUBLISHER")
    protected String PUBLISHER;
    @XmlElement(name = "URL")
    protected String URL;
    @XmlElement(name = "POSITION")
    protected String POSITION;

    public String getSHORTNAME() {
        return SHORTNAME;
    }

    public void setSHORTNAME(String value) {
        this.SHORTNAME = value;
    }

    public TEXT getLONGNAME() {
        return LONGNAME;
    }

    public void setLONGNAME(TEXT value) {
        this.LONGNAME = value;
    }

    public String getNUMBER() {
        return NUMBER;
    }

    public void setNUMBER(String value) {
        this.NUMBER = value;
    }

    public String getSTATE() {
        return STATE;
    }

    public void setSTATE(String value) {
        this.STATE = value;
    }

    public XMLGregorianCalendar getDATE() {
        return DATE;
    }

    public void setDATE(XMLGregorianCalendar value) {
        this.DATE = value;
    }

    public String getPUBLISHER() {
        return PUBLISHER;
    }

    public void setPUBLISHER(String value) {
        this.PUBLISHER = value;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String value) {
        this.URL = value;
    }

    public String getPOSITION() {
        return POSITION;
    }

    public void setPOSITION(String value) {
        this.POSITION = value;
    }

}
