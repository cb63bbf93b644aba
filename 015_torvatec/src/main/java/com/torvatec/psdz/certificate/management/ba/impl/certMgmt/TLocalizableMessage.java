package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A message given as an optional numeric id plus a list of string arguments. It shares its
 * namespace with TEcuFailureResponse, which holds it as Cause.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tLocalizableMessage", namespace = "http://torvatec.com/2005/psdz.data.ecuFailureResponse", propOrder = {
    "messageId",
    "argument"
})
public class TLocalizableMessage {

    // Not required, so this is null when MessageId is absent. Check for null before unboxing to
    // int.
    @XmlElement(name = "MessageId")
    protected Integer messageId;
    // Repeated Argument elements map to this list in document order, and writing emits them in
    // list order.
    @XmlElement(name = "Argument")
    protected List<String> argument;

    /**
     * Gets the value of the messageId property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMessageId() {
        return messageId;
    }

    /**
     * Sets the value of the messageId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMessageId(Integer value) {
        this.messageId = value;
    }

    /**
     * Gets the value of the argument property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the argument property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getArgument().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getArgument() {
        // Never returns null. An empty list writes no Argument elements, the same as leaving it
        // unset.
        if (argument == null) {
            argument = new ArrayList<String>();
        }
        return this.argument;
    }

}
