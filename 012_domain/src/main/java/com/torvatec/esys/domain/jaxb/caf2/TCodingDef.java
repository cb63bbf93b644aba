package com.torvatec.esys.domain.jaxb.caf2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Base for TMetaData.CodingDef, which is listed in XmlSeeAlso so a context built from here knows
 * it. It holds exactly one Configuration element, which is null if missing from the input.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCodingDef", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "configuration"
})
@XmlSeeAlso({
    TMetaData.CodingDef.class
})
public class TCodingDef {

    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
    protected Configuration configuration;

    /**
     * Gets the value of the configuration property.
     * 
     * @return
     *     possible object is
     *     {@link Configuration }
     *     
     */
    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * Sets the value of the configuration property.
     * 
     * @param value
     *     allowed object is
     *     {@link Configuration }
     *     
     */
    public void setConfiguration(Configuration value) {
        this.configuration = value;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class Configuration {

        // Element text content. With XmlValue the type has no child elements, only the version
        // attribute.
        @XmlValue
        protected String value;
        @XmlAttribute
        protected String version;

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
         * Gets the value of the version property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getVersion() {
            // Same default as TCAF.getVersion: 02.00.00 when absent. The null field keeps the
            // attribute out of marshalled output.
            if (version == null) {
                return "02.00.00";
            } else {
                return version;
            }
        }

        /**
         * Sets the value of the version property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setVersion(String value) {
            this.version = value;
        }

    }

}
