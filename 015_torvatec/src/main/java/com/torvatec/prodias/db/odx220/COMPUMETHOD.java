package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * COMPU-METHOD
 *
 * <pre>
 * &lt;xs:complexType name="COMPU-METHOD">
 * &lt;xs:sequence>
 * &lt;xs:element name="CATEGORY" type="COMPU-CATEGORY"/>
 * &lt;xs:element name="COMPU-INTERNAL-TO-PHYS" type="COMPU-INTERNAL-TO-PHYS" minOccurs="0"/>
 * &lt;xs:element name="COMPU-PHYS-TO-INTERNAL" type="COMPU-PHYS-TO-INTERNAL" minOccurs="0"/>
 * &lt;/xs:sequence>
 * &lt;/xs:complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPU-METHOD", propOrder = {
        "category",
        "compuinternaltophys",
        "compuphystointernal"
})
public class COMPUMETHOD {

    // propOrder lists these fields by Java name, so renaming one without updating that list makes
    // JAXBContext creation fail; the list also fixes the order the elements are written in.
    @XmlElement(name = "CATEGORY", required = true)
    protected COMPUCATEGORY category;
    // Optional; null when the document has no COMPU-INTERNAL-TO-PHYS.
    @XmlElement(name = "COMPU-INTERNAL-TO-PHYS")
    protected COMPUINTERNALTOPHYS compuinternaltophys;
    // Optional like the field above; a method may carry either direction, both or neither.
    @XmlElement(name = "COMPU-PHYS-TO-INTERNAL")
    protected COMPUPHYSTOINTERNAL compuphystointernal;

    /**
     * Gets the value of the category property.
     *
     * @return possible object is
     * {@link COMPUCATEGORY }
     */
    public COMPUCATEGORY getCATEGORY() {
        // May still be null after unmarshalling, since required = true is not checked at runtime
        // without a schema.
        return category;
    }

    /**
     * Sets the value of the category property.
     *
     * @param value allowed object is
     *              {@link COMPUCATEGORY }
     */
    public void setCATEGORY(COMPUCATEGORY value) {
        this.category = value;
    }

    /**
     * Gets the value of the compuinternaltophys property.
     *
     * @return possible object is
     * {@link COMPUINTERNALTOPHYS }
     */
    public COMPUINTERNALTOPHYS getCOMPUINTERNALTOPHYS() {
        return compuinternaltophys;
    }

    /**
     * Sets the value of the compuinternaltophys property.
     *
     * @param value allowed object is
     *              {@link COMPUINTERNALTOPHYS }
     */
    public void setCOMPUINTERNALTOPHYS(COMPUINTERNALTOPHYS value) {
        this.compuinternaltophys = value;
    }

    /**
     * Gets the value of the compuphystointernal property.
     *
     * @return possible object is
     * {@link COMPUPHYSTOINTERNAL }
     */
    public COMPUPHYSTOINTERNAL getCOMPUPHYSTOINTERNAL() {
        return compuphystointernal;
    }

    /**
     * Sets the value of the compuphystointernal property.
     *
     * @param value allowed object is
     *              {@link COMPUPHYSTOINTERNAL }
     */
    public void setCOMPUPHYSTOINTERNAL(COMPUPHYSTOINTERNAL value) {
        this.compuphystointernal = value;
    }

}
