package com.torvatec.esys.domain.jaxb.caf1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Lists the mainSeries elements. Each entry adds an fpIdent element and a required name attribute
 * on top of the empty TFPVersion base.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFPInfo", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = { "mainSeries" })
public class TFPInfo {

	@XmlElement(required = true)
	protected List<TFPInfo.MainSeries> mainSeries;

	/**
	 * Gets the value of the mainSeries property. This accessor method returns a reference to the live list, not
	 * a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
	 * object. This is why there is not a <CODE>set</CODE> method for the mainSeries property.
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
	 * Objects of the following type(s) are allowed in the list {@link TFPInfo.MainSeries }
	 * 
	 * 
	 */
	public List<TFPInfo.MainSeries> getMainSeries() {
		// Never returns null; an absent list is created empty on first access.
		if (mainSeries == null) {
			mainSeries = new ArrayList<TFPInfo.MainSeries>();
		}
		return this.mainSeries;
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
	 *   &lt;complexContent>
	 *     &lt;extension base="{http://torvatec.com/2005/psdz.data.caf}tFPVersion">
	 *       &lt;sequence>
	 *         &lt;element ref="{http://torvatec.com/2005/psdz.data.caf}fpIdent"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="name" use="required" />
	 *     &lt;/extension>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "fpIdent" })
	public static class MainSeries extends TFPVersion {

		// The namespace is given explicitly so fpIdent is read and written as a qualified
		// reference to the schema's global element.
		@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
		protected TSWEIdent fpIdent;
		// The schema gives this attribute no type, so it is held as a plain string. It is
		// required, but the setter takes null.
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
		 * @param value allowed object is {@link TSWEIdent }
		 * 
		 */
		public void setFpIdent(TSWEIdent value) {
			this.fpIdent = value;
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
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setName(String value) {
			this.name = value;
		}

	}

}
