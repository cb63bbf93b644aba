/*
 * Declares no members; ObjectFactory registers SPECIALDATAImpl as its implementation.
 */
package com.torvatec.esys.domain.base.odxcc;

public interface SPECIALDATA {


}
