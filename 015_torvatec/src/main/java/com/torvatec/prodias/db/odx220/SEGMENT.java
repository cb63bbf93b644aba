package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Fields are bound directly, so each name in propOrder must match a field name; the list fixes the
 * order of child elements on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SEGMENT", propOrder = {"shortname", "longname", "desc", "sourcestartaddress", "compressedsize", "uncompressedsize", "sourceendaddress"})
public class SEGMENT {
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    // Held as bytes but read and written as hex text through HexBinaryAdapter. The setter keeps
    // the caller's array, so later changes to that array show up here.
    @XmlElement(name = "SOURCE-START-ADDRESS", required = true, type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] sourcestartaddress;
    // Boxed, so an absent element stays null and is not written. Schema unsignedInt spans 0 to
    // 4294967295, which needs a long.
    @XmlElement(name = "COMPRESSED-SIZE")
    @XmlSchemaType(name = "unsignedInt")
    protected Long compressedsize;
    @XmlElement(name = "UNCOMPRESSED-SIZE")
    protected UNCOMPRESSEDSIZE uncompressedsize;
    @XmlElement(name = "SOURCE-END-ADDRESS")
    protected SOURCEENDADDRESS sourceendaddress;
    // Whitespace is collapsed before use. @XmlID makes this the target of IDREF links, so the
    // value must be unique within one document.
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "OID")
    protected String oid;

    public String getSHORTNAME() {
        return this.shortname;
    }

    public void setSHORTNAME(String value) {
        this.shortname = value;
    }

    public TEXT getLONGNAME() {
        return this.longname;
    }

    public void setLONGNAME(TEXT value) {
        this.longname = value;
    }

    public DESCRIPTION getDESC() {
        return this.desc;
    }

    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    public byte[] getSOURCESTARTADDRESS() {
        return this.sourcestartaddress;
    }

    public void setSOURCESTARTADDRESS(byte[] value) {
        this.sourcestartaddress = value;
    }

    public Long getCOMPRESSEDSIZE() {
        return this.compressedsize;
    }

    public void setCOMPRESSEDSIZE(Long value) {
        this.compressedsize = value;
    }

    public UNCOMPRESSEDSIZE getUNCOMPRESSEDSIZE() {
        return this.uncompressedsize;
    }

    public void setUNCOMPRESSEDSIZE(UNCOMPRESSEDSIZE value) {
        this.uncompressedsize = value;
    }

    public SOURCEENDADDRESS getSOURCEENDADDRESS() {
        return this.sourceendaddress;
    }

    public void setSOURCEENDADDRESS(SOURCEENDADDRESS value) {
        this.sourceendaddress = value;
    }

    public String getID() {
        return this.id;
    }

    public void setID(String value) {
        this.id = value;
    }

    public String getOID() {
        return this.oid;
    }

    public void setOID(String value) {
        this.oid = value;
    }
}
