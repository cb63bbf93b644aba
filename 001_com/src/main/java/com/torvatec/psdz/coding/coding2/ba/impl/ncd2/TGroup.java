package com.torvatec.psdz.coding.coding2.ba.impl.ncd2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java-Klasse für tGroup complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tGroup", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "group"
})
@XmlSeeAlso({
    // Registers the subclass, so a context built from this type also binds Groups.
    TMetaData.Groups.class
})
public class TGroup {

    // Required by the schema and created lazily. Only the getter guarantees a non-null list, and
    // callers add items through it.
    @XmlElement(required = true)
    protected List<TGroup.Group> group;

    /**
     * Gets the value of the group property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the group property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getGroup().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TGroup.Group }
     */
    public List<TGroup.Group> getGroup() {
        if (group == null) {
            group = new ArrayList<TGroup.Group>();
        }
        return this.group;
    }

    /**
     * <p>
     * Java-Klasse für anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class Group {

        // This is the text content of the group element.
        @XmlValue
        protected String value;
        // This is a primitive long, so a missing id reads as 0, the same as an explicit 0.
        // Duplicate ids are not rejected here.
        @XmlAttribute(name = "id", required = true)
        protected long id;

        /**
         * Ruft den Wert der value-Eigenschaft ab.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getValue() {
            return value;
        }

        /**
         * Legt den Wert der value-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is {@link String }
         * 
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Ruft den Wert der id-Eigenschaft ab.
         * 
         */
        public long getId() {
            return id;
        }

        /**
         * Legt den Wert der id-Eigenschaft fest.
         * 
         */
        public void setId(long value) {
            this.id = value;
        }

    }

}
