package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tGatewayTableDeployTA complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="tGatewayTableDeployTA">
 *   &lt;complexContent>
 *     &lt;extension base="tTA">
 *       &lt;sequence>
 *         &lt;element name="sgbmid" type="tSGBMIdentifier"/>
 *         &lt;element name="Exception" type="tException" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="WarnEvent" type="tWarnEvent" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="MCDDiagServiceEvent" type="tMCDDiagServiceEvent" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "tGatewayTableDeployTA",
    propOrder = {"sgbmid", "throwable", "warnEvent", "mcdDiagServiceEvent"})
public class TGatewayTableDeployTA extends TTA {
  // The inherited TTA content comes first, then elements in propOrder: sgbmid, Exception,
  // WarnEvent, MCDDiagServiceEvent. sgbmid takes its element name from the field. It is required
  // in the schema but is still null after unmarshalling a document that leaves it out.
  @XmlElement(required = true)
  protected TSGBMIdentifier sgbmid;
  // Repeated element. Each occurrence becomes one list entry in document order.
  @XmlElement(
      name = "Throwable"
      )
  protected List<TThrowable> throwable;
  @XmlElement(
      name = "WarnEvent"
      )
  protected List<TWarnEvent> warnEvent;
  @XmlElement(
      name = "MCDDiagServiceEvent"
      )
  protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;

  /**
   * Gets the value of the sgbmid property.
   *
   * @return possible object is {@link TSGBMIdentifier }
   */
  public TSGBMIdentifier getSgbmid() {
    return sgbmid;
  }

  /**
   * Sets the value of the sgbmid property.
   *
   * @param value allowed object is {@link TSGBMIdentifier }
   */
  public void setSgbmid(TSGBMIdentifier value) {
    this.sgbmid = value;
  }

  /**
   * Gets the value of the throwable property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the throwable property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getThrowable().add(newItem);
   * </pre>
   *
   *
   * <p>Objects of the following type(s) are allowed in the list {@link TThrowable }
   *
   * @return The throwable.
   */
  public List<TThrowable> getThrowable() {
    // Created on first access, so this never returns null. An empty list writes no elements, so
    // empty and missing look the same after a round trip.
    if (throwable == null) {
      throwable = new ArrayList<>();
    }
    return this.throwable;
  }

  /**
   * Gets the value of the warnEvent property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the warnEvent property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getWarnEvent().add(newItem);
   * </pre>
   *
   *
   * <p>Objects of the following type(s) are allowed in the list {@link TWarnEvent }
   *
   * @return The warnEvent.
   */
  public List<TWarnEvent> getWarnEvent() {
    // Same lazy creation: never null, and the returned list is the stored one.
    if (warnEvent == null) {
      warnEvent = new ArrayList<>();
    }
    return this.warnEvent;
  }

  /**
   * Gets the value of the mcdDiagServiceEvent property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the mcdDiagServiceEvent property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getMCDDiagServiceEvent().add(newItem);
   * </pre>
   *
   *
   * <p>Objects of the following type(s) are allowed in the list {@link TMCDDiagServiceEvent }
   *
   * @return The mcdDiagServiceEvent.
   */
  public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
    // Same lazy creation. The upper-case MCD in the getter name does not affect the mapping.
    if (mcdDiagServiceEvent == null) {
      mcdDiagServiceEvent = new ArrayList<>();
    }
    return this.mcdDiagServiceEvent;
  }
}
