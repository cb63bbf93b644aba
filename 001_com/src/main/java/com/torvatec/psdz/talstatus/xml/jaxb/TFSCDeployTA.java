package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tFSCDeployTA complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="tFSCDeployTA">
 *   &lt;complexContent>
 *     &lt;extension base="tTA">
 *       &lt;sequence>
 *         &lt;element name="applicationID" type="tFSCApplicationID"/>
 *         &lt;element name="orderInfo" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="Exception" type="tException" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="WarnEvent" type="tWarnEvent" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="MCDDiagServiceEvent" type="tMCDDiagServiceEvent" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="preHWDeinstall" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="action" use="required" type="{http://www.w3.org/2001/XMLSchema}byte" />
 *       &lt;attribute name="position" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="fsc" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="fscCert" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="errorFlag" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "tFSCDeployTA",
    propOrder = {"applicationID", "orderInfo", "throwable", "warnEvent", "mcdDiagServiceEvent"})
public class TFSCDeployTA extends TTA {
  // The inherited TTA content comes first, then elements in propOrder. applicationID is named
  // after the field and is required in the schema, but it is still null if missing when no schema
  // is set.
  @XmlElement(required = true)
  protected TFSCApplicationID applicationID;
  // There is no annotation, so each orderInfo element, named after the field, becomes one string
  // in document order.
  protected List<String> orderInfo;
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
  // Boolean rather than boolean, so a missing attribute reads as null. isPreHWDeinstall returns
  // that Boolean, and using it directly in a condition throws NullPointerException when it is
  // null.
  @XmlAttribute(name = "preHWDeinstall")
  protected Boolean preHWDeinstall;
  // Primitive byte: a missing action leaves the default 0, so a missing attribute and action="0"
  // look the same. The range is that of xs:byte, -128 to 127.
  @XmlAttribute(
      name = "action",
      required = true
      )
  protected byte action;
  // Primitive int, so a missing position reads as 0 and cannot be told apart from an explicit 0.
  @XmlAttribute(
      name = "position",
      required = true
      )
  protected int position;
  // fsc, fscCert and errorFlag are optional attributes outside propOrder, and each is null when
  // missing.
  @XmlAttribute(name = "fsc")
  protected String fsc;
  @XmlAttribute(name = "fscCert")
  protected String fscCert;
  @XmlAttribute(name = "errorFlag")
  protected Integer errorFlag;

  /**
   * Gets the value of the applicationID property.
   *
   * @return possible object is {@link TFSCApplicationID }
   */
  public TFSCApplicationID getApplicationID() {
    return applicationID;
  }

  /**
   * Sets the value of the applicationID property.
   *
   * @param value allowed object is {@link TFSCApplicationID }
   */
  public void setApplicationID(TFSCApplicationID value) {
    this.applicationID = value;
  }

  /**
   * Gets the value of the orderInfo property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the orderInfo property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getOrderInfo().add(newItem);
   * </pre>
   *
   *
   * <p>Objects of the following type(s) are allowed in the list {@link String }
   *
   * @return The orderInfo.
   */
  public List<String> getOrderInfo() {
    // Created on first access, so this never returns null. An empty list writes no orderInfo
    // elements.
    if (orderInfo == null) {
      orderInfo = new ArrayList<>();
    }
    return this.orderInfo;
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
    // Same lazy creation: never null, and the returned list is the stored one.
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
    // Same lazy creation as the other list getters.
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

  /**
   * Gets the value of the preHWDeinstall property.
   *
   * @return possible object is {@link Boolean }
   */
  public Boolean isPreHWDeinstall() {
    // May return null when the attribute was missing. See the field.
    return preHWDeinstall;
  }

  /**
   * Sets the value of the preHWDeinstall property.
   *
   * @param value allowed object is {@link Boolean }
   */
  public void setPreHWDeinstall(Boolean value) {
    this.preHWDeinstall = value;
  }

  /**
   * Gets the value of the action property.
   */
  public byte getAction() {
    return action;
  }

  /**
   * Sets the value of the action property.
   */
  public void setAction(byte value) {
    // A value outside -128..127 needs a cast, which keeps only the low 8 bits. For example, (byte)
    // 200 stores -56.
    this.action = value;
  }

  /**
   * Gets the value of the position property.
   */
  public int getPosition() {
    return position;
  }

  /**
   * Sets the value of the position property.
   */
  public void setPosition(int value) {
    this.position = value;
  }

  /**
   * Gets the value of the fsc property.
   *
   * @return possible object is {@link String }
   */
  public String getFsc() {
    return fsc;
  }

  /**
   * Sets the value of the fsc property.
   *
   * @param value allowed object is {@link String }
   */
  public void setFsc(String value) {
    this.fsc = value;
  }

  /**
   * Gets the value of the fscCert property.
   *
   * @return possible object is {@link String }
   */
  public String getFscCert() {
    return fscCert;
  }

  /**
   * Sets the value of the fscCert property.
   *
   * @param value allowed object is {@link String }
   */
  public void setFscCert(String value) {
    this.fscCert = value;
  }

  /**
   * Gets the value of the errorFlag property.
   *
   * @return possible object is {@link Integer }
   */
  public Integer getErrorFlag() {
    // Null when errorFlag was missing, so unbox it only after a null check.
    return errorFlag;
  }

  /**
   * Sets the value of the errorFlag property.
   *
   * @param value allowed object is {@link Integer }
   */
  public void setErrorFlag(Integer value) {
    this.errorFlag = value;
  }
}
