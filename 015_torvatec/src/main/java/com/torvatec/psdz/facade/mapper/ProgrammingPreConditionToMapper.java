/*
 * Converts a programming precondition between the vehicle-connection transfer object and the
 * client object, in both directions, with hand-written code. mapToCto puts the message id and its
 * arguments into a LocalizableMessageTo and attaches that message to the result. mapCto2TO reads
 * the same values back out of that message.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ProgrammingPreConditionCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.common.base.codes.PSdZPreconditionCodes;
import com.torvatec.psdz.vehicle.connection.bci.to.ProgrammingPreConditionTo;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper methods to convert ProgrammingPreCondition CTO to TO
 */
@Mapper
public abstract class ProgrammingPreConditionToMapper {

    /**
     *
     * mapping instance
     */
    public static final ProgrammingPreConditionToMapper INSTANCE = Mappers.getMapper(ProgrammingPreConditionToMapper.class);

    /**
     * @param pInternalTo to convert
     * @return the mapped ProgrammingPreConditionCto
     */
    public ProgrammingPreConditionCto mapToCto(ProgrammingPreConditionTo pInternalTo) {
        // A null input gives a null result, and nothing is built.
        if (pInternalTo != null) {
            LocalizableMessageTo localizableMessageTo = new LocalizableMessageTo();
            // The stored message id is looked up in PSdZPreconditionCodes, and the id of that code
            // is stored. The raw value is not copied.
            localizableMessageTo.setMessageId(PSdZPreconditionCodes.valueOf(pInternalTo.getMessageId()).getId());
            localizableMessageTo.setArgs(pInternalTo.getMessageArgs());

            ProgrammingPreConditionCto res = new ProgrammingPreConditionCto();
            res.setLocalizableMessageTo(localizableMessageTo);
            res.setPreConditionId(pInternalTo.getPreconditionId());
            return res;
        }
        return null;
    }

    /**
     * @param pExternalCto to convert
     * @return the mapped ProgrammingPreConditionTo
     */
    public ProgrammingPreConditionTo mapCto2TO(ProgrammingPreConditionCto pExternalCto) {
        // There is no null check here, so both the CTO and its message must be non-null. The
        // message id is copied as it is, with no lookup through the precondition codes.
        ProgrammingPreConditionTo res = new ProgrammingPreConditionTo();
        res.setMessageId(pExternalCto.getLocalizableMessageTo().getMessageId());
        res.setPreconditionId(pExternalCto.getPreConditionId());
        res.setMessageArgs(pExternalCto.getLocalizableMessageTo().getArgs());
        return res;
    }
}
