package com.torvatec.esys.domain.jaxb.blumap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of a document whose elements and attributes carry no namespace. With FIELD access JAXB
 * reads and writes the fields directly, bypassing the getters. The propOrder entries are Java
 * field names, not XML names, so renaming a field without updating the list makes JAXBContext
 * creation fail. The list also fixes Kommentar before Flashziel on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "kommentar",
        "flashziel"
})
@XmlRootElement(name = "BLUMap")
public class BLUMap {

    // Optional element; the field stays null when it is absent from the input.
    @XmlElement(name = "Kommentar")
    protected String kommentar;
    // required only shapes the schema. Without schema validation, input with no Flashziel still
    // unmarshals and leaves this null until getFlashziel is called.
    @XmlElement(name = "Flashziel", required = true)
    protected List<BLUMap.Flashziel> flashziel;
    // The XML name contains a hyphen, so the mapping rests on this annotation and not on the field
    // name.
    @XmlAttribute(name = "EE-KomponenteName", required = true)
    protected String eeKomponenteName;

    /**
     * Gets the value of the kommentar property.
     *
     * @return possible object is {@link String }
     */
    public String getKommentar() {
        return kommentar;
    }

    /**
     * Sets the value of the kommentar property.
     *
     * @param value allowed object is {@link String }
     */
    public void setKommentar(String value) {
        this.kommentar = value;
    }

    /**
     * Gets the value of the flashziel property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the flashziel property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFlashziel().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BLUMap.Flashziel }
     */
    public List<BLUMap.Flashziel> getFlashziel() {
        // Created on first access so callers can always add to the result. A null field and an
        // empty list both marshal as no Flashziel elements.
        if (flashziel == null) {
            flashziel = new ArrayList<BLUMap.Flashziel>();
        }
        return this.flashziel;
    }

    /**
     * Gets the value of the eeKomponenteName property.
     *
     * @return possible object is {@link String }
     */
    public String getEEKomponenteName() {
        return eeKomponenteName;
    }

    /**
     * Sets the value of the eeKomponenteName property.
     *
     * @param value allowed object is {@link String }
     */
    public void setEEKomponenteName(String value) {
        this.eeKomponenteName = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * <p>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p>
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}Mapping" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *       &lt;attribute name="SGBM-Prozessklasse" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="SGBM-Soll" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "mapping"
    })
    public static class Flashziel {

        // One or more Mapping entries per the schema fragment above; the list keeps document
        // order.
        @XmlElement(name = "Mapping", required = true)
        protected List<BLUMap.Flashziel.Mapping> mapping;
        // Both SGBM attributes are required by the schema only. A missing one leaves its field
        // null rather than failing the unmarshal.
        @XmlAttribute(name = "SGBM-Prozessklasse", required = true)
        protected String sgbmProzessklasse;
        @XmlAttribute(name = "SGBM-Soll", required = true)
        protected String sgbmSoll;

        /**
         * Gets the value of the mapping property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the mapping property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getMapping().add(newItem);
         * </pre>
         * <p>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link BLUMap.Flashziel.Mapping }
         */
        public List<BLUMap.Flashziel.Mapping> getMapping() {
            // Created on first access; an empty list marshals as no Mapping elements.
            if (mapping == null) {
                mapping = new ArrayList<BLUMap.Flashziel.Mapping>();
            }
            return this.mapping;
        }

        /**
         * Gets the value of the sgbmProzessklasse property.
         *
         * @return possible object is {@link String }
         */
        public String getSGBMProzessklasse() {
            return sgbmProzessklasse;
        }

        /**
         * Sets the value of the sgbmProzessklasse property.
         *
         * @param value allowed object is {@link String }
         */
        public void setSGBMProzessklasse(String value) {
            this.sgbmProzessklasse = value;
        }

        /**
         * Gets the value of the sgbmSoll property.
         *
         * @return possible object is {@link String }
         */
        public String getSGBMSoll() {
            return sgbmSoll;
        }

        /**
         * Sets the value of the sgbmSoll property.
         *
         * @param value allowed object is {@link String }
         */
        public void setSGBMSoll(String value) {
            this.sgbmSoll = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * <p>
         * <p>The following schema fragment specifies the expected content contained within this class.
         * <p>
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}Kommentar" minOccurs="0"/>
         *         &lt;element ref="{}Updater"/>
         *       &lt;/sequence>
         *       &lt;attribute name="SGBM-Ist-Ab" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="HV" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
         *       &lt;attribute name="UV" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
         *       &lt;attribute name="PV" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "kommentar",
                "updater"
        })
        public static class Mapping {

            // Optional. propOrder writes it before Updater.
            @XmlElement(name = "Kommentar")
            protected String kommentar;
            // Single required element; null if absent in the input, and then omitted when
            // marshalled.
            @XmlElement(name = "Updater", required = true)
            protected BLUMap.Flashziel.Mapping.Updater updater;
            @XmlAttribute(name = "SGBM-Ist-Ab", required = true)
            protected String sgbmIstAb;
            // unsignedByte ranges from 0 to 255, which does not fit a Java byte (max 127), hence
            // short. A missing attribute leaves 0, which cannot be told apart from an explicit 0.
            @XmlAttribute(name = "HV", required = true)
            @XmlSchemaType(name = "unsignedByte")
            protected short hv;
            // Same 0 to 255 range and the same 0 default as HV.
            @XmlAttribute(name = "UV", required = true)
            @XmlSchemaType(name = "unsignedByte")
            protected short uv;
            // Same 0 to 255 range and the same 0 default as HV.
            @XmlAttribute(name = "PV", required = true)
            @XmlSchemaType(name = "unsignedByte")
            protected short pv;

            /**
             * Gets the value of the kommentar property.
             *
             * @return possible object is {@link String }
             */
            public String getKommentar() {
                return kommentar;
            }

            /**
             * Sets the value of the kommentar property.
             *
             * @param value allowed object is {@link String }
             */
            public void setKommentar(String value) {
                this.kommentar = value;
            }

            /**
             * Gets the value of the updater property.
             *
             * @return possible object is {@link BLUMap.Flashziel.Mapping.Updater }
             */
            public BLUMap.Flashziel.Mapping.Updater getUpdater() {
                return updater;
            }

            /**
             * Sets the value of the updater property.
             *
             * @param value allowed object is {@link BLUMap.Flashziel.Mapping.Updater }
             */
            public void setUpdater(BLUMap.Flashziel.Mapping.Updater value) {
                this.updater = value;
            }

            /**
             * Gets the value of the sgbmIstAb property.
             *
             * @return possible object is {@link String }
             */
            public String getSGBMIstAb() {
                return sgbmIstAb;
            }

            /**
             * Sets the value of the sgbmIstAb property.
             *
             * @param value allowed object is {@link String }
             */
            public void setSGBMIstAb(String value) {
                this.sgbmIstAb = value;
            }

            /**
             * Gets the value of the hv property.
             */
            public short getHV() {
                return hv;
            }

            /**
             * Sets the value of the hv property.
             */
            public void setHV(short value) {
                // No range check: a value outside 0 to 255 is stored and written out as given.
                this.hv = value;
            }

            /**
             * Gets the value of the uv property.
             */
            public short getUV() {
                return uv;
            }

            /**
             * Sets the value of the uv property.
             */
            public void setUV(short value) {
                // No range check, as with setHV.
                this.uv = value;
            }

            /**
             * Gets the value of the pv property.
             */
            public short getPV() {
                return pv;
            }

            /**
             * Sets the value of the pv property.
             */
            public void setPV(short value) {
                // No range check, as with setHV.
                this.pv = value;
            }


            /**
             * <p>Java class for anonymous complex type.
             * <p>
             * <p>The following schema fragment specifies the expected content contained within this class.
             * <p>
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;attribute name="SGBM" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Updater {

                /**
                 * Updater carries only this attribute and no element content.
                 */
                @XmlAttribute(name = "SGBM", required = true)
                protected String sgbm;

                /**
                 * Gets the value of the sgbm property.
                 *
                 * @return possible object is {@link String }
                 */
                public String getSGBM() {
                    return sgbm;
                }

                /**
                 * Sets the value of the sgbm property.
                 *
                 * @param value allowed object is {@link String }
                 */
                public void setSGBM(String value) {
                    this.sgbm = value;
                }

            }

        }

    }

}
