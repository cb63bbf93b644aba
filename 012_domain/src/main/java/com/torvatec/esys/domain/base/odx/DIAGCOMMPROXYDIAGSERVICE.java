/*
 * JAXB element that is a DIAGSERVICE and also exposes a wrapped DIAGSERVICE.
 */
package com.torvatec.esys.domain.base.odx;

import javax.xml.bind.Element;

public interface DIAGCOMMPROXYDIAGSERVICE extends Element, DIAGSERVICE {

    
    DIAGSERVICE getValueObject();
    void setValueObject(DIAGSERVICE p);
    
}
