/*
 * Subtype of POSITIONABLEPARAM that declares no members of its own.
 */
package com.torvatec.esys.domain.base.odx;

public interface DYNAMIC extends POSITIONABLEPARAM{

}
