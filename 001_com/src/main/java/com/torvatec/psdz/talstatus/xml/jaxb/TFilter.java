package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tFilter complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="tFilter">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ADDRDEF_FILTER" type="tADDRDEF_FILTER" minOccurs="0"/>
 *         &lt;element name="SIZEDEF_FILTER" type="tSIZEDEF_FILTER" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "tFilter",
    propOrder = {"addrdeffilter", "sizedeffilter"})
public class TFilter {
  // Both filters are optional elements and null when missing. The element names come from the
  // annotations and the order from propOrder. The upper-case accessor names play no part under
  // FIELD access.
  @XmlElement(
      name = "ADDRDEF_FILTER"
      )
  protected TADDRDEFFILTER addrdeffilter;
  @XmlElement(
      name = "SIZEDEF_FILTER"
      )
  protected TSIZEDEFFILTER sizedeffilter;

  /**
   * Gets the value of the addrdeffilter property.
   *
   * @return possible object is {@link TADDRDEFFILTER }
   */
  public TADDRDEFFILTER getADDRDEFFILTER() {
    // Returns null when ADDRDEF_FILTER was missing, and getSIZEDEFFILTER likewise.
    return addrdeffilter;
  }

  /**
   * Sets the value of the addrdeffilter property.
   *
   * @param value allowed object is {@link TADDRDEFFILTER }
   */
  public void setADDRDEFFILTER(TADDRDEFFILTER value) {
    this.addrdeffilter = value;
  }

  /**
   * Gets the value of the sizedeffilter property.
   *
   * @return possible object is {@link TSIZEDEFFILTER }
   */
  public TSIZEDEFFILTER getSIZEDEFFILTER() {
    return sizedeffilter;
  }

  /**
   * Sets the value of the sizedeffilter property.
   *
   * @param value allowed object is {@link TSIZEDEFFILTER }
   */
  public void setSIZEDEFFILTER(TSIZEDEFFILTER value) {
    this.sizedeffilter = value;
  }
}
