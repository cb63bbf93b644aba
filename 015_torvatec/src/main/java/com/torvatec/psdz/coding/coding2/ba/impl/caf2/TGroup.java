package com.torvatec.psdz.coding.coding2.ba.impl.caf2;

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
 * List of group entries, each pairing a text value with a required numeric id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tGroup", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
        "group"
})
@XmlSeeAlso({
        TMetaData.Groups.class
})
public class TGroup {

    @XmlElement(required = true)
    protected List<TGroup.Group> group;

    /**
     * Gets the value of the group property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the group property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGroup().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TGroup.Group }
     *
     *
     */
    public List<TGroup.Group> getGroup() {
        // Created on demand, so callers add to the list without a setter and never see null.
        if (group == null) {
            group = new ArrayList<TGroup.Group>();
        }
        return this.group;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "value"
    })
    public static class Group {

        // Element text of the group, null when never set.
        @XmlValue
        protected String value;
        // Primitive long, so an absent id reads as 0 and the attribute is always written on
        // output.
        @XmlAttribute(name = "id", required = true)
        protected long id;

        /**
         * Gets the value of the value property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gets the value of the id property.
         *
         */
        public long getId() {
            return id;
        }

        /**
         * Sets the value of the id property.
         *
         */
        public void setId(long value) {
            this.id = value;
        }

    }

}
