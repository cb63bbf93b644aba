package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tBindingCalculationFailure complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tBindingCalculationFailure">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Url" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Retry" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="Cause" type="{}tLocalizableMessage"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tBindingCalculationFailure", propOrder = { "url", "retry", "cause" })
public class TBindingCalculationFailure {

    // Kept as a plain String. No URL parsing happens here, so any text passes through.
    @XmlElement(name = "Url", required = true)
    protected String url;
    // Primitive int: a missing Retry element leaves 0, the same as an explicit zero.
    @XmlElement(name = "Retry")
    protected int retry;
    // required is not enforced on unmarshal without a schema, so cause may be null.
    @XmlElement(name = "Cause", required = true)
    protected TLocalizableMessage cause;

    /**
     * Gets the value of the url property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets the value of the url property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUrl(String value) {
        this.url = value;
    }

    /**
     * Gets the value of the retry property.
     * 
     */
    public int getRetry() {
        return retry;
    }

    /**
     * Sets the value of the retry property.
     * 
     */
    public void setRetry(int value) {
        this.retry = value;
    }

    /**
     * Gets the value of the cause property.
     * 
     * @return possible object is {@link TLocalizableMessage }
     * 
     */
    public TLocalizableMessage getCause() {
        return cause;
    }

    /**
     * Sets the value of the cause property.
     * 
     * @param value
     *            allowed object is {@link TLocalizableMessage }
     * 
     */
    public void setCause(TLocalizableMessage value) {
        this.cause = value;
    }

}
