/*
 * Exposes a raw List named after MODIFICATION, so callers must cast its elements, and no setter
 * replaces the list.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface MODIFICATIONS  {
	
	public List getMODIFICATION();

}
