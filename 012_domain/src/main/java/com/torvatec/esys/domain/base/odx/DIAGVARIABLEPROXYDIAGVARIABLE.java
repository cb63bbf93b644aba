/*
 * JAXB element that is a DIAGVARIABLE and also exposes a wrapped one.
 */
package com.torvatec.esys.domain.base.odx;

import javax.xml.bind.Element;

public interface DIAGVARIABLEPROXYDIAGVARIABLE extends Element,DIAGVARIABLE{

    DIAGVARIABLE getValueObject();
    void setValueObject(DIAGVARIABLE p);
    
}
