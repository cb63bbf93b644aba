/*
 * Enum with three constants, FORCE, ALLOW and MUST_NOT, and no other members.
 */
package com.torvatec.psdz.api.data.securecoding;

public enum BackendNcdCalculationEto {
	FORCE, ALLOW, MUST_NOT
}
