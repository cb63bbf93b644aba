package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/// <summary>
/// The target address offset
/// </summary>
/// <remarks>
/// -   POS-OFFSET: the target address offset is a positive value
/// -   NEG-OFFSET: the target address offset is a negative value
/// </remarks>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TARGET-ADDR-OFFSET")
@XmlSeeAlso({
    // @XmlSeeAlso registers both subclasses with the JAXB context, so either can be bound where
    // this base type appears.
    POSOFFSET.class,
    NEGOFFSET.class
})
public class TARGETADDROFFSET {

}
