/*
 * Maps key lists between the certificate-management KeyList and the API KeyListEto. MapStruct
 * generates the two abstract methods in KeyListMapperImpl. The two concrete methods delegate ECU
 * identifier conversion to EcuIdentifierMapper.INSTANCE, and MapStruct can call them for any
 * ECUIdentifier or ECUIdentifierCto values it meets.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.KeyListEto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.certificate.management.data.KeyList;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class KeyListMapper {
    public static final KeyListMapper INSTANCE = Mappers.getMapper(KeyListMapper.class);

    public abstract KeyListEto mapToEntity(KeyList pKeyList);

    public abstract KeyList mapEntityTo(KeyListEto pKeyListEto);

    public ECUIdentifierCto mapEcuIdentifierToCto(ECUIdentifier pEcuIdentifier) {
        return EcuIdentifierMapper.INSTANCE.mapToCto(pEcuIdentifier);
    }

    public ECUIdentifier mapEcuIdentifierCtoToInternal(ECUIdentifierCto pEcuIdentifierCto) {
        return EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifierCto);
    }
}
