/*
 * Joins the JAXB Element marker to ENVDATA and exposes the wrapped ENVDATA value.
 */
package com.torvatec.esys.domain.base.odx;

import javax.xml.bind.Element;

public interface ENVDATAPROXYENVDATA extends Element, ENVDATA {

	public ENVDATA getValueObject();

	public void setValueObject(ENVDATA arg);
}
