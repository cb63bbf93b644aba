package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.ScbResultStatusCto;
import com.torvatec.psdz.securecoding.backend.data.ScbResultStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for {@link ScbResultStatus}: code, message and application error id. Null maps to null.
 */
@Mapper
public abstract class ScbResultStatusMapper {

    public static final ScbResultStatusMapper INSTANCE = Mappers.getMapper(ScbResultStatusMapper.class);

    public ScbResultStatusCto mapToCto(final ScbResultStatus pStatus) {
        if (pStatus == null) {
            return null;
        }
        return new ScbResultStatusCto(pStatus.getCode(), pStatus.getErrorMessage(), pStatus.getAppErrorId());
    }
}
