package com.torvatec.psdz.tal.xml.jaxb;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for tException complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="tException">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MsgId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="MsgText" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="MsgArgs" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="MsgArg" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="PackageName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ClassName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ExecutionContext">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="ContextCategory" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="ecuID" minOccurs="0"/>
 *                   &lt;element name="ContextInfo" minOccurs="0">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;sequence>
 *                             &lt;element name="ContextItem" maxOccurs="unbounded" minOccurs="0">
 *                               &lt;complexType>
 *                                 &lt;complexContent>
 *                                   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                                     &lt;attribute name="key" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                                     &lt;attribute name="value" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                                   &lt;/restriction>
 *                                 &lt;/complexContent>
 *                               &lt;/complexType>
 *                             &lt;/element>
 *                           &lt;/sequence>
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                   &lt;element name="WarnEvent" type="tWarnEvent" maxOccurs="unbounded" minOccurs="0"/>
 *                   &lt;element name="MCDDiagServiceEvent" type="tMCDDiagServiceEvent" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="timestamp" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "tException",
    propOrder = {"msgId", "msgText", "msgArgs", "packageName", "className", "executionContext"})
public class TException {
  // With FIELD access each field maps to XML by its own name or annotation. The class's propOrder
  // names these fields and fixes the element order on output, so renaming a field without also
  // changing propOrder makes JAXB context creation fail. msgId is an Integer, not an int, so that
  // a missing MsgId stays null instead of reading as 0.
  @XmlElement(
      name = "MsgId"
      )
  protected Integer msgId;
  // required only affects the schema JAXB would describe. Unmarshalling does not enforce it unless
  // a schema is set, so a document without MsgText leaves this null.
  @XmlElement(
      name = "MsgText",
      required = true
      )
  protected String msgText;
  // Null when MsgArgs is missing. An empty MsgArgs element gives an object whose list is empty.
  @XmlElement(
      name = "MsgArgs"
      )
  protected MsgArgs msgArgs;
  @XmlElement(
      name = "PackageName",
      required = true
      )
  protected String packageName;
  @XmlElement(
      name = "ClassName",
      required = true
      )
  protected String className;
  // ExecutionContext is required in the schema but, like the other required elements here, can
  // still be null after unmarshalling a document that leaves it out.
  @XmlElement(
      name = "ExecutionContext",
      required = true
      )
  protected ExecutionContext executionContext;
  // This is an attribute, not an element, so it is not part of propOrder. The text is converted to
  // and from Date through Adapter1, and a null Date leaves the attribute out on marshal.
  @XmlAttribute(
      name = "timestamp"
      )
  @XmlJavaTypeAdapter(com.torvatec.psdz.tal.xml.jaxb.Adapter1.class)
  protected Date timestamp;

  /**
   * Gets the value of the msgId property.
   *
   * @return possible object is {@link Integer }
   */
  public Integer getMsgId() {
    return msgId;
  }

  /**
   * Sets the value of the msgId property.
   *
   * @param value allowed object is {@link Integer }
   */
  public void setMsgId(Integer value) {
    this.msgId = value;
  }

  /**
   * Gets the value of the msgText property.
   *
   * @return possible object is {@link String }
   */
  public String getMsgText() {
    return msgText;
  }

  /**
   * Sets the value of the msgText property.
   *
   * @param value allowed object is {@link String }
   */
  public void setMsgText(String value) {
    this.msgText = value;
  }

  /**
   * Gets the value of the msgArgs property.
   *
   * @return possible object is {@link MsgArgs }
   */
  public MsgArgs getMsgArgs() {
    return msgArgs;
  }

  /**
   * Sets the value of the msgArgs property.
   *
   * @param value allowed object is {@link MsgArgs }
   */
  public void setMsgArgs(MsgArgs value) {
    this.msgArgs = value;
  }

  /**
   * Gets the value of the packageName property.
   *
   * @return possible object is {@link String }
   */
  public String getPackageName() {
    return packageName;
  }

  /**
   * Sets the value of the packageName property.
   *
   * @param value allowed object is {@link String }
   */
  public void setPackageName(String value) {
    this.packageName = value;
  }

  /**
   * Gets the value of the className property.
   *
   * @return possible object is {@link String }
   */
  public String getClassName() {
    return className;
  }

  /**
   * Sets the value of the className property.
   *
   * @param value allowed object is {@link String }
   */
  public void setClassName(String value) {
    this.className = value;
  }

  /**
   * Gets the value of the executionContext property.
   *
   * @return possible object is {@link ExecutionContext }
   */
  public ExecutionContext getExecutionContext() {
    return executionContext;
  }

  /**
   * Sets the value of the executionContext property.
   *
   * @param value allowed object is {@link ExecutionContext }
   */
  public void setExecutionContext(ExecutionContext value) {
    this.executionContext = value;
  }

  /**
   * Gets the value of the timestamp property.
   *
   * @return possible object is {@link Date }
   */
  public Date getTimestamp() {
    // Returns the stored Date reference, so changing the returned object changes this timestamp.
    return timestamp;
  }

  /**
   * Sets the value of the timestamp property.
   *
   * @param value allowed object is {@link Date }
   */
  public void setTimestamp(Date value) {
    // Keeps the given reference, so later changes to that Date show up here.
    this.timestamp = value;
  }

  /**
   * <p>Java class for anonymous complex type.
   *
   * <p>The following schema fragment specifies the expected content contained within this class.
   *
   * <pre>
   * &lt;complexType>
   *   &lt;complexContent>
   *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
   *       &lt;sequence>
   *         &lt;element name="MsgArg" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
   *       &lt;/sequence>
   *     &lt;/restriction>
   *   &lt;/complexContent>
   * &lt;/complexType>
   * </pre>
   *
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(
      name = "",
      propOrder = {"msgArg"})
  public static class MsgArgs {
    // MsgArgs is an anonymous type (name = ""), so it exists only as the content of the MsgArgs
    // element. Each MsgArg element becomes one entry in document order, and duplicates are kept.
    @XmlElement(
        name = "MsgArg"
        )
    protected List<String> msgArg;

    /**
     * Gets the value of the msgArg property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the msgArg property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getMsgArg().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link String }
     *
     * @return The msgArg.
     */
    public List<String> getMsgArg() {
      // The list is created on first access, so this getter never returns null. An empty list
      // marshals to no MsgArg children, which means an empty list and a missing one look the same
      // after a round trip.
      if (msgArg == null) {
        msgArg = new ArrayList<>();
      }
      return this.msgArg;
    }
  }

  /**
   * <p>Java class for anonymous complex type.
   *
   * <p>The following schema fragment specifies the expected content contained within this class.
   *
   * <pre>
   * &lt;complexType>
   *   &lt;complexContent>
   *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
   *       &lt;sequence>
   *         &lt;element name="ContextCategory" type="{http://www.w3.org/2001/XMLSchema}string"/>
   *         &lt;element name="ecuID" minOccurs="0"/>
   *         &lt;element name="ContextInfo" minOccurs="0">
   *           &lt;complexType>
   *             &lt;complexContent>
   *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
   *                 &lt;sequence>
   *                   &lt;element name="ContextItem" maxOccurs="unbounded" minOccurs="0">
   *                     &lt;complexType>
   *                       &lt;complexContent>
   *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
   *                           &lt;attribute name="key" type="{http://www.w3.org/2001/XMLSchema}string" />
   *                           &lt;attribute name="value" type="{http://www.w3.org/2001/XMLSchema}string" />
   *                         &lt;/restriction>
   *                       &lt;/complexContent>
   *                     &lt;/complexType>
   *                   &lt;/element>
   *                 &lt;/sequence>
   *               &lt;/restriction>
   *             &lt;/complexContent>
   *           &lt;/complexType>
   *         &lt;/element>
   *         &lt;element name="WarnEvent" type="tWarnEvent" maxOccurs="unbounded" minOccurs="0"/>
   *         &lt;element name="MCDDiagServiceEvent" type="tMCDDiagServiceEvent" maxOccurs="unbounded" minOccurs="0"/>
   *       &lt;/sequence>
   *     &lt;/restriction>
   *   &lt;/complexContent>
   * &lt;/complexType>
   * </pre>
   *
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(
      name = "",
      propOrder = {"contextCategory", "ecuID", "contextInfo", "warnEvent", "mcdDiagServiceEvent"})
  public static class ExecutionContext {
    // ExecutionContext is also anonymous. propOrder fixes its children as ContextCategory, ecuID,
    // ContextInfo, WarnEvent, MCDDiagServiceEvent.
    @XmlElement(
        name = "ContextCategory",
        required = true
        )
    protected String contextCategory;
    // There is no annotation, so with FIELD access the element name is the field name, which
    // matches the schema's ecuID. Renaming the field changes the XML element name and must also be
    // done in propOrder.
    protected TECUIdentifier ecuID;
    // Null when ContextInfo is missing.
    @XmlElement(
        name = "ContextInfo"
        )
    protected ContextInfo contextInfo;
    // WarnEvent and MCDDiagServiceEvent repeat. Each occurrence becomes one list entry in document
    // order.
    @XmlElement(
        name = "WarnEvent"
        )
    protected List<TWarnEvent> warnEvent;
    @XmlElement(
        name = "MCDDiagServiceEvent"
        )
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;

    /**
     * Gets the value of the contextCategory property.
     *
     * @return possible object is {@link String }
     */
    public String getContextCategory() {
      return contextCategory;
    }

    /**
     * Sets the value of the contextCategory property.
     *
     * @param value allowed object is {@link String }
     */
    public void setContextCategory(String value) {
      this.contextCategory = value;
    }

    /**
     * Gets the value of the ecuID property.
     *
     * @return possible object is {@link TECUIdentifier }
     */
    public TECUIdentifier getEcuID() {
      return ecuID;
    }

    /**
     * Sets the value of the ecuID property.
     *
     * @param value allowed object is {@link TECUIdentifier }
     */
    public void setEcuID(TECUIdentifier value) {
      this.ecuID = value;
    }

    /**
     * Gets the value of the contextInfo property.
     *
     * @return possible object is {@link ContextInfo }
     */
    public ContextInfo getContextInfo() {
      return contextInfo;
    }

    /**
     * Sets the value of the contextInfo property.
     *
     * @param value allowed object is {@link ContextInfo }
     */
    public void setContextInfo(ContextInfo value) {
      this.contextInfo = value;
    }

    /**
     * Gets the value of the warnEvent property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the warnEvent property.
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
      // Same lazy creation as the other list getters: never null, and the returned list is the
      // stored one.
      if (warnEvent == null) {
        warnEvent = new ArrayList<>();
      }
      return this.warnEvent;
    }

    /**
     * Gets the value of the mcdDiagServiceEvent property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the mcdDiagServiceEvent property.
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
      // The getter uses upper-case MCD while the field is mcdDiagServiceEvent. With FIELD access
      // only the field and its annotation govern the mapping, not the accessor name.
      if (mcdDiagServiceEvent == null) {
        mcdDiagServiceEvent = new ArrayList<>();
      }
      return this.mcdDiagServiceEvent;
    }

    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="ContextItem" maxOccurs="unbounded" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;attribute name="key" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                 &lt;attribute name="value" type="{http://www.w3.org/2001/XMLSchema}string" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(
        name = "",
        propOrder = {"contextItem"})
    public static class ContextInfo {
      // ContextInfo holds any number of ContextItem entries. Keys are not checked for uniqueness,
      // so the same key can appear more than once, in document order.
      @XmlElement(
          name = "ContextItem"
          )
      protected List<ContextItem> contextItem;

      /**
       * Gets the value of the contextItem property.
       *
       * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
       * modification you make to the returned list will be present inside the JAXB object. This is
       * why there is not a <CODE>set</CODE> method for the contextItem property.
       *
       * <p>For example, to add a new item, do as follows:
       *
       * <pre>
       *    getContextItem().add(newItem);
       * </pre>
       *
       *
       * <p>Objects of the following type(s) are allowed in the list {@link ContextItem }
       *
       * @return The contextItem.
       */
      public List<ContextItem> getContextItem() {
        // Created on first access, so this never returns null, and an empty list writes no
        // ContextItem elements.
        if (contextItem == null) {
          contextItem = new ArrayList<>();
        }
        return this.contextItem;
      }

      /**
       * <p>Java class for anonymous complex type.
       *
       * <p>The following schema fragment specifies the expected content contained within this
       * class.
       *
       * <pre>
       * &lt;complexType>
       *   &lt;complexContent>
       *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
       *       &lt;attribute name="key" type="{http://www.w3.org/2001/XMLSchema}string" />
       *       &lt;attribute name="value" type="{http://www.w3.org/2001/XMLSchema}string" />
       *     &lt;/restriction>
       *   &lt;/complexContent>
       * &lt;/complexType>
       * </pre>
       *
       */
      @XmlAccessorType(XmlAccessType.FIELD)
      @XmlType(name = "")
      public static class ContextItem {
        /**
         * key and value are optional attributes. Either is null when missing from the document,
         * and an attribute written as key="" gives an empty string rather than null.
         */
        @XmlAttribute(name = "key")
        protected String key;
        @XmlAttribute(name = "value")
        protected String value;

        /**
         * Gets the value of the key property.
         *
         * @return possible object is {@link String }
         */
        public String getKey() {
          return key;
        }

        /**
         * Sets the value of the key property.
         *
         * @param value allowed object is {@link String }
         */
        public void setKey(String value) {
          this.key = value;
        }

        /**
         * Gets the value of the value property.
         *
         * @return possible object is {@link String }
         */
        public String getValue() {
          return value;
        }

        /**
         * Sets the value of the value property.
         *
         * @param value allowed object is {@link String }
         */
        public void setValue(String value) {
          this.value = value;
        }
      }
    }
  }
}
