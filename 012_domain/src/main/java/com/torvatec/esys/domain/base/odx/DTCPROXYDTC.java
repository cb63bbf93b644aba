/*
 * JAXB element that is a DTC and wraps another DTC.
 */
package com.torvatec.esys.domain.base.odx;

import javax.xml.bind.Element;

public interface DTCPROXYDTC extends Element, DTC{

    DTC getValueObject();    
    void setValueObject(DTC p);    
    
}
