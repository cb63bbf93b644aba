/*
 * Lists the secure ECU modes, each with a display name and a numeric feature id, and converts
 * between them, SecureEcuModeEto and FeatureIdCto.
 */
package com.torvatec.esys.domain.sfa;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureEcuModeEto;

public enum EcuMode {

	UNKNOWN( "Unknown Mode", 0xFFFFFF),
	PLANT( "Plant Mode", 0x000000 ),
	ENGINEERING( "Engineering Mode", 0x000001 ),
	FIELD( "Field Mode", 0x000002 );

	private final String mode;
	private final long featureId;

	EcuMode( String mode, long id ) {
		this.mode = mode;
		featureId = id;
	}

	/**
	 * Only PLANT, ENGINEERING and FIELD map across; any other constant throws, so UNKNOWN never
	 * comes from here.
	 */
	public static EcuMode valueOf( SecureEcuModeEto mode) {
		return switch (mode) {
		case PLANT -> PLANT;
		case ENGINEERING -> ENGINEERING;
		case FIELD -> FIELD;
		default -> throw new IllegalArgumentException("Unexpected enum constant: " + mode);
		};
	}

	/**
	 * Any id other than 0, 1 or 2 gives UNKNOWN, e.g. 5.
	 */
	public static EcuMode valueOf( long featureId) {
		if(featureId == 0) {
			return PLANT;
		}else if( featureId == 1) {
			return ENGINEERING;
		}else if( featureId == 2) {
			return FIELD;
		}else {
			return UNKNOWN;
		}
	}

	@Override
	public String toString() {
		return mode;
	}
	
	/**
	 * Cuts at the first space, e.g. Engineering Mode gives Engineering.
	 */
	public String toShortString() {
		return mode.substring( 0, mode.indexOf( " ") );
	}

	/**
	 * Pads to six upper-case hex digits, e.g. FIELD gives 0x000002.
	 */
	public String toHex() {
		return String.format("0x%06X", featureId);
	}

	public long toLong() {
		return featureId;
	}

	public FeatureIdCto toFeatureIdCto() {
		return new FeatureIdCto( featureId);
	}
}
