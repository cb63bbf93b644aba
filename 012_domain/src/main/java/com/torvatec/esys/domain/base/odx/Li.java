/*
 * Joins the JAXB Element marker to LiType and exposes a wrapped LiType value.
 */
package com.torvatec.esys.domain.base.odx;

import javax.xml.bind.Element;

public interface Li extends Element, LiType {

	public LiType getValueObject();

	public void setValueObject(LiType arg);
}
