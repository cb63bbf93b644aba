package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * All attributes are optional, so any getter may return null for a header read from XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tHeader")
public class THeader {

	@XmlAttribute
    protected String vinLong;
    /**
     * Declared as xs:date, so only the year, month, day and optional timezone of the calendar are
     * written.
     */
    @XmlAttribute
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar date;
    /**
     * Declared as xs:time, so only the time-of-day fields of the calendar are written, separate
     * from date.
     */
    @XmlAttribute
    @XmlSchemaType(name = "time")
    protected XMLGregorianCalendar time;
    @XmlAttribute
    protected String createdBy;
    @XmlAttribute
    protected String svtTypeInfo;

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
     * @param value allowed object is {@link String }
     *     
     */
    public void setVinLong(String value) {
        this.vinLong = value;
    }

    /**
     * Gets the value of the date property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     *     
     */
    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

    /**
     * Gets the value of the time property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getTime() {
        return time;
    }

    /**
     * Sets the value of the time property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     *     
     */
    public void setTime(XMLGregorianCalendar value) {
        this.time = value;
    }

    /**
     * Gets the value of the createdBy property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Sets the value of the createdBy property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setCreatedBy(String value) {
        this.createdBy = value;
    }

    /**
     * Gets the value of the svtTypeInfo property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getSvtTypeInfo() {
        return svtTypeInfo;
    }

    /**
     * Sets the value of the svtTypeInfo property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setSvtTypeInfo(String value) {
        this.svtTypeInfo = value;
    }
}
