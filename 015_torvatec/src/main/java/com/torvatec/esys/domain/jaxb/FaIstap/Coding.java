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
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}checksum"/>
 *         &lt;element ref="{}model"/>
 *         &lt;element ref="{}paintCode" minOccurs="0"/>
 *         &lt;element ref="{}upholstery" minOccurs="0"/>
 *         &lt;element ref="{}options" minOccurs="0"/>
 *         &lt;element ref="{}units" minOccurs="0"/>
 *         &lt;element ref="{}eWords" minOccurs="0"/>
 *         &lt;element ref="{}hoWords" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="vinLong" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="checkDigit" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="location" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="time" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "checksum", "model", "paintCode", "upholstery", "options", "units", "eWords",
    "hoWords" })
@XmlRootElement(name = "coding")
public class Coding {

    // Fields are bound directly, so element names come from field names. eWords and hoWords map to
    // eWords and hoWords elements, matching the root names of EWords and HoWords. A getter-based
    // mapping would take "EWords" from getEWords() and no longer match. propOrder must keep these
    // exact names in schema order.
    @XmlElement(required = true)
    protected String checksum;
    // checksum and model are required, yet without schema validation on unmarshal either can be
    // null. The remaining elements are optional and null when absent.
    @XmlElement(required = true)
    protected Model model;
    // No @XmlElement is needed. Under field access an unannotated field still maps to a child
    // element named after the field, for example paintCode.
    protected String paintCode;
    protected String upholstery;
    protected Options options;
    protected Units units;
    protected EWords eWords;
    protected HoWords hoWords;
    // The four attributes are unparsed strings. time is not converted to a date type, so any text
    // survives a read and write unchanged. checkDigit is stored as given, and nothing here
    // compares it with vinLong.
    @XmlAttribute(name = "vinLong", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String vinLong;
    @XmlAttribute(name = "checkDigit", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String checkDigit;
    @XmlAttribute(name = "location", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String location;
    @XmlAttribute(name = "time", required = true)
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
