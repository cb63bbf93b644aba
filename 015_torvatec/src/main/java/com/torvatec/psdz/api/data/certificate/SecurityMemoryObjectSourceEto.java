package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;

/**
 * Enumeration for defining the source of a certificate or a binding
 */
public enum SecurityMemoryObjectSourceEto implements Serializable {

	/** Unknown */
	UNKNOWN,
	/** Vehicle */
	VEHICLE,
	/** CBB */
	CBB
}
