package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tExecutionTime complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="tExecutionTime">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="plannedStartTime" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="plannedEndTime" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="actualStartTime" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="actualEndTime" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tExecutionTime")
public class TExecutionTime {
  /**
   * All four times are optional attributes held as Long, so a missing one stays null rather than
   * 0. The planned and actual pairs are set independently, and this class does not check that a
   * start comes before its end or what unit the numbers use.
   */
  @XmlAttribute(name = "plannedStartTime")
  protected Long plannedStartTime;
  @XmlAttribute(name = "plannedEndTime")
  protected Long plannedEndTime;
  @XmlAttribute(name = "actualStartTime")
  protected Long actualStartTime;
  @XmlAttribute(name = "actualEndTime")
  protected Long actualEndTime;

  /**
   * Gets the value of the plannedStartTime property.
   *
   * @return possible object is {@link Long }
   */
  public Long getPlannedStartTime() {
    // Unboxing a null result into a long throws NullPointerException. The same applies to the
    // other three getters.
    return plannedStartTime;
  }

  /**
   * Sets the value of the plannedStartTime property.
   *
   * @param value allowed object is {@link Long }
   */
  public void setPlannedStartTime(Long value) {
    this.plannedStartTime = value;
  }

  /**
   * Gets the value of the plannedEndTime property.
   *
   * @return possible object is {@link Long }
   */
  public Long getPlannedEndTime() {
    return plannedEndTime;
  }

  /**
   * Sets the value of the plannedEndTime property.
   *
   * @param value allowed object is {@link Long }
   */
  public void setPlannedEndTime(Long value) {
    this.plannedEndTime = value;
  }

  /**
   * Gets the value of the actualStartTime property.
   *
   * @return possible object is {@link Long }
   */
  public Long getActualStartTime() {
    return actualStartTime;
  }

  /**
   * Sets the value of the actualStartTime property.
   *
   * @param value allowed object is {@link Long }
   */
  public void setActualStartTime(Long value) {
    this.actualStartTime = value;
  }

  /**
   * Gets the value of the actualEndTime property.
   *
   * @return possible object is {@link Long }
   */
  public Long getActualEndTime() {
    return actualEndTime;
  }

  /**
   * Sets the value of the actualEndTime property.
   *
   * @param value allowed object is {@link Long }
   */
  public void setActualEndTime(Long value) {
    this.actualEndTime = value;
  }
}
