package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tHDDUpdateTA complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="tHDDUpdateTA">
 *   &lt;complexContent>
 *     &lt;extension base="tTA">
 *       &lt;sequence>
 *         &lt;element name="sgbmid" type="tSGBMIdentifier"/>
 *         &lt;element name="downloadStatus" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="secondsToCompletion" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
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
    name = "tHDDUpdateTA",
    propOrder = {
      "sgbmid",
      "downloadStatus",
      "secondsToCompletion",
      "throwable",
      "warnEvent",
      "mcdDiagServiceEvent"
    })
public class THDDUpdateTA extends TTA {
  // The inherited TTA content comes first, then elements in propOrder. sgbmid takes its element
  // name from the field. It is required in the schema but can still be null after unmarshalling
  // when no schema is set.
  @XmlElement(required = true)
  protected TSGBMIdentifier sgbmid;
  // There is no annotation, so the element name is the field name. The text is kept as given and
  // is null when the element is missing.
  protected String downloadStatus;
  // Integer, so a missing element stays null rather than 0. Nothing here checks that the value is
  // non-negative.
  protected Integer secondsToCompletion;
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
   * Gets the value of the downloadStatus property.
   *
   * @return possible object is {@link String }
   */
  public String getDownloadStatus() {
    return downloadStatus;
  }

  /**
   * Sets the value of the downloadStatus property.
   *
   * @param value allowed object is {@link String }
   */
  public void setDownloadStatus(String value) {
    this.downloadStatus = value;
  }

  /**
   * Gets the value of the secondsToCompletion property.
   *
   * @return possible object is {@link Integer }
   */
  public Integer getSecondsToCompletion() {
    // Returns null when secondsToCompletion was missing, and unboxing that throws
    // NullPointerException.
    return secondsToCompletion;
  }

  /**
   * Sets the value of the secondsToCompletion property.
   *
   * @param value allowed object is {@link Integer }
   */
  public void setSecondsToCompletion(Integer value) {
    this.secondsToCompletion = value;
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
    // Created on first access, so this never returns null. An empty list writes no Exception
    // elements.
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
    // Same lazy creation. The getter's MCD capitals do not affect the mapping.
    if (mcdDiagServiceEvent == null) {
      mcdDiagServiceEvent = new ArrayList<>();
    }
    return this.mcdDiagServiceEvent;
  }
}
