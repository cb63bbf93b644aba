/*
 * Wrapper exposing RELATEDDOC entries through a raw, untyped List, so callers cast each element.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface RELATEDDOCS {

    List getRELATEDDOC();
}
