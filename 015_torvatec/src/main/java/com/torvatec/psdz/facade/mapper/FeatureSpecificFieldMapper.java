/*
 * Converts feature-specific fields between the internal FeatureSpecificField and
 * FeatureSpecificFieldCto, both singly and as lists. A field is an int type paired with a String
 * value, and both are copied unchanged into the new object. The list methods call the
 * single-element methods in input order, so the result has the same size and order as the input.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureSpecificFieldCto;
import com.torvatec.psdz.secure.feature.activation.data.FeatureSpecificField;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public class FeatureSpecificFieldMapper {

    /**
     * The class is concrete, but getMapper still resolves the Impl subclass.
     */
    public static final FeatureSpecificFieldMapper INSTANCE = Mappers.getMapper(FeatureSpecificFieldMapper.class);

    /**
     * Null returns null. Otherwise the type and value are read and passed to the constructor in
     * that order.
     */
    public FeatureSpecificField mapToInternal(FeatureSpecificFieldCto pFeatureSpecificFieldCto) {
        if (pFeatureSpecificFieldCto == null) {
            return null;
        }

        int fieldType = pFeatureSpecificFieldCto.getFieldType();

        String fieldValue = pFeatureSpecificFieldCto.getFieldValue();

        FeatureSpecificField featureSpecificField = new FeatureSpecificField(fieldType, fieldValue);

        return featureSpecificField;
    }

    /**
     * A null list returns null, and an empty list returns a new empty ArrayList. A null element
     * becomes a null entry, so three inputs always give three outputs.
     */
    public List<FeatureSpecificField> mapListToInternal(List<FeatureSpecificFieldCto> pFeatureSpecificFields) {
        if (pFeatureSpecificFields == null) {
            return null;
        }

        List<FeatureSpecificField> featureSpecificFields = new ArrayList<FeatureSpecificField>();
        for (FeatureSpecificFieldCto featureSpecificFieldCto : pFeatureSpecificFields) {
            FeatureSpecificField featureSpecificField = mapToInternal(featureSpecificFieldCto);
            featureSpecificFields.add(featureSpecificField);
        }

        return featureSpecificFields;
    }

    /**
     * Mirror of mapToInternal, building a FeatureSpecificFieldCto from the same two values.
     */
    public FeatureSpecificFieldCto mapToCto(FeatureSpecificField pFeatureSpecificField) {
        if (pFeatureSpecificField == null) {
            return null;
        }

        int fieldType = pFeatureSpecificField.getFieldType();

        String fieldValue = pFeatureSpecificField.getFieldValue();

        FeatureSpecificFieldCto featureSpecificField = new FeatureSpecificFieldCto(fieldType, fieldValue);

        return featureSpecificField;
    }

    /**
     * Same contract as mapListToInternal: null stays null, and null elements are kept as null
     * entries.
     */
    public List<FeatureSpecificFieldCto> mapListToCto(List<FeatureSpecificField> pFeatureSpecificFields) {
        if (pFeatureSpecificFields == null) {
            return null;
        }

        List<FeatureSpecificFieldCto> featureSpecificFields = new ArrayList<FeatureSpecificFieldCto>();
        for (FeatureSpecificField featureSpecificField : pFeatureSpecificFields) {
            FeatureSpecificFieldCto featureSpecificFieldCto = mapToCto(featureSpecificField);
            featureSpecificFields.add(featureSpecificFieldCto);
        }
        return featureSpecificFields;
    }
}
