/*
 * Adds nothing to PARENTREF and is a distinct subtype for protocol references.
 */
package com.torvatec.esys.domain.base.odx;

public interface PROTOCOLREF extends PARENTREF {

}
