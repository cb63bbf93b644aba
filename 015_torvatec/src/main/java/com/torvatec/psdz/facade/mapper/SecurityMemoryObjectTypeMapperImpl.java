/*
 * Converts the six security memory object type constants, such as CERTIFICATE, BINDING and
 * SEC_OC_KEYLIST, between the internal enum and the external Eto enum, using one switch per
 * direction. Constants are matched by identical name, so a listed value survives a round trip
 * unchanged. Null passes through as null, and a constant without a case throws
 * IllegalArgumentException instead of being dropped.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;

public class SecurityMemoryObjectTypeMapperImpl implements SecurityMemoryObjectTypeMapper {

    @Override
    public SecurityMemoryObjectTypeEto mapToExternal(SecurityMemoryObjectType pInternal) {
        // Checked before the switch because switching on a null enum reference throws
        // NullPointerException.
        if ( pInternal == null ) {
            return null;
        }

        SecurityMemoryObjectTypeEto securityMemoryObjectTypeEto;

        // For example, ONLINE_BINDINGS_ECU maps to the Eto constant of the same name; the mapping
        // is one to one, with no two values merged.
        switch ( pInternal ) {
            case CERTIFICATE: securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.CERTIFICATE;
                break;
            case BINDING: securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.BINDING;
                break;
            case OTHER_BINDING: securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.OTHER_BINDING;
                break;
            case ONLINE_CERTIFICATES_ECU: securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.ONLINE_CERTIFICATES_ECU;
                break;
            case ONLINE_BINDINGS_ECU: securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.ONLINE_BINDINGS_ECU;
                break;
            case SEC_OC_KEYLIST: securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST;
                break;
            // Reached by an internal constant present in the enum but missing from this switch;
            // the call throws with that constant's name in the message.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pInternal );
        }

        return securityMemoryObjectTypeEto;
    }

    @Override
    public SecurityMemoryObjectType mapToInternal(SecurityMemoryObjectTypeEto pExternal) {
        if ( pExternal == null ) {
            return null;
        }

        SecurityMemoryObjectType securityMemoryObjectType;

        // Lists the same six names as mapToExternal, so mapToInternal(mapToExternal(x)) returns x
        // for each listed constant.
        switch ( pExternal ) {
            case CERTIFICATE: securityMemoryObjectType = SecurityMemoryObjectType.CERTIFICATE;
                break;
            case BINDING: securityMemoryObjectType = SecurityMemoryObjectType.BINDING;
                break;
            case OTHER_BINDING: securityMemoryObjectType = SecurityMemoryObjectType.OTHER_BINDING;
                break;
            case ONLINE_CERTIFICATES_ECU: securityMemoryObjectType = SecurityMemoryObjectType.ONLINE_CERTIFICATES_ECU;
                break;
            case ONLINE_BINDINGS_ECU: securityMemoryObjectType = SecurityMemoryObjectType.ONLINE_BINDINGS_ECU;
                break;
            case SEC_OC_KEYLIST: securityMemoryObjectType = SecurityMemoryObjectType.SEC_OC_KEYLIST;
                break;
            // An external constant without a matching case throws here, so both enums must keep
            // the same set of names.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pExternal );
        }

        return securityMemoryObjectType;
    }
}
