/*
 * JAXB element that is an ODXLINK and wraps another link.
 */
package com.torvatec.esys.domain.base.odx;

import javax.xml.bind.Element;

public interface DIAGVARIABLEPROXYDIAGVARIABLEREF extends Element,ODXLINK{

    ODXLINK getValueObject();
    void setValueObject(ODXLINK p);
    
}
