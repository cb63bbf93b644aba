/*
 * JAXB binding for a sub root element. It adds nothing to Inline, so its whole content model comes
 * from that class.
 */
package com.torvatec.psdz.pdx.access.jaxb.swe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "sub")
public class Sub
    extends Inline
{


}
