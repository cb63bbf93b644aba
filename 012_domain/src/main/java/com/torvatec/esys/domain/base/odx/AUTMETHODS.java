/*
 * Holder whose getAUTMETHOD returns a raw List, so element types go unchecked.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface AUTMETHODS
{
    public List getAUTMETHOD();
}
