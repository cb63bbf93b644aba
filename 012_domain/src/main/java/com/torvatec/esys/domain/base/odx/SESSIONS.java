package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Untyped list; cast each element before use.
 */
public interface SESSIONS {

    /**
     * Gets the value of the session property.
     */
    List getSESSION();
}
