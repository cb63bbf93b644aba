/*
 * Declares no members and extends nothing, so it serves purely as a type.
 */
package com.torvatec.esys.domain.base.odx;

public interface LENGTHDESCRIPTOR {

}
