package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * PROJECT-IDENT
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PROJECT-IDENT", propOrder = {"identname", "identvalue", "projectidenttype"})
public class PROJECTIDENT {

    @XmlElement(name = "IDENT-NAME")
    protected String identname;

    @XmlElement(name = "IDENT-VALUE")
    protected String identvalue;

    @XmlElement(name = "PROJECT-IDENT-TYPE")
    protected String projectidenttype;

    public String getIDENTNAME() {
        return identname;
    }

    public void setIDENTNAME(String value) {
        this.identname = value;
    }

    public String getIDENTVALUE() {
        return identvalue;
    }

    public void setIDENTVALUE(String value) {
        this.identvalue = value;
    }

    public String getPROJECTIDENTTYPE() {
        return projectidenttype;
    }

    public void setPROJECTIDENTTYPE(String value) {
        this.projectidenttype = value;
    }
}
