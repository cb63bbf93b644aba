/*
 * Converts ECU UIDs between the API Cto and the internal type. MapStruct generates mapToInternal
 * in EcuUidMapperImpl, which Mappers.getMapper loads for INSTANCE. mapToCto is written by hand and
 * copies the single UID value.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.core.common.data.EcuUid;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class EcuUidMapper {

    public static final EcuUidMapper INSTANCE = Mappers.getMapper(EcuUidMapper.class);

    public abstract EcuUid mapToInternal(EcuUidCto pEcuUidCto);

    public EcuUidCto mapToCto(EcuUid pEcuUid) {
        if (pEcuUid == null) {
            return null;
        }
        return new EcuUidCto(pEcuUid.getEcuUid());
    }

}
