package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Definition eines komplexen DOPs, der in beliebiger Tiefe weitere Elemente enthalten
 *          kann
 * 
 * <p>Java class for COMPLEX-DOP complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="COMPLEX-DOP">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.asam.net/xml}DOPBASE">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPLEX-DOP")
@XmlSeeAlso({
    // Listing these subclasses makes a JAXBContext built on COMPLEXDOP aware of them. Their
    // instances can then be read and written via xsi:type where a COMPLEX-DOP is declared.
    ENVDATADESC.class,
    FIELD.class,
    BASICSTRUCTURE.class,
    MUX.class
})
public class COMPLEXDOP
    extends DOPBASE
{


}
