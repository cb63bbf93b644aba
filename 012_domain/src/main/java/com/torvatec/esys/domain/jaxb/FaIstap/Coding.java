package com.torvatec.esys.domain.jaxb.FaIstap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element ref="{}checksum"/&gt;
 *         &lt;element ref="{}model"/&gt;
 *         &lt;element ref="{}paintCode" minOccurs="0"/&gt;
 *         &lt;element ref="{}upholstery" minOccurs="0"/&gt;
 *         &lt;element ref="{}options" minOccurs="0"/&gt;
 *         &lt;element ref="{}units" minOccurs="0"/&gt;
 *         &lt;element ref="{}eWords" minOccurs="0"/&gt;
 *         &lt;element ref="{}hoWords" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="vinLong" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *       &lt;attribute name="checkDigit" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *       &lt;attribute name="location" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *       &lt;attribute name="time" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "checksum", "model", "paintCode",
		"upholstery", "options", "units", "eWords", "hoWords" })
@XmlRootElement(name = "coding")
public class Coding {

	// propOrder fixes the marshalled order of checksum, model, paintCode, upholstery, options,
	// units, eWords and hoWords. A new element field must also be named there, or JAXB context
	// creation fails.
	@XmlElement(required = true)
	protected String checksum;
	// checksum and model are marked required, but without a schema on the unmarshaller a document
	// lacking them still unmarshals with these fields null.
	@XmlElement(required = true)
	protected Model model;
	// The six elements from here on are optional; each stays null when its element is absent, so
	// readers must null-check before use.
	protected String paintCode;
	protected String upholstery;
	protected Options options;
	protected Units units;
	// With FIELD access the element name comes from this field, eWords. Property access would
	// derive EWords from getEWords and no longer match the element.
	protected EWords eWords;
	protected HoWords hoWords;
	// Attributes are not listed in propOrder, which orders child elements only.
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String vinLong;
	// checkDigit is stored as given; nothing in this class derives it from vinLong or checks it
	// against it.
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String checkDigit;
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String location;
	// time is held as raw attribute text; nothing here parses or validates it as a date.
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String time;

	/**
	 * Gets the value of the checksum property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getChecksum() {
		return checksum;
	}

	/**
	 * Sets the value of the checksum property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setChecksum(String value) {
		this.checksum = value;
	}

	/**
	 * Gets the value of the model property.
	 * 
	 * @return possible object is {@link Model }
	 * 
	 */
	public Model getModel() {
		return model;
	}

	/**
	 * Sets the value of the model property.
	 * 
	 * @param value
	 *            allowed object is {@link Model }
	 * 
	 */
	public void setModel(Model value) {
		this.model = value;
	}

	/**
	 * Gets the value of the paintCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPaintCode() {
		return paintCode;
	}

	/**
	 * Sets the value of the paintCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPaintCode(String value) {
		this.paintCode = value;
	}

	/**
	 * Gets the value of the upholstery property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUpholstery() {
		return upholstery;
	}

	/**
	 * Sets the value of the upholstery property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUpholstery(String value) {
		this.upholstery = value;
	}

	/**
	 * Gets the value of the options property.
	 * 
	 * @return possible object is {@link Options }
	 * 
	 */
	public Options getOptions() {
		return options;
	}

	/**
	 * Sets the value of the options property.
	 * 
	 * @param value
	 *            allowed object is {@link Options }
	 * 
	 */
	public void setOptions(Options value) {
		this.options = value;
	}

	/**
	 * Gets the value of the units property.
	 * 
	 * @return possible object is {@link Units }
	 * 
	 */
	public Units getUnits() {
		return units;
	}

	/**
	 * Sets the value of the units property.
	 * 
	 * @param value
	 *            allowed object is {@link Units }
	 * 
	 */
	public void setUnits(Units value) {
		this.units = value;
	}

	/**
	 * Gets the value of the eWords property.
	 * 
	 * @return possible object is {@link EWords }
	 * 
	 */
	public EWords getEWords() {
		return eWords;
	}

	/**
	 * Sets the value of the eWords property.
	 * 
	 * @param value
	 *            allowed object is {@link EWords }
	 * 
	 */
	public void setEWords(EWords value) {
		this.eWords = value;
	}

	/**
	 * Gets the value of the hoWords property.
	 * 
	 * @return possible object is {@link HoWords }
	 * 
	 */
	public HoWords getHoWords() {
		return hoWords;
	}

	/**
	 * Sets the value of the hoWords property.
	 * 
	 * @param value
	 *            allowed object is {@link HoWords }
	 * 
	 */
	public void setHoWords(HoWords value) {
		this.hoWords = value;
	}

	/**
	 * Gets the value of the vinLong property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVinLong() {
		return vinLong;
	}

	/**
	 * Sets the value of the vinLong property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVinLong(String value) {
		this.vinLong = value;
	}

	/**
	 * Gets the value of the checkDigit property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCheckDigit() {
		return checkDigit;
	}

	/**
	 * Sets the value of the checkDigit property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCheckDigit(String value) {
		this.checkDigit = value;
	}

	/**
	 * Gets the value of the location property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * Sets the value of the location property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLocation(String value) {
		this.location = value;
	}

	/**
	 * Gets the value of the time property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTime() {
		return time;
	}

	/**
	 * Sets the value of the time property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTime(String value) {
		this.time = value;
	}

}
