package com.torvatec.esys.domain.jaxb.caf3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tFPInfo complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tFPInfo">
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element name="mainSeries" type="{http://torvatec.com/2005/psdz.data.caf}tFPInfo.mainSeries" maxOccurs="unbounded"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFPInfo", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = { "mainSeries" })
public class TFPInfo {

	// The schema asks for at least one mainSeries, with no upper bound.
	@XmlElement(required = true)
	protected List<MainSeries> mainSeries;

	/**
	 * Gets the value of the mainSeries property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the mainSeries property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMainSeries().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link MainSeries }
	 * 
	 * 
	 */
	public List<MainSeries> getMainSeries() {
		// Created on first access, so this never returns null. The returned list is live, so
		// changes made through it stay in this object.
		if (mainSeries == null) {
			mainSeries = new ArrayList<>();
		}
		return mainSeries;
	}

	/**
	 * <p>
	 * Java class for tFPInfo.mainSeries complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType name="tFPInfo.mainSeries">
	 * &lt;complexContent>
	 * &lt;extension base="{http://torvatec.com/2005/psdz.data.caf}tFPVersion">
	 * &lt;sequence>
	 * &lt;element ref="{http://torvatec.com/2005/psdz.data.caf}fpIdent"/>
	 * &lt;/sequence>
	 * &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 * &lt;/extension>
	 * &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "fpIdent" })
	public static class MainSeries extends TFPVersion {

		// Bound explicitly to the CAF namespace because the schema pulls fpIdent in as an element
		// reference.
		@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
		protected TSWEIdent fpIdent;
		// The schema requires a name attribute on every mainSeries.
		@XmlAttribute(name = "name", required = true)
		protected String name;

		/**
		 * Gets the value of the fpIdent property.
		 * 
		 * @return possible object is {@link TSWEIdent }
		 * 
		 */
		public TSWEIdent getFpIdent() {
			return fpIdent;
		}

		/**
		 * Sets the value of the fpIdent property.
		 * 
		 * @param value
		 *            allowed object is {@link TSWEIdent }
		 * 
		 */
		public void setFpIdent(final TSWEIdent value) {
			fpIdent = value;
		}

		/**
		 * Gets the value of the name property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getName() {
			return name;
		}

		/**
		 * Sets the value of the name property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setName(final String value) {
			name = value;
		}

	}

}
