/*
 * Converts the link type enum between its external ETO form and its internal form, in both
 * directions, pairing the constants that share a name. Null maps to null.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.SfaLinkTypeEto;
import com.torvatec.psdz.secure.feature.activation.data.SfaLinkType;

public class SfaLinkTypeMapperImpl extends SfaLinkTypeMapper {

    @Override
    public SfaLinkType mapToInternal(SfaLinkTypeEto pSfaLinkTypeEto) {
        if ( pSfaLinkTypeEto == null ) {
            return null;
        }

        SfaLinkType sfaLinkType = null;

        // Constants are paired by name, so ECU_UID becomes SfaLinkType.ECU_UID. A constant added
        // to the enum but not listed here reaches the default and throws IllegalArgumentException.
        switch ( pSfaLinkTypeEto ) {
            case VIN: sfaLinkType = SfaLinkType.VIN;
                break;
            case ECU_UID: sfaLinkType = SfaLinkType.ECU_UID;
                break;
            case VIN_ECU_UID: sfaLinkType = SfaLinkType.VIN_ECU_UID;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pSfaLinkTypeEto );
        }

        return sfaLinkType;
    }

    @Override
    public SfaLinkTypeEto mapToCto(SfaLinkType pSfaLinkType) {
        if ( pSfaLinkType == null ) {
            return null;
        }

        SfaLinkTypeEto sfaLinkTypeEto = null;

        // The same pairing runs in reverse, so a round trip through both methods returns the
        // starting constant.
        switch ( pSfaLinkType ) {
            case VIN: sfaLinkTypeEto = SfaLinkTypeEto.VIN;
                break;
            case ECU_UID: sfaLinkTypeEto = SfaLinkTypeEto.ECU_UID;
                break;
            case VIN_ECU_UID: sfaLinkTypeEto = SfaLinkTypeEto.VIN_ECU_UID;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pSfaLinkType );
        }

        return sfaLinkTypeEto;
    }
}
