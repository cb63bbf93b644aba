/*
 * Joins the JAXB Element marker to IType and exposes a wrapped IType value.
 */
package com.torvatec.esys.domain.base.odx;

import javax.xml.bind.Element;

public interface I extends Element, IType {

	public IType getValueObject();

	public void setValueObject(IType arg);
}
