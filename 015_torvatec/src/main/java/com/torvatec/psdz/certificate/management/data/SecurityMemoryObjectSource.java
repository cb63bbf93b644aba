package com.torvatec.psdz.certificate.management.data;

/** Source of security memory object */
public enum SecurityMemoryObjectSource {

	/** Unknown source */
    UNKNOWN,

	/** ECU source */
	VEHICLE,

	/** CBB source */
    CBB
}
