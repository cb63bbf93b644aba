/*
 * Holds ECU groups in a raw List; elements need casting.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface ECUGROUPS {

    List getECUGROUP();
    
}
