/*
 * Converts the results of reading ECU UIDs between the internal ReadEcuUidResult and
 * ReadEcuUidResultCto. mapToCto builds the CTO from a converted UID map and a converted failure
 * set. mapToInternal is left abstract, and ReadEcuUidResultMapperImpl implements it using the
 * public helpers here. Each helper builds a new HashMap or HashSet and converts every key, value
 * or element through the EcuIdentifierMapper, EcuUidMapper and EcuFailureResponseMapper
 * singletons. Each helper returns null for null input.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadEcuUidResultCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.certificate.management.ba.impl.ReadEcuUidResult;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.core.common.data.EcuUid;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class ReadEcuUidResultMapper {
    public static final ReadEcuUidResultMapper INSTANCE = Mappers.getMapper(ReadEcuUidResultMapper.class);

    public ReadEcuUidResultCto mapToCto(ReadEcuUidResult pReadEcuUidResult) {
        // A null result maps to null. A non-null result whose UID map or failure set is null
        // passes that null on, through the helpers.
        if (pReadEcuUidResult == null) {
            return null;
        }

        return new ReadEcuUidResultCto(
                this.mapMapOfEcuIdentifierEcuUidToCto(pReadEcuUidResult.getEcuUids()),
                this.mapSetOfEcuFailureResponseToCto(pReadEcuUidResult.getEcuFailureResponse()));
    }

    /**
     * The body lives in ReadEcuUidResultMapperImpl, the class that Mappers.getMapper returns as
     * INSTANCE.
     */
    public abstract ReadEcuUidResult mapToInternal(ReadEcuUidResultCto pReadEcuUidResult);

    public Map<ECUIdentifier, EcuUid> mapMapOfEcuIdentifierEcuUidCtoToInternal(
            Map<ECUIdentifierCto, EcuUidCto> pMap) {
        if (pMap == null) {
            return null;
        }
        // put overwrites, so if two CTO keys convert to equal internal identifiers, the entry
        // visited later wins. Two input entries can then become one.
        Map<ECUIdentifier,EcuUid> result = new HashMap<>();
        for (Map.Entry<ECUIdentifierCto, EcuUidCto> entry : pMap.entrySet()) {
            result.put(EcuIdentifierMapper.INSTANCE.mapToInternal(entry.getKey()), EcuUidMapper.INSTANCE.mapToInternal(entry.getValue()));
        }
        return result;
    }

    /**
     * This helper is package-private. mapToCto uses it for the UID map, and it works like the
     * CTO-to-internal helper above in reverse.
     */
    Map<ECUIdentifierCto, EcuUidCto> mapMapOfEcuIdentifierEcuUidToCto(
            Map<ECUIdentifier, EcuUid> pMap) {
        if (pMap == null) {
            return null;
        }
        Map<ECUIdentifierCto,EcuUidCto> result = new HashMap<>();
        for (Map.Entry<ECUIdentifier, EcuUid> entry : pMap.entrySet()) {
            result.put(EcuIdentifierMapper.INSTANCE.mapToCto(entry.getKey()), EcuUidMapper.INSTANCE.mapToCto(entry.getValue()));
        }
        return result;
    }

    public Set<EcuFailureResponse> mapSetOfEcuFailureResponseCtoToInternal(
            Set<EcuFailureResponseCto> pEcuFailureResponseCtos) {
        if (pEcuFailureResponseCtos == null) {
            return null;
        }
        // In a HashSet, responses whose converted forms are equal collapse into one. For example,
        // three inputs that convert to two equal values plus one distinct value give two elements.
        Set<EcuFailureResponse> result = new HashSet<>();
        for(final EcuFailureResponseCto ecuFailureResponseCto : pEcuFailureResponseCtos){
            // Each CTO is converted to its internal form by EcuFailureResponseMapper.mapEntityTo.
            result.add(EcuFailureResponseMapper.INSTANCE.mapEntityTo(ecuFailureResponseCto));
        }
        return result;
    }

    Set<EcuFailureResponseCto> mapSetOfEcuFailureResponseToCto(
            Set<EcuFailureResponse> pEcuFailureResponses) {
        if (pEcuFailureResponses == null) {
            return null;
        }
        Set<EcuFailureResponseCto> result = new HashSet<>();
        for (final EcuFailureResponse ecuFailureResponse : pEcuFailureResponses) {
            // Each internal response is converted to its CTO form by
            // EcuFailureResponseMapper.mapToEntity, the reverse of the call used in the
            // CTO-to-internal helper.
            result.add(EcuFailureResponseMapper.INSTANCE.mapToEntity(ecuFailureResponse));
        }
        return result;
    }
}
