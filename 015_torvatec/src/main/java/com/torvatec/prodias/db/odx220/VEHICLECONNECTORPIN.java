package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VEHICLE-CONNECTOR-PIN", propOrder = {
    "shortname",
    "longname",
    "desc",
    "pinnumber"
})
public class VEHICLECONNECTORPIN {

    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    // The tag is PIN_NUMBER, with an underscore. A long holds the full unsignedInt range up to
    // 4294967295, which an int cannot. Being primitive, it is always written and reads 0 when
    // absent, so pin 0 and no pin look alike.
    @XmlElement(name = "PIN_NUMBER")
    @XmlSchemaType(name = "unsignedInt")
    protected long pinnumber;
    // This is the XML ID for IDREF lookups and must be unique per document; whitespace is
    // collapsed on read.
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "OID")
    protected String oid;
    // TYPE is required by the schema but not checked here; an absent attribute leaves this null.
    @XmlAttribute(name = "TYPE", required = true)
    protected PINTYPE type;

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

    public DESCRIPTION getDESC() {
        return desc;
    }

    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    public long getPINNUMBER() {
        return pinnumber;
    }

    public void setPINNUMBER(long value) {
        this.pinnumber = value;
    }

    public String getID() {
        return id;
    }

    public void setID(String value) {
        this.id = value;
    }

    public String getOID() {
        return oid;
    }

    public void setOID(String value) {
        this.oid = value;
    }

    public PINTYPE getTYPE() {
        return type;
    }

    public void setTYPE(PINTYPE value) {
        this.type = value;
    }

}
