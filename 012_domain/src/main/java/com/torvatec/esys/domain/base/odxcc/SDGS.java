/*
 * Wraps a raw List named SDG whose element type is not declared.
 */
package com.torvatec.esys.domain.base.odxcc;

import java.util.List;

public interface SDGS {

    List getSDG();

}
