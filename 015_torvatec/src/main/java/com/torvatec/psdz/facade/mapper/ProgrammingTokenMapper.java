/*
 * Converts programming tokens between the internal ProgrammingToken and the client
 * ProgrammingTokenCto. Plain fields are passed in the same order to the other side's constructor.
 * The ECU identifier and ECU UID are passed through the EcuIdentifierMapper and EcuUidMapper
 * singletons. Neither direction checks for a null token.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.ProgrammingTokenCto;
import com.torvatec.psdz.programming.token.management.data.ProgrammingToken;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class ProgrammingTokenMapper {

    public static final ProgrammingTokenMapper INSTANCE = Mappers.getMapper(ProgrammingTokenMapper.class);


    /**
     * The raw token bytes are the last constructor argument, so the CTO is built complete in one
     * step.
     */
    public ProgrammingTokenCto mapToCto(ProgrammingToken pProgrammingToken) {
        return new ProgrammingTokenCto(pProgrammingToken.getTokenVersion(),
                pProgrammingToken.getVin(),
                EcuIdentifierMapper.INSTANCE.mapToCto(pProgrammingToken.getECUIdentifier()),
                EcuUidMapper.INSTANCE.mapToCto(pProgrammingToken.getEcuUid()),
                pProgrammingToken.getActiveSGBMIDs(),
                pProgrammingToken.getNewSGBMIDs(),
                pProgrammingToken.getActiveSGBMIDsHash(),
                pProgrammingToken.getValidityStartTime(),
                pProgrammingToken.getValidityEndTime(),
                pProgrammingToken.isIsSigned(),
                pProgrammingToken.getProgrammingTokenAsBytes());
    }

    public ProgrammingToken mapToInternal(ProgrammingTokenCto pProgrammingTokenCto) {
        ProgrammingToken result = new ProgrammingToken(pProgrammingTokenCto.getTokenVersion(),
                pProgrammingTokenCto.getVin(),
                EcuIdentifierMapper.INSTANCE.mapToInternal(pProgrammingTokenCto.getECUIdentifierCto()),
                EcuUidMapper.INSTANCE.mapToInternal(pProgrammingTokenCto.getEcuUidCto()),
                pProgrammingTokenCto.getActiveSGBMIDs(),
                pProgrammingTokenCto.getNewSGBMIDs(),
                pProgrammingTokenCto.getActiveSGBMIDsHash(),
                pProgrammingTokenCto.getValidityStartTime(),
                pProgrammingTokenCto.getValidityEndTime(),
                pProgrammingTokenCto.isIsSigned());
        // The internal constructor call above takes ten values and no raw bytes, so the bytes are
        // set here. Without this line the internal token would have no byte form.
        result.setProgrammingTokenAsBytes(pProgrammingTokenCto.getProgrammingTokenAsBytes());
        return result;
    }


}
