/*
 * Joins the JAXB Element marker to ODXLINK and exposes the wrapped link value.
 */
package com.torvatec.esys.domain.base.odx;

import javax.xml.bind.Element;

public interface ENVDATAPROXYENVDATAREF extends Element, ODXLINK {

	public ODXLINK getValueObject();

	public void setValueObject(ODXLINK arg);
}
