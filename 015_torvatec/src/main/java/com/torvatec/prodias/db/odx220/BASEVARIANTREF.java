package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/** <p>
 * Java class for BASE-VARIANT-REF complex type.
 * <p>The following schema fragment specifies the expected content
 * contained within this class.
 * <pre>
 * &lt;complexType name="BASE-VARIANT-REF">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.asam.net/ODX}PARENT-REF">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre> */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BASE-VARIANT-REF")
public class BASEVARIANTREF
    extends PARENTREF
{


}
