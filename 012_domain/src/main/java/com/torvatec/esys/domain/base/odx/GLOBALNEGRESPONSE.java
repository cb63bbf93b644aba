/*
 * Declares no members, so it carries only what RESPONSE already declares.
 */
package com.torvatec.esys.domain.base.odx;

public interface GLOBALNEGRESPONSE extends RESPONSE {

}
