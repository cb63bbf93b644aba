package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für tSequenceInformation complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSequenceInformation")
public class TSequenceInformation {

	/**
	 * Only attributes are bound here, so there is no content order to keep. Each missing attribute
	 * leaves its field null.
	 */
	@XmlAttribute(name = "seqType")
	protected String seqType;
	@XmlAttribute(name = "brv")
	protected String brv;
	/**
	 * The version is kept as text. Comparing two versions here would compare strings, not numbers.
	 */
	@XmlAttribute(name = "version")
	protected String version;
	@XmlAttribute(name = "author")
	protected String author;
	@XmlAttribute(name = "comment")
	protected String comment;
	/**
	 * lastModified is a String, not a Date, so its format is neither checked nor converted here.
	 * Tal's start and end times, by contrast, go through Adapter1.
	 */
	@XmlAttribute(name = "lastModified")
	protected String lastModified;

	/**
	 * Ruft den Wert der seqType-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSeqType() {
		return seqType;
	}

	/**
	 * Legt den Wert der seqType-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSeqType(String value) {
		this.seqType = value;
	}

	/**
	 * Ruft den Wert der brv-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBrv() {
		return brv;
	}

	/**
	 * Legt den Wert der brv-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setBrv(String value) {
		this.brv = value;
	}

	/**
	 * Ruft den Wert der version-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Legt den Wert der version-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setVersion(String value) {
		this.version = value;
	}

	/**
	 * Ruft den Wert der author-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAuthor() {
		return author;
	}

	/**
	 * Legt den Wert der author-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setAuthor(String value) {
		this.author = value;
	}

	/**
	 * Ruft den Wert der comment-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * Legt den Wert der comment-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setComment(String value) {
		this.comment = value;
	}

	/**
	 * Ruft den Wert der lastModified-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLastModified() {
		return lastModified;
	}

	/**
	 * Legt den Wert der lastModified-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setLastModified(String value) {
		this.lastModified = value;
	}

}
