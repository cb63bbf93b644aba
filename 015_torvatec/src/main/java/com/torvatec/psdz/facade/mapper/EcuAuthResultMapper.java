/*
 * Converts ECU authentication results between EcuAuthResult and EcuAuthResultCto through two
 * static methods, and each returns null for null input. The map of successful ECUs is rebuilt
 * entry by entry into a new HashMap. Each key goes through EcuIdentifierMapper and each status
 * code goes through EcuAuthStatusCodeMapper. The set of failed ECUs is passed whole to
 * EcuFailureResponseMapper. The two methods are exact mirrors of each other.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuAuthResultCto;
import com.torvatec.psdz.api.data.certificate.EcuAuthStatusCodeEto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.certificate.management.data.EcuAuthResult;
import com.torvatec.psdz.certificate.management.data.EcuAuthStatusCode;

import java.util.HashMap;
import java.util.Map;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for {@link EcuAuthResult} and {@link EcuAuthResultCto} conversion
 */
@Mapper
public abstract class EcuAuthResultMapper {

    /**
     * Instance of {@link EcuAuthResultMapper}
     */
    public static final EcuAuthResultMapper INSTANCE = Mappers.getMapper(EcuAuthResultMapper.class);

    /**
     * The protected constructor lets EcuAuthResultMapperImpl, which Mappers.getMapper creates for
     * INSTANCE, call super(). Code outside this package and its subclasses cannot construct the
     * mapper directly.
     */
    protected EcuAuthResultMapper() {
    }

    /**
     * Method to convert internal object {@link EcuAuthResult} to external object {@link EcuAuthResultCto}
     */
    public static EcuAuthResultCto mapToCto(EcuAuthResult pEcuAuthResult) {
        // A null result gives null, and no map is built.
        if (pEcuAuthResult == null) {
            return null;
        }

        // A fresh map is filled here. If two identifiers convert to equal ECUIdentifierCto keys,
        // the later put replaces the earlier one.
        Map<ECUIdentifierCto, EcuAuthStatusCodeEto> successEcusCto = new HashMap<>();
        // The success map must not be null, because entrySet() is called on it directly.
        for (Map.Entry<ECUIdentifier, EcuAuthStatusCode> entry : pEcuAuthResult.getEcuAuthSuccessEcus().entrySet()) {
            ECUIdentifierCto ecuIdentifierCto = EcuIdentifierMapper.INSTANCE.mapToCto(entry.getKey());
            EcuAuthStatusCodeEto ecuAuthStatusCodeEto = EcuAuthStatusCodeMapper.INSTANCE.mapToEto(entry.getValue());
            successEcusCto.put(ecuIdentifierCto, ecuAuthStatusCodeEto);
        }

        // The failure set is converted by EcuFailureResponseMapper's set method and not element by
        // element here.
        return new EcuAuthResultCto(successEcusCto,
            EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(pEcuAuthResult.getEcuSecFailureEcus()));
    }

    /**
     * Method to convert external object {@link EcuAuthResultCto} to internal object {@link EcuAuthResult}
     */
    public static EcuAuthResult mapToInternal(EcuAuthResultCto pEcuAuthResultCto) {
        if (pEcuAuthResultCto == null) {
            return null;
        }

        Map<ECUIdentifier, EcuAuthStatusCode> successEcus = new HashMap<>();
        for (Map.Entry<ECUIdentifierCto, EcuAuthStatusCodeEto> entry : pEcuAuthResultCto.getEcuAuthSuccessEcus()
            .entrySet()) {
            ECUIdentifier ecuIdentifier = EcuIdentifierMapper.INSTANCE.mapToInternal(entry.getKey());
            EcuAuthStatusCode ecuAuthStatusCode = EcuAuthStatusCodeMapper.INSTANCE.mapToInternal(entry.getValue());
            successEcus.put(ecuIdentifier, ecuAuthStatusCode);
        }

        // The failures go back through the matching set method, which keeps both directions
        // symmetric.
        return new EcuAuthResult(successEcus,
            EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToInternal(pEcuAuthResultCto.getEcuSecFailureEcus()));
    }
}
