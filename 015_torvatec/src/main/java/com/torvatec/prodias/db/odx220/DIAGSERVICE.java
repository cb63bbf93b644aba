package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DIAG-SERVICE complex type.
 *
 *

 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DIAG-SERVICE">
 *   &lt;complexContent>
 *     &lt;extension base="{}DIAG-COMM">
 *       &lt;sequence>
 *         &lt;element name="REQUEST-REF" type="{}ODXLINK" minOccurs="0"/>
 *         &lt;element name="POS-RESPONSE-REFS" type="{}POS-RESPONSE-REFS" minOccurs="0"/>
 *         &lt;element name="NEG-RESPONSE-REFS" type="{}NEG-RESPONSE-REFS" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="IS-CYCLIC" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="IS-MULTIPLE" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="ADDRESSING" type="{}ADDRESSING" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DIAG-SERVICE", propOrder = {
    "requestref",
    "posresponserefs",
    "negresponserefs"
})
public class DIAGSERVICE
    extends DIAGCOMM {

    // These three elements are written after every inherited DIAG-COMM element, as the extension
    // requires. All are optional, so null means omitted.
    @XmlElement(name = "REQUEST-REF")
    protected ODXLINK requestref;
    @XmlElement(name = "POS-RESPONSE-REFS")
    protected POSRESPONSEREFS posresponserefs;
    @XmlElement(name = "NEG-RESPONSE-REFS")
    protected NEGRESPONSEREFS negresponserefs;
    // Fields are bound directly, so the defaults applied by the getters below are never written
    // out. A null set removes the attribute.
    @XmlAttribute(name = "IS-CYCLIC")
    protected Boolean iscyclic;
    @XmlAttribute(name = "IS-MULTIPLE")
    protected Boolean ismultiple;
    @XmlAttribute(name = "ADDRESSING")
    protected ADDRESSING addressing;

    /**
     * Gets the value of the requestref property.
     *

     */
    public ODXLINK getREQUESTREF() {
        return requestref;
    }

    /**
     * Sets the value of the requestref property.
     *

     */
    public void setREQUESTREF(ODXLINK value) {
        this.requestref = value;
    }

    /**
     * Gets the value of the posresponserefs property.
     *

     */
    public POSRESPONSEREFS getPOSRESPONSEREFS() {
        return posresponserefs;
    }

    /**
     * Sets the value of the posresponserefs property.
     *

     */
    public void setPOSRESPONSEREFS(POSRESPONSEREFS value) {
        this.posresponserefs = value;
    }

    /**
     * Gets the value of the negresponserefs property.
     *

     */
    public NEGRESPONSEREFS getNEGRESPONSEREFS() {
        return negresponserefs;
    }

    /**
     * Sets the value of the negresponserefs property.
     *

     */
    public void setNEGRESPONSEREFS(NEGRESPONSEREFS value) {
        this.negresponserefs = value;
    }

    /**
     * Gets the value of the iscyclic property.
     */
    public boolean isISCYCLIC() {
        // An absent IS-CYCLIC reads as false.
        if(this.iscyclic == null)
            return false;
        return iscyclic;
    }

    /**
     * Sets the value of the iscyclic property.
     *

     */
    public void setISCYCLIC(Boolean value) {
        this.iscyclic = value;
    }

    /**
     * Gets the value of the ismultiple property.
     */
    public boolean isISMULTIPLE() {
        // An absent IS-MULTIPLE reads as false.
        if(this.ismultiple == null)
            return false;
        return ismultiple;
    }

    /**
     * Sets the value of the ismultiple property.
     *

     */
    public void setISMULTIPLE(Boolean value) {
        this.ismultiple = value;
    }

    /**
     * Gets the value of the addressing property.
     *

     */
    public ADDRESSING getADDRESSING() {
        // An absent ADDRESSING reads as PHYSICAL, so the getter cannot tell "absent" from an
        // explicit PHYSICAL. To know which it was, read the field.
        if(this.addressing == null)
            return ADDRESSING.PHYSICAL;
        return addressing;
    }

    /**
     * Sets the value of the addressing property.
     *

     */
    public void setADDRESSING(ADDRESSING value) {
        this.addressing = value;
    }

}
