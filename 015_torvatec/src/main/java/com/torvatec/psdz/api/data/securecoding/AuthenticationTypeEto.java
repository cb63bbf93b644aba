/*
 * Enum with three constants, SSL, BASIC and UNKNOWN, and nothing else.
 */
package com.torvatec.psdz.api.data.securecoding;

public enum AuthenticationTypeEto {
	SSL, BASIC, UNKNOWN
}
