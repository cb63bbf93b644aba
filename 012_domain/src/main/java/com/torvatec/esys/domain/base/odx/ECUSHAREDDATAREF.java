/*
 * Subtype of PARENTREF that declares no members of its own.
 */
package com.torvatec.esys.domain.base.odx;

public interface ECUSHAREDDATAREF extends PARENTREF{

}
