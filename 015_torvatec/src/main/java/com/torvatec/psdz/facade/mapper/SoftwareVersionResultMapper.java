/*
 * Converts a software version result between its ETO and internal forms, in both directions. Both
 * version values are copied as they are, and the failure set is handed to
 * EcuFailureResponseMapper. Null input gives null.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.ecu.SoftwareVersionResultEto;
import com.torvatec.psdz.secure.feature.activation.data.SoftwareVersionResult;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * MapStruct for mapping utility to map between TO object {@link SoftwareVersionResult}
 * and CTO/ETO object {@link SoftwareVersionResultEto}
 */
@Mapper
public abstract class SoftwareVersionResultMapper {

    public static final SoftwareVersionResultMapper INSTANCE = Mappers.getMapper( SoftwareVersionResultMapper.class );

    
    public SoftwareVersionResult mapSoftwareVersionResultToInternal(final SoftwareVersionResultEto pSoftwareVersionResultEto) {
 
    	if ( pSoftwareVersionResultEto == null ) {
            return null;
        }
    	
		// The failure set is the only nested part, and its conversion is left entirely to
		// EcuFailureResponseMapper. The arguments follow the constructor order: software version,
		// token version, then failures.
		SoftwareVersionResult softwareVersionResult = new SoftwareVersionResult(
			pSoftwareVersionResultEto.getSfaSoftwareVersion(),
			pSoftwareVersionResultEto.getTokenVersion(),
			EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToInternal(
					pSoftwareVersionResultEto.getFailure())		
			);

		return softwareVersionResult;
    }
    
    public SoftwareVersionResultEto mapSoftwareVersioNResultToEto(final SoftwareVersionResult pSoftwareVersionResult) {
    	
    	if ( pSoftwareVersionResult == null ) {
            return null;
        }
    	
    	// The same field order as the internal direction, so a result converted there and back
    	// keeps its version values unchanged.
    	SoftwareVersionResultEto softwareVersionResultEto = new SoftwareVersionResultEto(
    			pSoftwareVersionResult.getSfaSoftwareVersion(),
    			pSoftwareVersionResult.getTokenVersion(),
    			EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(
    					pSoftwareVersionResult.getFailure())
    			);
    	return softwareVersionResultEto;
    }

}
