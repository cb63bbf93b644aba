package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * COMPU-SCALE
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPU-SCALE", propOrder = {
        "shortlabel",
        "desc",
        "lowerlimit",
        "upperlimit",
        "compuinversevalue",
        "compuconst",
        "compurationalcoeffs"
})
public class COMPUSCALE {

    // Every child of a scale is optional, so each getter can return null; propOrder fixes the
    // order in which they are written.
    @XmlElement(name = "SHORT-LABEL")
    protected TEXT shortlabel;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    // Lower and upper limit share the LIMIT type; this class sets no rule between them, neither an
    // order nor that both are present.
    @XmlElement(name = "LOWER-LIMIT")
    protected LIMIT lowerlimit;
    @XmlElement(name = "UPPER-LIMIT")
    protected LIMIT upperlimit;
    // COMPU-INVERSE-VALUE, COMPU-CONST and COMPU-RATIONAL-COEFFS are independent fields, and this
    // class lets any combination of them be set at once.
    @XmlElement(name = "COMPU-INVERSE-VALUE")
    protected COMPUINVERSEVALUE compuinversevalue;
    @XmlElement(name = "COMPU-CONST")
    protected COMPUCONST compuconst;
    // Written last because of its place in propOrder; moving it in that list changes the
    // marshalled element order.
    @XmlElement(name = "COMPU-RATIONAL-COEFFS")
    protected COMPURATIONALCOEFFS compurationalcoeffs;

    /**
     * Gets the value of the shortlabel property.
     *
     * @return possible object is
     * {@link TEXT }
     */
    public TEXT getSHORTLABEL() {
        return shortlabel;
    }

    /**
     * Sets the value of the shortlabel property.
     *
     * @param value allowed object is
     *              {@link TEXT }
     */
    public void setSHORTLABEL(TEXT value) {
        this.shortlabel = value;
    }

    /**
     * Gets the value of the desc property.
     *
     * @return possible object is
     * {@link DESCRIPTION }
     */
    public DESCRIPTION getDESC() {
        return desc;
    }

    /**
     * Sets the value of the desc property.
     *
     * @param value allowed object is
     *              {@link DESCRIPTION }
     */
    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    /**
     * Gets the value of the lowerlimit property.
     *
     * @return possible object is
     * {@link LIMIT }
     */
    public LIMIT getLOWERLIMIT() {
        return lowerlimit;
    }

    /**
     * Sets the value of the lowerlimit property.
     *
     * @param value allowed object is
     *              {@link LIMIT }
     */
    public void setLOWERLIMIT(LIMIT value) {
        this.lowerlimit = value;
    }

    /**
     * Gets the value of the upperlimit property.
     *
     * @return possible object is
     * {@link LIMIT }
     */
    public LIMIT getUPPERLIMIT() {
        return upperlimit;
    }

    /**
     * Sets the value of the upperlimit property.
     *
     * @param value allowed object is
     *              {@link LIMIT }
     */
    public void setUPPERLIMIT(LIMIT value) {
        this.upperlimit = value;
    }

    /**
     * Gets the value of the compuinversevalue property.
     *
     * @return possible object is
     * {@link COMPUINVERSEVALUE }
     */
    public COMPUINVERSEVALUE getCOMPUINVERSEVALUE() {
        return compuinversevalue;
    }

    /**
     * Sets the value of the compuinversevalue property.
     *
     * @param value allowed object is
     *              {@link COMPUINVERSEVALUE }
     */
    public void setCOMPUINVERSEVALUE(COMPUINVERSEVALUE value) {
        this.compuinversevalue = value;
    }

    /**
     * Gets the value of the compuconst property.
     *
     * @return possible object is
     * {@link COMPUCONST }
     */
    public COMPUCONST getCOMPUCONST() {
        return compuconst;
    }

    /**
     * Sets the value of the compuconst property.
     *
     * @param value allowed object is
     *              {@link COMPUCONST }
     */
    public void setCOMPUCONST(COMPUCONST value) {
        this.compuconst = value;
    }

    /**
     * Gets the value of the compurationalcoeffs property.
     *
     * @return possible object is
     * {@link COMPURATIONALCOEFFS }
     */
    public COMPURATIONALCOEFFS getCOMPURATIONALCOEFFS() {
        return compurationalcoeffs;
    }

    /**
     * Sets the value of the compurationalcoeffs property.
     *
     * @param value allowed object is
     *              {@link COMPURATIONALCOEFFS }
     */
    public void setCOMPURATIONALCOEFFS(COMPURATIONALCOEFFS value) {
        this.compurationalcoeffs = value;
    }

}
