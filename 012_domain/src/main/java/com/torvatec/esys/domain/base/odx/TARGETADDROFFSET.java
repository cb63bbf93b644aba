/*
 * Empty interface that declares no members and contributes only a type to implementers.
 */
package com.torvatec.esys.domain.base.odx;

public interface TARGETADDROFFSET {
}
