/*
 * Translates function-type values in both directions between the external transfer enum and the
 * internal enum, matching constants by name. The class is abstract and annotated for MapStruct,
 * and INSTANCE is obtained through Mappers.getMapper, which loads the implementation class. Both
 * methods are written out here, so that implementation adds no code. PSdZOverallResultMapper
 * reaches these methods through INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.PSdZFunctionType;
import com.torvatec.psdz.api.data.to.PSdZFunctionTypeEto;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class PSdZFunctionTypeMapper {

    /**
     * One shared, stateless mapper object that every caller uses, so no caller creates its own.
     */
    public static final PSdZFunctionTypeMapper INSTANCE = Mappers.getMapper(PSdZFunctionTypeMapper.class);

    /**
     * Handles exactly six constants. Null gives null, and any other constant throws
     * IllegalArgumentException.
     */
    public PSdZFunctionType mapToInternal(PSdZFunctionTypeEto pPSdZFunctionTypeEto) {
        if (pPSdZFunctionTypeEto == null) {
            return null;
        }

        final PSdZFunctionType pPSdZFunctionType;
        // For example, PSdZFunctionTypeEto.CERT returns PSdZFunctionType.CERT.
        switch (pPSdZFunctionTypeEto) {
        case SFA:
            pPSdZFunctionType = PSdZFunctionType.SFA;
            break;
        case VCM:
            pPSdZFunctionType = PSdZFunctionType.VCM;
            break;
        case CERT:
            pPSdZFunctionType = PSdZFunctionType.CERT;
            break;
        case SEM:
            pPSdZFunctionType = PSdZFunctionType.SEM;
            break;
        case LCS:
            pPSdZFunctionType = PSdZFunctionType.LCS;
            break;
        case SOC:
            pPSdZFunctionType = PSdZFunctionType.SOC;
            break;
        default:
            throw new IllegalArgumentException("Unexpected enum constant: " + pPSdZFunctionTypeEto);
        }

        return pPSdZFunctionType;
    }

    /**
     * This is the inverse of mapToInternal. Both switches list the same six constants, so a value
     * converted one way and then back returns unchanged.
     */
    public PSdZFunctionTypeEto mapToEto(PSdZFunctionType pPSdZFunctionType) {
        if (pPSdZFunctionType == null) {
            return null;
        }

        final PSdZFunctionTypeEto pPSdZFunctionTypeEto;
        switch (pPSdZFunctionType) {
        case SFA:
            pPSdZFunctionTypeEto = PSdZFunctionTypeEto.SFA;
            break;
        case VCM:
            pPSdZFunctionTypeEto = PSdZFunctionTypeEto.VCM;
            break;
        case CERT:
            pPSdZFunctionTypeEto = PSdZFunctionTypeEto.CERT;
            break;
        case SEM:
            pPSdZFunctionTypeEto = PSdZFunctionTypeEto.SEM;
            break;
        case LCS:
            pPSdZFunctionTypeEto = PSdZFunctionTypeEto.LCS;
            break;
        case SOC:
            pPSdZFunctionTypeEto = PSdZFunctionTypeEto.SOC;
            break;
        default:
            throw new IllegalArgumentException("Unexpected enum constant: " + pPSdZFunctionType);
        }

        return pPSdZFunctionTypeEto;
    }
}
