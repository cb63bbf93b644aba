/*
 * Wraps a list of related documents; the raw List declares no element type.
 */
package com.torvatec.esys.domain.base.odxcc;

import java.util.List;

public interface RELATEDDOCS {

    List getRELATEDDOC();

}
