package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * XDOC
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "XDOC", propOrder = {"shortname", "longname", "number", "state", "date", "publisher", "url", "position"})
public class XDOC {

    @XmlElement(name = "SHORT-NAME")
    protected String shortname;

    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;

    @XmlElement(name = "NUMBER")
    protected String number;

    @XmlElement(name = "STATE")
    protected String state;

    @XmlElement(name = "DATE")
    protected String date;

    @XmlElement(name = "PUBLISHER")
    protected String publisher;

    @XmlElement(name = "URL")
    protected String url;

    @XmlElement(name = "POSITION")
    protected String position;

    public String getSHORTNAME() {
        return shortname;
    }

    public void setSHORTNAME(String value) {
        this.shortname = value;
    }

    public TEXT getLONGNAME() {
        return longname;
    }

    public void setLONGNAME(TEXT value) {
        this.longname = value;
    }

    public String getNUMBER() {
        return number;
    }

    public void setNUMBER(String value) {
        this.number = value;
    }

    public String getSTATE() {
        return state;
    }

    public void setSTATE(String value) {
        this.state = value;
    }

    public String getDATE() {
        return date;
    }

    public void setDATE(String value) {
        this.date = value;
    }

    public String getPUBLISHER() {
        return publisher;
    }

    public void setPUBLISHER(String value) {
        this.publisher = value;
    }

    public String getURL() {
        return url;
    }

    public void setURL(String value) {
        this.url = value;
    }

    public String getPOSITION() {
        return position;
    }

    public void setPOSITION(String value) {
        this.position = value;
    }
}
