/*
 * Holder whose getCASE returns a raw, unchecked List of case entries.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface CASES
{
    public List getCASE();
}
