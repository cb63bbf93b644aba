package com.torvatec.esys.domain.base.odx;

import javax.xml.bind.Element;

/**
 * Is an OlType itself and also holds one as its value object.
 */
public interface Ol extends OlType,Element{
	
	public OlType getValueObject();
	/**
	 * Sets the value of the valueObject property.
	 * 
	 * @param value Allowed object is
	 *              {@link OlType }
	 *
	 */
	public void setValueObject(OlType value);

}
