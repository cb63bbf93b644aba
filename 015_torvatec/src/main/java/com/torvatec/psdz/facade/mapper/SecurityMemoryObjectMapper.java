/*
 * Declares a MapStruct mapper between the internal security memory object and its Eto, and
 * MapStruct generates the code for the abstract methods. The internaluse overloads convert the
 * type and source enums in each direction, and the two concrete methods pass ECU identifiers to
 * EcuIdentifierMapper. While mapping an object, MapStruct reuses declared methods like these for
 * properties of matching types.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectSourceEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectSource;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class SecurityMemoryObjectMapper {
    /**
     * Mappers.getMapper loads the generated implementation class, so callers use this shared
     * instance rather than constructing the abstract class.
     */
    public static final SecurityMemoryObjectMapper INSTANCE =
            Mappers.getMapper(SecurityMemoryObjectMapper.class);

    public abstract SecurityMemoryObjectEto mapToEntity(SecurityMemoryObject pSecurityMemoryObject);
    public abstract SecurityMemoryObject mapEntityTo(SecurityMemoryObjectEto pSecurityMemoryObjectEto);

    /**
     * These overloads share one name and differ only in parameter type, because MapStruct selects
     * a method by its source and target types, not by its name.
     */
    public abstract SecurityMemoryObjectType internaluse(SecurityMemoryObjectTypeEto pSecurityMemoryObjectTypeEto);
    public abstract SecurityMemoryObjectTypeEto internaluse(SecurityMemoryObjectType pSecurityMemoryObjectType);

    public abstract SecurityMemoryObjectSource internaluse(SecurityMemoryObjectSourceEto pSecurityMemoryObjectSourceEto);
    public abstract SecurityMemoryObjectSourceEto internaluse(SecurityMemoryObjectSource pSecurityMemoryObjectSource);

    /**
     * Delegating keeps ECU identifier conversion in one mapper, so both directions here use the
     * same rules as EcuIdentifierMapper.
     */
    public ECUIdentifierCto mapEcuIdentifierToCto(ECUIdentifier pEcuIdentifier) {
        return EcuIdentifierMapper.INSTANCE.mapToCto(pEcuIdentifier);
    }

    public ECUIdentifier mapEcuIdentifierCtoToInternal(ECUIdentifierCto pEcuIdentifierCto) {
        return EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifierCto);
    }

}
