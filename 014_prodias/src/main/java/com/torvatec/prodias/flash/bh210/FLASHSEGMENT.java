package com.torvatec.prodias.flash.bh210;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for FLASH-SEGMENT complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FLASH-SEGMENT">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}SHORT-NAME"/>
 *         &lt;element ref="{}LONG-NAME" minOccurs="0"/>
 *         &lt;element ref="{}DESC" minOccurs="0"/>
 *         &lt;element ref="{}SOURCE-START-ADDRESS"/>
 *         &lt;element ref="{}COMPRESSED-SIZE" minOccurs="0"/>
 *         &lt;element ref="{}SOURCE-END-ADDRESS" minOccurs="0"/>
 *         &lt;element ref="{}TARGET-START-ADDRESS"/>
 *         &lt;element ref="{}UNCOMPRESSED-SIZE" minOccurs="0"/>
 *         &lt;element ref="{}TARGET-END-ADDRESS" minOccurs="0"/>
 *         &lt;element name="COMPRESSION-METHOD" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="CHECKSUM" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="COMPRESSION-STATUS" type="{}COMPRESSION-STATUS" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FLASH-SEGMENT", propOrder = { "shortname", "longname", "desc", "sourcestartaddress", "compressedsize", "sourceendaddress", "targetstartaddress", "uncompressedsize",
                                              "targetendaddress", "compressionmethod", "checksum" })
public class FLASHSEGMENT {

    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;

    @XmlElement(name = "LONG-NAME")
    protected SDGCAPTION.LONGNAME longname;

    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;

    // The XML side is a hexBinary string that LiberalHexBinaryAdapter turns into bytes. The
    // propOrder above interleaves source and target fields as the schema sequence does, so it must
    // not be regrouped.
    @XmlElement(name = "SOURCE-START-ADDRESS", required = true, type = String.class)
    @XmlJavaTypeAdapter(LiberalHexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] sourcestartaddress;

    // unsignedInt needs a Long because its range reaches 4294967295, past Integer.MAX_VALUE
    // 2147483647. Null means the element was absent.
    @XmlElement(name = "COMPRESSED-SIZE")
    @XmlSchemaType(name = "unsignedInt")
    protected Long compressedsize;

    // Optional end address; null when absent, so it cannot be assumed to exist alongside the start
    // address.
    @XmlElement(name = "SOURCE-END-ADDRESS", type = String.class)
    @XmlJavaTypeAdapter(LiberalHexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] sourceendaddress;

    // Required like SHORT-NAME and the source start address, and converted by the same adapter.
    @XmlElement(name = "TARGET-START-ADDRESS", required = true, type = String.class)
    @XmlJavaTypeAdapter(LiberalHexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] targetstartaddress;

    // Long for the same unsignedInt range; null when absent.
    @XmlElement(name = "UNCOMPRESSED-SIZE")
    @XmlSchemaType(name = "unsignedInt")
    protected Long uncompressedsize;

    // Optional; null when TARGET-END-ADDRESS is absent.
    @XmlElement(name = "TARGET-END-ADDRESS", type = String.class)
    @XmlJavaTypeAdapter(LiberalHexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] targetendaddress;

    // Kept as the raw token text; no set of allowed methods is enforced here.
    @XmlElement(name = "COMPRESSION-METHOD")
    protected String compressionmethod;

    // Kept as the raw token text; it is not computed or verified here.
    @XmlElement(name = "CHECKSUM")
    protected String checksum;

    // Optional attribute; null when absent, which is distinct from the UNDEFINED constant.
    @XmlAttribute(name = "COMPRESSION-STATUS")
    protected COMPRESSIONSTATUS compressionstatus;

    /**
     * Gets the value of the shortname property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSHORTNAME() {
        return shortname;
    }

    /**
     * Sets the value of the shortname property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSHORTNAME(String value) {
        this.shortname = value;
    }

    /**
     * Gets the value of the longname property.
     * 
     * @return possible object is {@link SDGCAPTION.LONGNAME }
     * 
     */
    public SDGCAPTION.LONGNAME getLONGNAME() {
        return longname;
    }

    /**
     * Sets the value of the longname property.
     * 
     * @param value allowed object is {@link SDGCAPTION.LONGNAME }
     * 
     */
    public void setLONGNAME(SDGCAPTION.LONGNAME value) {
        this.longname = value;
    }

    /**
     * Gets the value of the desc property.
     * 
     * @return possible object is {@link DESCRIPTION }
     * 
     */
    public DESCRIPTION getDESC() {
        return desc;
    }

    /**
     * Sets the value of the desc property.
     * 
     * @param value allowed object is {@link DESCRIPTION }
     * 
     */
    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    /**
     * Gets the value of the sourcestartaddress property.
     * 
     * @return possible object is byte[]
     */
    public byte[] getSOURCESTARTADDRESS() {
        // Returns the stored array, not a copy, so writes to it change this segment.
        return sourcestartaddress;
    }

    /**
     * Sets the value of the sourcestartaddress property.
     * 
     * @param value allowed object is byte[]
     */
    public void setSOURCESTARTADDRESS(byte[] value) {
        // Keeps a reference to the caller's array, so later changes to that array show through
        // here.
        this.sourcestartaddress = ((byte[]) value);
    }

    /**
     * Gets the value of the compressedsize property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getCOMPRESSEDSIZE() {
        return compressedsize;
    }

    /**
     * Sets the value of the compressedsize property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setCOMPRESSEDSIZE(Long value) {
        this.compressedsize = value;
    }

    /**
     * Gets the value of the sourceendaddress property.
     * 
     * @return possible object is byte[]
     */
    public byte[] getSOURCEENDADDRESS() {
        return sourceendaddress;
    }

    /**
     * Sets the value of the sourceendaddress property.
     * 
     * @param value allowed object is byte[]
     */
    public void setSOURCEENDADDRESS(byte[] value) {
        this.sourceendaddress = ((byte[]) value);
    }

    /**
     * Gets the value of the targetstartaddress property.
     * 
     * @return possible object is byte[]
     */
    public byte[] getTARGETSTARTADDRESS() {
        return targetstartaddress;
    }

    /**
     * Sets the value of the targetstartaddress property.
     * 
     * @param value allowed object is byte[]
     */
    public void setTARGETSTARTADDRESS(byte[] value) {
        this.targetstartaddress = ((byte[]) value);
    }

    /**
     * Gets the value of the uncompressedsize property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getUNCOMPRESSEDSIZE() {
        return uncompressedsize;
    }

    /**
     * Sets the value of the uncompressedsize property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setUNCOMPRESSEDSIZE(Long value) {
        this.uncompressedsize = value;
    }

    /**
     * Gets the value of the targetendaddress property.
     * 
     * @return possible object is byte[]
     */
    public byte[] getTARGETENDADDRESS() {
        return targetendaddress;
    }

    /**
     * Sets the value of the targetendaddress property.
     * 
     * @param value allowed object is byte[]
     */
    public void setTARGETENDADDRESS(byte[] value) {
        this.targetendaddress = ((byte[]) value);
    }

    /**
     * Gets the value of the compressionmethod property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCOMPRESSIONMETHOD() {
        return compressionmethod;
    }

    /**
     * Sets the value of the compressionmethod property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCOMPRESSIONMETHOD(String value) {
        this.compressionmethod = value;
    }

    /**
     * Gets the value of the checksum property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCHECKSUM() {
        return checksum;
    }

    /**
     * Sets the value of the checksum property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCHECKSUM(String value) {
        this.checksum = value;
    }

    /**
     * Gets the value of the compressionstatus property.
     * 
     * @return possible object is {@link COMPRESSIONSTATUS }
     * 
     */
    public COMPRESSIONSTATUS getCOMPRESSIONSTATUS() {
        return compressionstatus;
    }

    /**
     * Sets the value of the compressionstatus property.
     * 
     * @param value allowed object is {@link COMPRESSIONSTATUS }
     * 
     */
    public void setCOMPRESSIONSTATUS(COMPRESSIONSTATUS value) {
        this.compressionstatus = value;
    }

}
