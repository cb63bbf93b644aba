/*
 * Adds nothing to INFOCOMPONENT and exists only as a separate subtype.
 */
package com.torvatec.esys.domain.base.odx;

public interface MODELYEAR extends INFOCOMPONENT {

}
