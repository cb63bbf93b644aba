package com.torvatec.esys.domain.jaxb.tal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Every property is an optional string attribute. There is no propOrder because attribute order
 * carries no meaning in XML. Absent attributes read back as null and are omitted on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSequenceInformation")
public class TSequenceInformation {

    @XmlAttribute(name = "seqType")
    protected String seqType;
    /**
     * The attribute names are the lower-case names shown, such as brv and seqType. Matching is
     * case-sensitive.
     */
    @XmlAttribute(name = "brv")
    protected String brv;
    /**
     * The version is kept as text, with no numeric parsing or ordering here.
     */
    @XmlAttribute(name = "version")
    protected String version;
    /**
     * author and comment are free text and are stored as given.
     */
    @XmlAttribute(name = "author")
    protected String author;
    @XmlAttribute(name = "comment")
    protected String comment;
    /**
     * lastModified is kept as a plain string. No date parsing or format check happens here, so any
     * text is accepted.
     */
    @XmlAttribute(name = "lastModified")
    protected String lastModified;

    /**
     * Gets the value of the seqType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSeqType() {
        return seqType;
    }

    /**
     * Sets the value of the seqType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSeqType(String value) {
        this.seqType = value;
    }

    /**
     * Gets the value of the brv property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBrv() {
        return brv;
    }

    /**
     * Sets the value of the brv property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBrv(String value) {
        this.brv = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the author property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthor() {
        return author;
    }

    /**
     * Sets the value of the author property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthor(String value) {
        this.author = value;
    }

    /**
     * Gets the value of the comment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Gets the value of the lastModified property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLastModified() {
        return lastModified;
    }

    /**
     * Sets the value of the lastModified property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLastModified(String value) {
        this.lastModified = value;
    }

}
