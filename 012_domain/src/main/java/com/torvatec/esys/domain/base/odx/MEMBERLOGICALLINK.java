/*
 * Adds no members of its own and serves only as a distinct subtype of LOGICALLINK.
 */
package com.torvatec.esys.domain.base.odx;

public interface MEMBERLOGICALLINK extends LOGICALLINK {

}
