/*
 * Adds nothing to INFOCOMPONENT and exists only as its own subtype.
 */
package com.torvatec.esys.domain.base.odx;

public interface OEM extends INFOCOMPONENT {

}
