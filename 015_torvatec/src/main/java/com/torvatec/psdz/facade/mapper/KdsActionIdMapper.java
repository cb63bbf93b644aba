/*
 * Converts action identifiers one-to-one between the API-facing KdsActionIdEto enum and the
 * internal KdsActionId enum, pairing constants that have the same name. Callers use the shared
 * INSTANCE, which MapStruct resolves to the empty KdsActionIdMapperImpl subclass, so the
 * hand-written switches here do the conversion. Both directions return null for null input and
 * throw on any constant their switch does not list.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.kds.KdsActionIdEto;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionId;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public class KdsActionIdMapper {

    /**
     * Mappers.getMapper loads and instantiates the class named KdsActionIdMapperImpl in this
     * package, so renaming or moving that subclass makes this static initialisation fail.
     */
    public static final KdsActionIdMapper INSTANCE = Mappers.getMapper(KdsActionIdMapper.class);

    /**
     * Maps an API value to the internal constant of the same name, for example
     * KdsActionIdEto.LOCK_ECU to KdsActionId.LOCK_ECU, and returns null for a null argument.
     */
    public KdsActionId mapToInternal(KdsActionIdEto pKdsActionIdEto) {

        // The check has to come before the switch, because switching on a null enum throws
        // NullPointerException.
        if (pKdsActionIdEto == null) {
            return null;
        }

        KdsActionId kdsActionId;
        switch (pKdsActionIdEto) {
            case CHECK_PARING_CONSISTENCY:
                kdsActionId = KdsActionId.CHECK_PARING_CONSISTENCY;
                break;
            case CUT_COMMUNICATION:
                kdsActionId = KdsActionId.CUT_COMMUNICATION;
                break;
            case LOCK_ECU:
                kdsActionId = KdsActionId.LOCK_ECU;
                break;
            case REPAIR_OR_CLEAR_DATA:
                kdsActionId = KdsActionId.REPAIR_OR_CLEAR_DATA;
                break;
            case SET_OPERATION_MODE:
                kdsActionId = KdsActionId.SET_OPERATION_MODE;
                break;
            case SHOW_REACTION:
                kdsActionId = KdsActionId.SHOW_REACTION;
                break;
            case TEST_SIGNATURE:
                kdsActionId = KdsActionId.TEST_SIGNATURE;
                break;
            case TRIGGER_FREE_PAIRING:
                kdsActionId = KdsActionId.TRIGGER_FREE_PAIRING;
                break;
            case TRIGGER_INDIVIDUALIZATION:
                kdsActionId = KdsActionId.TRIGGER_INDIVIDUALIZATION;
                break;
            case TRIGGER_VERIFICATION:
                kdsActionId = KdsActionId.TRIGGER_VERIFICATION;
                break;
            // Reached only by a KdsActionIdEto constant that has no case above, so a constant
            // added to the API enum also needs a case here or conversion throws.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pKdsActionIdEto);
        }

        return kdsActionId;
    }

    /**
     * Does the reverse of mapToInternal: each internal constant maps to the API constant of the
     * same name, and null returns null.
     */
    public KdsActionIdEto mapToEto(KdsActionId pKdsActionId) {

        if (pKdsActionId == null) {
            return null;
        }

        KdsActionIdEto kdsActionIdEto;
        switch (pKdsActionId) {
            case CHECK_PARING_CONSISTENCY:
                kdsActionIdEto = KdsActionIdEto.CHECK_PARING_CONSISTENCY;
                break;
            case CUT_COMMUNICATION:
                kdsActionIdEto = KdsActionIdEto.CUT_COMMUNICATION;
                break;
            case LOCK_ECU:
                kdsActionIdEto = KdsActionIdEto.LOCK_ECU;
                break;
            case REPAIR_OR_CLEAR_DATA:
                kdsActionIdEto = KdsActionIdEto.REPAIR_OR_CLEAR_DATA;
                break;
            case SET_OPERATION_MODE:
                kdsActionIdEto = KdsActionIdEto.SET_OPERATION_MODE;
                break;
            case SHOW_REACTION:
                kdsActionIdEto = KdsActionIdEto.SHOW_REACTION;
                break;
            case TEST_SIGNATURE:
                kdsActionIdEto = KdsActionIdEto.TEST_SIGNATURE;
                break;
            case TRIGGER_FREE_PAIRING:
                kdsActionIdEto = KdsActionIdEto.TRIGGER_FREE_PAIRING;
                break;
            case TRIGGER_INDIVIDUALIZATION:
                kdsActionIdEto = KdsActionIdEto.TRIGGER_INDIVIDUALIZATION;
                break;
            case TRIGGER_VERIFICATION:
                kdsActionIdEto = KdsActionIdEto.TRIGGER_VERIFICATION;
                break;
            // The same guard for KdsActionId constants without a case, which keeps the two enums'
            // constant lists in step.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pKdsActionId);
        }

        return kdsActionIdEto;
    }

}
