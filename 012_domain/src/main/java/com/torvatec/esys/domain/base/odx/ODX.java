package com.torvatec.esys.domain.base.odx;

import javax.xml.bind.Element;

/**
 * Is an ODXType itself and also holds one as its value object.
 */
public interface ODX extends ODXType,Element{
	
	public ODXType getValueObject();
	/**
	 * Sets the value of the valueObject property.
	 * 
	 * @param value Allowed object is
	 *              {@link ODXType }
	 *
	 */
	public void setValueObject(ODXType value);

}
