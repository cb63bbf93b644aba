package com.torvatec.esys.domain.jaxb.blmap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{}comments" minOccurs="0"/&gt;
 *         &lt;element ref="{}entry" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "comments", "entry" })
@XmlRootElement(name = "properties")
public class Properties {

	// The element names comments and entry come from these field names and follow the propOrder
	// sequence. comments stays null when its element is absent.
	protected Properties.Comments comments;
	// A document with no entry elements can leave this field null. Read it through getEntry, which
	// never returns null.
	protected List<Properties.Entry> entry;

	/**
	 * Gets the value of the comments property.
	 * 
	 * @return possible object is {@link Properties.Comments }
	 * 
	 */
	public Properties.Comments getComments() {
		return comments;
	}

	/**
	 * Sets the value of the comments property.
	 * 
	 * @param value
	 *            allowed object is {@link Properties.Comments }
	 * 
	 */
	public void setComments(Properties.Comments value) {
		this.comments = value;
	}

	/**
	 * Gets the value of the entry property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the entry property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getEntry().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Properties.Entry }
	 * 
	 * 
	 */
	public List<Properties.Entry> getEntry() {
		// Lazy creation gives callers an empty list instead of null. Later calls return the same
		// list object, so items added through it are kept.
		if (entry == null) {
			entry = new ArrayList<Properties.Entry>();
		}
		return this.entry;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType&gt;
	 *   &lt;complexContent&gt;
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
	 *       &lt;sequence&gt;
	 *         &lt;element ref="{}comment" maxOccurs="unbounded" minOccurs="0"/&gt;
	 *       &lt;/sequence&gt;
	 *     &lt;/restriction&gt;
	 *   &lt;/complexContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "comment" })
	public static class Comments {

		// Comments has no @XmlRootElement, so it binds here only as the comments child of
		// Properties.
		protected List<String> comment;

		/**
		 * Gets the value of the comment property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the comment property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getComment().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link String }
		 * 
		 * 
		 */
		public List<String> getComment() {
			// Same lazy creation as getEntry; an empty comments element yields an empty list
			// rather than null.
			if (comment == null) {
				comment = new ArrayList<String>();
			}
			return this.comment;
		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType&gt;
	 *   &lt;simpleContent&gt;
	 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema&gt;string"&gt;
	 *       &lt;attribute ref="{}key"/&gt;
	 *       &lt;attribute ref="{}byteorder"/&gt;
	 *     &lt;/extension&gt;
	 *   &lt;/simpleContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "value" })
	public static class Entry {

		// Holds the text of an entry element. JAXB allows only attributes beside an @XmlValue
		// field.
		@XmlValue
		protected String value;
		// key and byteorder are optional and null when absent. Entries sharing a key are all kept
		// in document order, since nothing here merges them.
		@XmlAttribute
		protected String key;
		// byteorder is kept as raw text; nothing in this class interprets it.
		@XmlAttribute
		protected String byteorder;

		/**
		 * Gets the value of the value property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getValue() {
			return value;
		}

		/**
		 * Sets the value of the value property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setValue(String value) {
			this.value = value;
		}

		/**
		 * Gets the value of the key property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getKey() {
			return key;
		}

		/**
		 * Sets the value of the key property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setKey(String value) {
			this.key = value;
		}

		/**
		 * Gets the value of the byteorder property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getByteorder() {
			return byteorder;
		}

		/**
		 * Sets the value of the byteorder property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setByteorder(String value) {
			this.byteorder = value;
		}

	}

}
