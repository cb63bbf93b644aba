/*
 * Lists four protocol kinds; the constants carry no data.
 */
package com.torvatec.psdz.api.data;

public enum Protocol {
	KWP2000, // KWP
	UDS,
	HTTP,
	MIRROR
}
