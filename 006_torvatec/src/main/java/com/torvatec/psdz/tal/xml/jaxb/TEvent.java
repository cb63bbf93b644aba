package com.torvatec.psdz.tal.xml.jaxb;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The propOrder entries name Java fields, not XML elements; renaming a field without updating them
 * makes the JAXB context fail. XmlSeeAlso lets the two subclasses be read and written wherever a
 * TEvent is expected.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEvent", propOrder = {"msgId", "msgText", "msgArgs", "ecuID", "pSdZEventType", "packageName", "className"})
@XmlSeeAlso({TWarnEvent.class, TMCDDiagServiceEvent.class})
public class TEvent {

	// A primitive int, so a missing MsgId element reads as 0 and cannot be told apart from an
	// explicit 0.
	@XmlElement(name = "MsgId")
	protected int msgId;
	@XmlElement(name = "MsgText")
	protected String msgText;
	@XmlElement(name = "MsgArgs")
	protected MsgArgs msgArgs;
	// No explicit name, so the element is written as "ecuID", unlike its capitalized neighbours.
	protected TECUIdentifier ecuID;
	@XmlElement(name = "PSdZEventType", required = true)
	protected String pSdZEventType;
	@XmlElement(name = "PackageName", required = true)
	protected String packageName;
	@XmlElement(name = "ClassName", required = true)
	protected String className;
	// Written as an attribute and converted by Adapter1 between its XML text and a Date; a null
	// value omits the attribute.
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
		msgId = value;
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
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setMsgText(String value) {
		msgText = value;
	}

	/**
	 * Gets the value of the msgArgs property.
	 *
	 * @return possible object is {@link MsgArgs}
	 */
	public MsgArgs getMsgArgs() {
		return msgArgs;
	}

	/**
	 * Sets the value of the msgArgs property.
	 *
	 * @param value
	 *            allowed object is {@link MsgArgs}
	 */
	public void setMsgArgs(MsgArgs value) {
		msgArgs = value;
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
	 * @param value
	 *            allowed object is {@link TECUIdentifier }
	 */
	public void setEcuID(TECUIdentifier value) {
		ecuID = value;
	}

	/**
	 * Gets the value of the pSdZEventType property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getPSdZEventType() {
		return pSdZEventType;
	}

	/**
	 * Sets the value of the pSdZEventType property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setPSdZEventType(String value) {
		pSdZEventType = value;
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
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setPackageName(String value) {
		packageName = value;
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
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setClassName(String value) {
		className = value;
	}

	/**
	 * Gets the value of the timestamp property.
	 *
	 * @return possible object is {@link Date }
	 */
	public Date getTimestamp() {
		return timestamp;
	}

	/**
	 * Sets the value of the timestamp property.
	 *
	 * @param value
	 *            allowed object is {@link Date }
	 */
	public void setTimestamp(Date value) {
		timestamp = value;
	}

	// Wrapper element holding the arguments as repeated MsgArg children, kept in list order.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"msgArg"})
	public static class MsgArgs {

		@XmlElement(name = "MsgArg")
		protected List<String> msgArg;

		/**
		 * Gets the value of the msgArg property.
		 *
		 *
		 */
		public List<String> getMsgArg() {
			// Created on first access; the live list is returned, so arguments are added to it
			// directly.
			if (msgArg == null) {
				msgArg = new ArrayList<String>();
			}
			return msgArg;
		}
		
	}

}
