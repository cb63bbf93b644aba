package com.torvatec.esys.domain.jaxb.tal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tSequenceInformation complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tSequenceInformation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="seqType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="brv" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="author" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="comment" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="lastModified" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSequenceInformation")
public class TSequenceInformation {

    /**
     * None of these attributes sets its own name, so each XML attribute name is the Java field
     * name. Renaming a field renames the attribute, and existing documents will no longer fill it.
     */
    @XmlAttribute
    protected String seqType;
    /**
     * All six attributes are optional strings. Null leaves the attribute out, and no format is
     * checked.
     */
    @XmlAttribute
    protected String brv;
    /**
     * version is a string, so values such as "10" and "9" sort by characters, not by number: "10"
     * comes before "9".
     */
    @XmlAttribute
    protected String version;
    @XmlAttribute
    protected String author;
    /**
     * comment is an attribute, not an XML comment. Its text is escaped as attribute content on
     * output.
     */
    @XmlAttribute
    protected String comment;
    /**
     * lastModified is kept as text and is not parsed as a date, so no date format is enforced
     * here.
     */
    @XmlAttribute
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
