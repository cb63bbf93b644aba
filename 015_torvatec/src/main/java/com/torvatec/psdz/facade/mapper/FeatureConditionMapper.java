/*
 * Converts feature conditions between the internal FeatureCondition and the FeatureConditionCto
 * transfer form, one element or a whole list at a time. Each conversion copies length, validity
 * value and current validity value unchanged and hands the condition type to ConditionTypeMapper.
 * The list methods delegate per element to the single-object methods, so null handling stays in
 * one place.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.ConditionTypeEto;
import com.torvatec.psdz.api.data.to.FeatureConditionCto;
import com.torvatec.psdz.secure.feature.activation.data.ConditionType;
import com.torvatec.psdz.secure.feature.activation.data.FeatureCondition;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for FeatureCondition
 */
@Mapper
public abstract class FeatureConditionMapper {
    public static final FeatureConditionMapper INSTANCE = Mappers.getMapper(FeatureConditionMapper.class);


    /**
     * Returns null for null input; otherwise builds a new FeatureCondition from the four fields in
     * constructor order: type, length, validity value, current validity value.
     */
    public FeatureCondition mapToInternal(FeatureConditionCto pConditionCto) {
        if (pConditionCto == null) {
            return null;
        }
        ConditionType mConditionType = ConditionTypeMapper.INSTANCE.mapToInternal(pConditionCto.getConditionType());
        int mLength = pConditionCto.getLength();
        String mValidityValue = pConditionCto.getValidityValue();
        String mCurrentValidityValue = pConditionCto.getCurrentValidityValue();

        FeatureCondition featureCondition = new FeatureCondition(mConditionType,
                mLength, mValidityValue, mCurrentValidityValue);
        return featureCondition;
    }

    /**
     * Returns null, not an empty list, for a null list; a null element yields a null entry, so the
     * result keeps the input's size and order.
     */
    public List<FeatureCondition> mapListToInternal(List<FeatureConditionCto> pFeatureConditions) {
        if (pFeatureConditions == null) {
            return null;
        }
        List<FeatureCondition> result = new ArrayList<>();
        for (FeatureConditionCto c : pFeatureConditions) {
            FeatureCondition featureCondition = mapToInternal(c);
            result.add(featureCondition);
        }
        return result;
    }

    /**
     * Mirror of mapToInternal: the internal getters carry an m prefix, and the type goes through
     * ConditionTypeMapper.mapToEto.
     */
    public FeatureConditionCto mapToCto(FeatureCondition pCondition) {
        if (pCondition == null) {
            return null;
        }
        ConditionTypeEto mConditionType = ConditionTypeMapper
                .INSTANCE.mapToEto(pCondition.getmConditionType());
        int mLength = pCondition.getmLength();
        String mValidityValue = pCondition.getmValidityValue();
        String mCurrentValidityValue = pCondition.getmCurrentValidityValue();

        FeatureConditionCto featureConditionCto = new FeatureConditionCto(mConditionType,
                mLength, mValidityValue, mCurrentValidityValue);
        return featureConditionCto;
    }

    /**
     * Same rules as mapListToInternal: null in gives null out, and every element maps in order.
     */
    public List<FeatureConditionCto> mapListToCto(List<FeatureCondition> pFeatureConditions) {
        if (pFeatureConditions == null) {
            return null;
        }
        List<FeatureConditionCto> result = new ArrayList<>();
        for (FeatureCondition c : pFeatureConditions) {
            FeatureConditionCto featureCondition = mapToCto(c);
            result.add(featureCondition);
        }
        return result;
    }
}
