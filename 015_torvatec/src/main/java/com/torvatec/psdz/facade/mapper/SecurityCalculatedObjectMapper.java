/*
 * Declares MapStruct conversions in both directions between the certificate-management security
 * calculation types and their API transfer counterparts. The two top-level methods convert a whole
 * calculated object. For each nested property, the generated implementation picks one of the
 * helper methods below by matching source and target types, including the two map converters. ECU
 * identifiers are handed to EcuIdentifierMapper through the two hand-written methods at the end.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityCalculatedObjectCto;
import com.torvatec.psdz.api.data.certificate.SecurityCalculationDetailedStatusEto;
import com.torvatec.psdz.api.data.certificate.SecurityCalculationOverallStatusEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectSourceEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.certificate.management.data.SecurityCalculatedObject;
import com.torvatec.psdz.certificate.management.data.SecurityCalculationDetailedStatus;
import com.torvatec.psdz.certificate.management.data.SecurityCalculationOverallStatus;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectSource;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;

import java.util.Map;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * At build time MapStruct generates a concrete subclass that implements every abstract method,
 * while the concrete methods here are kept as written.
 */
@Mapper
public abstract class SecurityCalculatedObjectMapper {

    /**
     * Created once when the class is initialised, Mappers.getMapper loads the generated
     * implementation class, so it throws if annotation processing did not produce that class.
     */
    public static final SecurityCalculatedObjectMapper INSTANCE = Mappers.getMapper(SecurityCalculatedObjectMapper.class);

    // =============================================================================================== top level objects
    /**
     * Maps an internal {@link SecurityCalculatedObject object} to an external
     * {@link SecurityCalculatedObjectCto object}
     *
     * @param val The input object
     * @return The mapped object
     */
    public abstract SecurityCalculatedObjectCto mapToEntity(SecurityCalculatedObject val);

    /**
     * Works in the reverse direction of mapToEntity, turning an API object back into the internal
     * type with the nested helpers used the opposite way.
     */
    public abstract SecurityCalculatedObject mapEntityTo(SecurityCalculatedObjectCto val);



    // =============================================================================================== internal objects
    /**
     * Maps an external {@link SecurityMemoryObjectEto object} to an internal
     * {@link SecurityMemoryObject object}
     *
     * @param val The input object
     * @return The mapped object
     */
    public abstract SecurityMemoryObject internaluse(SecurityMemoryObjectEto val);

    /**
     * Each overload converts one nested type in one direction, and the generated code calls it
     * wherever a property's source and target types match its signature.
     */
    public abstract SecurityMemoryObjectEto internaluse(SecurityMemoryObject val);
    public abstract SecurityCalculationOverallStatus internaluse(SecurityCalculationOverallStatusEto val);
    public abstract SecurityCalculationOverallStatusEto internaluse(SecurityCalculationOverallStatus val);
    public abstract SecurityMemoryObjectType internaluse(SecurityMemoryObjectTypeEto val);

    public abstract SecurityMemoryObjectTypeEto internaluse(SecurityMemoryObjectType val);

    public abstract SecurityMemoryObjectSource internaluse(SecurityMemoryObjectSourceEto val);

    public abstract SecurityMemoryObjectSourceEto internaluse(SecurityMemoryObjectSource val);

    /**
     * The generated body builds a new map with the same String keys and converts each value
     * through the single-status overload below.
     */
    public abstract Map<String, SecurityCalculationDetailedStatus> internaluse(Map<String, SecurityCalculationDetailedStatusEto> val);

    public abstract SecurityCalculationDetailedStatus internaluse(SecurityCalculationDetailedStatusEto val);

    /**
     * This cannot share the name internaluse with the map method above, because both parameters
     * erase to Map and Java would reject the duplicate signature.
     */
    public abstract Map<String, SecurityCalculationDetailedStatusEto> internaluse2(Map<String, SecurityCalculationDetailedStatus> val);

    public abstract SecurityCalculationDetailedStatusEto internaluse2(SecurityCalculationDetailedStatus val);

    // =============================================================================================== EcuIdentifier fields
    public ECUIdentifierCto mapEcuIdentifierToCto(ECUIdentifier pEcuIdentifier) {
        // Because the method is written by hand, ECU identifier properties are converted by the
        // shared EcuIdentifierMapper singleton rather than by generated code.
        return EcuIdentifierMapper.INSTANCE.mapToCto(pEcuIdentifier);
    }

    public ECUIdentifier mapEcuIdentifierCtoToInternal(ECUIdentifierCto pEcuIdentifierCto) {
        // Performs the inverse of mapEcuIdentifierToCto, again delegating to the
        // EcuIdentifierMapper singleton.
        return EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifierCto);
    }
}
