package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tFlashEraseRoutineInfo complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="tFlashEraseRoutineInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="flashRoutine" type="tSGBMIdentifier" minOccurs="0"/>
 *         &lt;element name="eraseRoutine" type="tSGBMIdentifier" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "tFlashEraseRoutineInfo",
    propOrder = {"flashRoutine", "eraseRoutine"})
public class TFlashEraseRoutineInfo {
  // There are no annotations, so the element names are the field names flashRoutine and
  // eraseRoutine. Renaming a field changes the XML and must also be done in propOrder. Both are
  // optional and null when missing.
  protected TSGBMIdentifier flashRoutine;
  protected TSGBMIdentifier eraseRoutine;

  /**
   * Gets the value of the flashRoutine property.
   *
   * @return possible object is {@link TSGBMIdentifier }
   */
  public TSGBMIdentifier getFlashRoutine() {
    return flashRoutine;
  }

  /**
   * Sets the value of the flashRoutine property.
   *
   * @param value allowed object is {@link TSGBMIdentifier }
   */
  public void setFlashRoutine(TSGBMIdentifier value) {
    this.flashRoutine = value;
  }

  /**
   * Gets the value of the eraseRoutine property.
   *
   * @return possible object is {@link TSGBMIdentifier }
   */
  public TSGBMIdentifier getEraseRoutine() {
    return eraseRoutine;
  }

  /**
   * Sets the value of the eraseRoutine property.
   *
   * @param value allowed object is {@link TSGBMIdentifier }
   */
  public void setEraseRoutine(TSGBMIdentifier value) {
    this.eraseRoutine = value;
  }
}
