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
 * Fields are bound directly, so JAXB skips the getters when reading and writing. propOrder writes
 * comments before the entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "comments", "entry" })
@XmlRootElement(name = "properties")
public class Properties {

	protected Properties.Comments comments;
	protected List<Properties.Entry> entry;

	/**
	 * Gets the value of the comments property.
	 * 
	 */
	public Properties.Comments getComments() {
		return comments;
	}

	/**
	 * Sets the value of the comments property.
	 * 
	 */
	public void setComments(Properties.Comments value) {
		this.comments = value;
	}

	/**
	 * Gets the value of the entry property.
	 * 
	 */
	public List<Properties.Entry> getEntry() {
		// A document without entry elements leaves the field null. The first call swaps in an
		// empty list, and since there is no setter, callers add to this live list.
		if (entry == null) {
			entry = new ArrayList<Properties.Entry>();
		}
		return this.entry;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "comment" })
	public static class Comments {

		protected List<String> comment;

		public List<String> getComment() {
			// Never returns null: a missing comments body gets an empty list here instead.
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
	 * The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;simpleContent>
	 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
	 *       &lt;attribute name="key" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="byteorder" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/extension>
	 *   &lt;/simpleContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "value" })
	public static class Entry {

		// The element text becomes value. key and byteorder are optional attributes and stay null
		// when they are absent.
		@XmlValue
		protected String value;
		@XmlAttribute(name = "key")
		protected String key;
		@XmlAttribute(name = "byteorder")
		protected String byteorder;

		/**
		 * Gets the value of the value property.
		 * 
		 */
		public String getValue() {
			return value;
		}

		/**
		 * Sets the value of the value property.
		 * 
		 */
		public void setValue(String value) {
			this.value = value;
		}

		/**
		 * Gets the value of the key property.
		 * 
		 */
		public String getKey() {
			return key;
		}

		/**
		 * Sets the value of the key property.
		 * 
		 */
		public void setKey(String value) {
			this.key = value;
		}

		/**
		 * Gets the value of the byteorder property.
		 * 
		 */
		public String getByteorder() {
			return byteorder;
		}

		/**
		 * Sets the value of the byteorder property.
		 * 
		 */
		public void setByteorder(String value) {
			this.byteorder = value;
		}

	}

}
