/*
 * Adds no members to RESPONSE and serves only as a separate subtype.
 */
package com.torvatec.esys.domain.base.odx;

public interface NEGRESPONSE extends RESPONSE {

}
