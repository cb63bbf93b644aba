/*
 * JAXB Element whose value object is typed only as Object, accepting any content.
 */
package com.torvatec.esys.domain.base.odx;

import javax.xml.bind.Element;

public interface Br extends Element
{
    public Object getValueObject();

    public void setValueObject(Object value);
}
