/*
 * Converts validity conditions between the API form ValidityConditionCto and the internal
 * ValidityCondition, one at a time or as lists. Each object is rebuilt from its condition type and
 * validity value. The type is converted through ConditionTypeMapper.INSTANCE, and the value string
 * is passed on unchanged. Null inputs give null outputs in every method.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.ValidityConditionCto;
import com.torvatec.psdz.api.data.to.ConditionTypeEto;
import com.torvatec.psdz.secure.feature.activation.data.ConditionType;
import com.torvatec.psdz.secure.feature.activation.data.ValidityCondition;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public class ValidityConditionMapper {

    public static final ValidityConditionMapper INSTANCE = Mappers.getMapper(ValidityConditionMapper.class);

    public ValidityCondition mapToInternal(ValidityConditionCto pConditionCto) {
        if (pConditionCto == null) {
            return null;
        }

        // Only the condition type needs converting, because both forms hold the validity value as
        // the same String.
        ConditionType mConditionType = ConditionTypeMapper.INSTANCE.mapToInternal(pConditionCto.getConditionType());
        String mValidityValue = pConditionCto.getValidityValue();

        ValidityCondition result = new ValidityCondition(mConditionType, mValidityValue);

        return result;
    }

    public List<ValidityCondition> mapListToInternal(List<ValidityConditionCto> pValidityConditions) {
        if (pValidityConditions == null) {
            return null;
        }

        // A new ArrayList keeps the input's order and size. An empty list gives an empty list, and
        // a null element gives a null element, because mapToInternal returns null for it.
        List<ValidityCondition> result = new ArrayList<>();

        for (ValidityConditionCto conditionCto : pValidityConditions) {
            result.add(mapToInternal(conditionCto));
        }

        return result;
    }

    public ValidityConditionCto mapToCto(ValidityCondition pCondition) {
        if (pCondition == null) {
            return null;
        }

        // This is the reverse of the type conversion in mapToInternal; the value string is again
        // reused as is.
        ConditionTypeEto mConditionType = ConditionTypeMapper.INSTANCE.mapToEto(pCondition.getConditionType());
        String mValidityValue = pCondition.getValidityValue();

        ValidityConditionCto result = new ValidityConditionCto(mConditionType, mValidityValue);

        return result;
    }

    public List<ValidityConditionCto> mapListToCto(List<ValidityCondition> pValidityConditions) {
        if (pValidityConditions == null) {
            return null;
        }

        // Works like mapListToInternal: order is kept, an empty list stays empty and null elements
        // stay null.
        List<ValidityConditionCto> result = new ArrayList<>();

        for (ValidityCondition condition : pValidityConditions) {
            result.add(mapToCto(condition));
        }

        return result;
    }
}
