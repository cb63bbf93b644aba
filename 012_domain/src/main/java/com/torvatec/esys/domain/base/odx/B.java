/*
 * JAXB Element that is also a BType, wrapping a BType value object.
 */
package com.torvatec.esys.domain.base.odx;

import javax.xml.bind.Element;

public interface B extends Element, BType
{
    public BType getValueObject();

    public void setValueObject(BType value);
}
