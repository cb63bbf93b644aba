package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Wraps a raw List named after NEGRESPONSE; callers cast what they read from it.
 */
public interface NEGRESPONSES  {
	
	public List getNEGRESPONSE();

}
