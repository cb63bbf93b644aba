/*
 * Declares no members, so it carries only what PARENTREF already declares.
 */
package com.torvatec.esys.domain.base.odx;

public interface FUNCTIONALGROUPREF extends PARENTREF {

}
