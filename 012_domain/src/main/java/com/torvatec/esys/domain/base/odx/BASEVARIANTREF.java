/*
 * Subtype of PARENTREF adding no members, so it differs from other references by type alone.
 */
package com.torvatec.esys.domain.base.odx;

public interface BASEVARIANTREF extends PARENTREF
{
}
