package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tFSCApplicationID complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="tFSCApplicationID">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="applicationNo" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="updateIndex" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFSCApplicationID")
public class TFSCApplicationID {
  /**
   * Both attributes are optional and held as Integer, so a missing one stays null and unboxing it
   * throws NullPointerException. No range is checked beyond that of int.
   */
  @XmlAttribute(name = "applicationNo")
  protected Integer applicationNo;
  @XmlAttribute(name = "updateIndex")
  protected Integer updateIndex;

  /**
   * Gets the value of the applicationNo property.
   *
   * @return possible object is {@link Integer }
   */
  public Integer getApplicationNo() {
    return applicationNo;
  }

  /**
   * Sets the value of the applicationNo property.
   *
   * @param value allowed object is {@link Integer }
   */
  public void setApplicationNo(Integer value) {
    this.applicationNo = value;
  }

  /**
   * Gets the value of the updateIndex property.
   *
   * @return possible object is {@link Integer }
   */
  public Integer getUpdateIndex() {
    return updateIndex;
  }

  /**
   * Sets the value of the updateIndex property.
   *
   * @param value allowed object is {@link Integer }
   */
  public void setUpdateIndex(Integer value) {
    this.updateIndex = value;
  }
}
