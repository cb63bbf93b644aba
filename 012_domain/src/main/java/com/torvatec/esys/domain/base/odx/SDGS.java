/*
 * Wrapper exposing SDG entries through a raw List, so each element needs a cast.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface SDGS {

    List getSDG();
}
