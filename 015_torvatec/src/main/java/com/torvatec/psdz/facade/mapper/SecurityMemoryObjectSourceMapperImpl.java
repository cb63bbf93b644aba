/*
 * Converts the internal security memory object source enum to the external Eto enum and back,
 * matching the constants UNKNOWN, VEHICLE and CBB by identical name. Both directions pass null
 * straight through and throw IllegalArgumentException for a constant without a case.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectSourceEto;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectSource;

public class SecurityMemoryObjectSourceMapperImpl implements SecurityMemoryObjectSourceMapper {

    @Override
    public SecurityMemoryObjectSourceEto mapToExternal(SecurityMemoryObjectSource pInternal) {
        // A null input returns null before reaching the switch, because switching on a null enum
        // reference throws NullPointerException.
        if ( pInternal == null ) {
            return null;
        }

        SecurityMemoryObjectSourceEto securityMemoryObjectSourceEto;

        switch ( pInternal ) {
            case UNKNOWN: securityMemoryObjectSourceEto = SecurityMemoryObjectSourceEto.UNKNOWN;
                break;
            case VEHICLE: securityMemoryObjectSourceEto = SecurityMemoryObjectSourceEto.VEHICLE;
                break;
            case CBB: securityMemoryObjectSourceEto = SecurityMemoryObjectSourceEto.CBB;
                break;
            // Reached by an internal constant present in the enum but not listed here; the call
            // throws with that constant in the message rather than returning null.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pInternal );
        }

        return securityMemoryObjectSourceEto;
    }

    @Override
    public SecurityMemoryObjectSource mapToInternal(SecurityMemoryObjectSourceEto pExternal) {
        if ( pExternal == null ) {
            return null;
        }

        SecurityMemoryObjectSource securityMemoryObjectSource;

        switch ( pExternal ) {
            case UNKNOWN: securityMemoryObjectSource = SecurityMemoryObjectSource.UNKNOWN;
                break;
            case VEHICLE: securityMemoryObjectSource = SecurityMemoryObjectSource.VEHICLE;
                break;
            case CBB: securityMemoryObjectSource = SecurityMemoryObjectSource.CBB;
                break;
            // Both switches name the same three constants, so a listed value survives a round trip
            // unchanged.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pExternal );
        }

        return securityMemoryObjectSource;
    }
}
