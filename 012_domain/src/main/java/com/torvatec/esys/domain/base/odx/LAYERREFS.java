package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of layer references. Elements need a cast.
 */
public interface LAYERREFS {

	/**
	 * 
	 * Gets the value of the lAYERREF property.
	 */
	public List getLAYERREF();
}
