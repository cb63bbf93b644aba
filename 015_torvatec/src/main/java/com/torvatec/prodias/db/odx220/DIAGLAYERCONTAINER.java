package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DIAG-LAYER-CONTAINER complex type.
 *
 *

 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DIAG-LAYER-CONTAINER">
 *   &lt;complexContent>
 *     &lt;extension base="{}ODXCATEGORY">
 *       &lt;sequence>
 *         &lt;element name="PROTOCOLS" type="{}PROTOCOLS" minOccurs="0"/>
 *         &lt;element name="FUNCTIONAL-GROUPS" type="{}FUNCTIONAL-GROUPS" minOccurs="0"/>
 *         &lt;element name="ECU-SHARED-DATAS" type="{}ECU-SHARED-DATAS" minOccurs="0"/>
 *         &lt;element name="BASE-VARIANTS" type="{}BASE-VARIANTS" minOccurs="0"/>
 *         &lt;element name="ECU-VARIANTS" type="{}ECU-VARIANTS" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DIAG-LAYER-CONTAINER", propOrder = {
    "protocols",
    "functionalgroups",
    "ecushareddatas",
    "basevariants",
    "ecuvariants"
})
public class DIAGLAYERCONTAINER
    extends ODXCATEGORY {

    // All five children are optional, so a null field writes no element. They are written after
    // the ODXCATEGORY content and in propOrder order.
    @XmlElement(name = "PROTOCOLS")
    protected PROTOCOLS protocols;
    // Field names must match propOrder. A field renamed without updating propOrder breaks the
    // binding.
    @XmlElement(name = "FUNCTIONAL-GROUPS")
    protected FUNCTIONALGROUPS functionalgroups;
    @XmlElement(name = "ECU-SHARED-DATAS")
    protected ECUSHAREDDATAS ecushareddatas;
    @XmlElement(name = "BASE-VARIANTS")
    protected BASEVARIANTS basevariants;
    @XmlElement(name = "ECU-VARIANTS")
    protected ECUVARIANTS ecuvariants;

    /**
     * Gets the value of the protocols property.
     *

     */
    public PROTOCOLS getPROTOCOLS() {
        return protocols;
    }

    /**
     * Sets the value of the protocols property.
     *

     */
    public void setPROTOCOLS(PROTOCOLS value) {
        // Passing null removes PROTOCOLS from the output. Fields are bound directly, so setter
        // logic is bypassed when marshalling.
        this.protocols = value;
    }

    /**
     * Gets the value of the functionalgroups property.
     *

     */
    public FUNCTIONALGROUPS getFUNCTIONALGROUPS() {
        return functionalgroups;
    }

    /**
     * Sets the value of the functionalgroups property.
     *

     */
    public void setFUNCTIONALGROUPS(FUNCTIONALGROUPS value) {
        this.functionalgroups = value;
    }

    /**
     * Gets the value of the ecushareddatas property.
     *

     */
    public ECUSHAREDDATAS getECUSHAREDDATAS() {
        return ecushareddatas;
    }

    /**
     * Sets the value of the ecushareddatas property.
     *

     */
    public void setECUSHAREDDATAS(ECUSHAREDDATAS value) {
        this.ecushareddatas = value;
    }

    /**
     * Gets the value of the basevariants property.
     *

     */
    public BASEVARIANTS getBASEVARIANTS() {
        return basevariants;
    }

    /**
     * Sets the value of the basevariants property.
     *

     */
    public void setBASEVARIANTS(BASEVARIANTS value) {
        this.basevariants = value;
    }

    /**
     * Gets the value of the ecuvariants property.
     *

     */
    public ECUVARIANTS getECUVARIANTS() {
        return ecuvariants;
    }

    /**
     * Sets the value of the ecuvariants property.
     *

     */
    public void setECUVARIANTS(ECUVARIANTS value) {
        this.ecuvariants = value;
    }

}
