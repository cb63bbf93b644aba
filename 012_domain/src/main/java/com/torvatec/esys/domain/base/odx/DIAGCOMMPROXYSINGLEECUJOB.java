/*
 * JAXB element that is a SINGLEECUJOB and also exposes a wrapped SINGLEECUJOB.
 */
package com.torvatec.esys.domain.base.odx;

import javax.xml.bind.Element;

public interface DIAGCOMMPROXYSINGLEECUJOB extends Element, SINGLEECUJOB {

    
    SINGLEECUJOB getValueObject();
    void setValueObject(SINGLEECUJOB p);
    
}
