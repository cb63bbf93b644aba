package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.Date;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Denotes an event that has occurred during TA execution. Subclasses distinguish
 * between MCDDiagService events and WarnEvents.
 * 
 * <p>Java class for tEvent complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEvent", propOrder = {
	"msgId",
	"msgText",
	"msgArgs",
	"ecuID",
	"pSdZEventType",
	"packageName",
	"className",
	"executionContext"
})
@XmlSeeAlso({
	// @XmlSeeAlso registers the subclasses with the context, so an element typed as TEvent can be
	// read and written as one of them. Removing an entry loses that subclass mapping.
	TWarnEvent.class,
	TMCDDiagServiceEvent.class
})
public class TEvent {

	// As a primitive int, a missing MsgId reads as 0 and cannot be told apart from an explicit 0.
	// It is also always written.
	@XmlElement(name = "MsgId")
	protected int msgId;
	@XmlElement(name = "MsgText")
	protected String msgText;
	// The MsgArgs element wraps the individual MsgArg elements. A null value omits the wrapper
	// entirely, while an empty instance writes an empty wrapper element.
	@XmlElement(name = "MsgArgs")
	protected MsgArgs msgArgs;
	// No annotation, so the element name defaults to the field name "ecuID".
	protected TECUIdentifier ecuID;
	// The accessor names are getPSdZEventType and setPSdZEventType. With field access, the XML
	// name comes only from this annotation.
	@XmlElement(name = "PSdZEventType")
	protected String pSdZEventType;
	@XmlElement(name = "PackageName")
	protected String packageName;
	@XmlElement(name = "ClassName")
	protected String className;
	@XmlElement(name = "ExecutionContext")
	protected TEventExecutionContext executionContext;
	// id is stored as raw text; the timestamp is converted by Adapter1.
	@XmlAttribute(name = "id")
	protected String id;
	@XmlAttribute(name = "timestamp")
	@XmlJavaTypeAdapter(Adapter1.class)
	protected Date timestamp;

	/**
	 * Gets the value of the msgId property.
	 * 
	 */
	public int getMsgId() {
		return msgId;
	}

	/**
	 * Sets the value of the msgId property.
	 * 
	 */
	public void setMsgId(int value) {
		this.msgId = value;
	}

	/**
	 * Gets the value of the msgText property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getMsgText() {
		return msgText;
	}

	/**
	 * Sets the value of the msgText property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setMsgText(String value) {
		this.msgText = value;
	}

	/**
	 * Gets the value of the msgArgs property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link MsgArgs }
	 *     
	 */
	public MsgArgs getMsgArgs() {
		return msgArgs;
	}

	/**
	 * Sets the value of the msgArgs property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link MsgArgs }
	 *     
	 */
	public void setMsgArgs(MsgArgs value) {
		this.msgArgs = value;
	}

	/**
	 * Gets the value of the ecuID property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link TECUIdentifier }
	 *     
	 */
	public TECUIdentifier getEcuID() {
		return ecuID;
	}

	/**
	 * Sets the value of the ecuID property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link TECUIdentifier }
	 *     
	 */
	public void setEcuID(TECUIdentifier value) {
		this.ecuID = value;
	}

	/**
	 * Gets the value of the pSdZEventType property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getPSdZEventType() {
		return pSdZEventType;
	}

	/**
	 * Sets the value of the pSdZEventType property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setPSdZEventType(String value) {
		this.pSdZEventType = value;
	}

	/**
	 * Gets the value of the packageName property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * Sets the value of the packageName property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setPackageName(String value) {
		this.packageName = value;
	}

	/**
	 * Gets the value of the className property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * Sets the value of the className property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setClassName(String value) {
		this.className = value;
	}

	/**
	 * Gets the value of the executionContext property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link TEventExecutionContext }
	 *     
	 */
	public TEventExecutionContext getExecutionContext() {
		return executionContext;
	}

	/**
	 * Sets the value of the executionContext property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link TEventExecutionContext }
	 *     
	 */
	public void setExecutionContext(TEventExecutionContext value) {
		this.executionContext = value;
	}

	/**
	 * Gets the value of the id property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Gets the value of the timestamp property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public Date getTimestamp() {
		return timestamp;
	}

	/**
	 * Sets the value of the timestamp property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setTimestamp(Date value) {
		this.timestamp = value;
	}


	/**
	 * <p>Java class for anonymous complex type.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
		"msgArg"
	})
	public static class MsgArgs {

		// Arguments are kept as strings in document order, and that order is preserved on output.
		@XmlElement(name = "MsgArg")
		protected List<String> msgArg;

		/**
		 * Gets the value of the msgArg property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the msgArg property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getMsgArg().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link String }
		 * 
		 * 
		 */
		public List<String> getMsgArg() {
			// Created on first access, so the getter never returns null, even for an empty MsgArgs
			// element.
			if (msgArg == null) {
				msgArg = new ArrayList<String>();
			}
			return this.msgArg;
		}

	}

}
