/*
 * Subtype of DOPBASE with no members of its own; BASICSTRUCTURE extends it.
 */
package com.torvatec.esys.domain.base.odx;

public interface COMPLEXDOP extends DOPBASE
{
}
