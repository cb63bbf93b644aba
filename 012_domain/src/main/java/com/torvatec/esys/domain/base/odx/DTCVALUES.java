/*
 * Holds DTC values in a raw List; callers cast elements.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface DTCVALUES {

    List getDTCVALUE();
    
}
