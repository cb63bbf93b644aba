package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für POSITIONABLE-PARAM complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "POSITIONABLE-PARAM", propOrder = {
    "byteposition",
    "bitposition"
})
@XmlSeeAlso({
    // The subclasses are listed so that a JAXB context built from this type also knows them, for
    // example when reading xsi:type variants.
    SYSTEM.class,
    MATCHINGREQUESTPARAM.class,
    DYNAMIC.class,
    LENGTHKEY.class,
    PHYSCONST.class,
    TABLEKEY.class,
    CODEDCONST.class,
    VALUE.class,
    TABLESTRUCT.class,
    RESERVED.class
})
public class POSITIONABLEPARAM
    extends PARAM
{

    // unsignedInt reaches 4294967295, which is beyond int, hence Long. Null means BYTE-POSITION is
    // absent. The setter does no range check, so negative values are accepted.
    @XmlElement(name = "BYTE-POSITION")
    @XmlSchemaType(name = "unsignedInt")
    protected Long byteposition;
    // This is optional and unsigned like the byte position. Null means BIT-POSITION is left out
    // when marshalling.
    @XmlElement(name = "BIT-POSITION")
    @XmlSchemaType(name = "unsignedInt")
    protected Long bitposition;

    /**
     * Ruft den Wert der byteposition-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getBYTEPOSITION() {
        return byteposition;
    }

    /**
     * Legt den Wert der byteposition-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setBYTEPOSITION(Long value) {
        this.byteposition = value;
    }

    /**
     * Ruft den Wert der bitposition-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getBITPOSITION() {
        return bitposition;
    }

    /**
     * Legt den Wert der bitposition-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setBITPOSITION(Long value) {
        this.bitposition = value;
    }

}
