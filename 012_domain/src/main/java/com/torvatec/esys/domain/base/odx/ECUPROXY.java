/*
 * Subtype of INFOCOMPONENT that declares no members of its own.
 */
package com.torvatec.esys.domain.base.odx;

public interface ECUPROXY extends INFOCOMPONENT{
       
}
