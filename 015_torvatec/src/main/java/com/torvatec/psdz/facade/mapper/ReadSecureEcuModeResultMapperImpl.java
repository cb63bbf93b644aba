/*
 * Implements mapToInternal by creating a ReadSecureEcuModeResult and filling it through setters
 * with the base class's conversion helpers.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.ReadSecureEcuModeResultCto;
import com.torvatec.psdz.secure.feature.activation.data.ReadSecureEcuModeResult;

public class ReadSecureEcuModeResultMapperImpl extends ReadSecureEcuModeResultMapper {

	public ReadSecureEcuModeResult mapToInternal(
			ReadSecureEcuModeResultCto pReadSecureEcuModeResultCto) {
		if ( pReadSecureEcuModeResultCto == null ) {
			return null;
		}

		// Each setter receives its helper's output directly, so a null mode map or a null failure
		// set in the Cto ends up as null in the result.
		ReadSecureEcuModeResult readSecureEcuModeResult_ = new ReadSecureEcuModeResult();
		readSecureEcuModeResult_.setSecureEcuModes( ReadSecureEcuModeResultMapper.mapMapEcuIdentifierCtoSecureEcuModeEtoToInternal(pReadSecureEcuModeResultCto.getSecureEcuModes() ) );
		readSecureEcuModeResult_.setEcuFailureResponse(
				mapSetOfFailureResponseCtoToInternal(pReadSecureEcuModeResultCto.getEcuFailureResponse()));

		return readSecureEcuModeResult_;
	}

}
