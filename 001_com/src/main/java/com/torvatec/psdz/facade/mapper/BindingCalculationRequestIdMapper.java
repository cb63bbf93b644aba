/*
 * Converts binding-calculation request ids between the internal and API types. mapToEntity is
 * written by hand and builds the Eto through its constructor, while mapEntityTo is left abstract
 * for the implementing subclass.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingCalculationRequestIdEto;
import com.torvatec.psdz.certificate.management.data.BindingCalculationRequestId;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class BindingCalculationRequestIdMapper {

    public final static BindingCalculationRequestIdMapper INSTANCE = Mappers.getMapper(BindingCalculationRequestIdMapper.class);

    public BindingCalculationRequestIdEto mapToEntity(BindingCalculationRequestId pBcriTO) {
        // Only getValue is carried across. Null input skips the constructor and returns null.
        if (pBcriTO != null) {
            return new BindingCalculationRequestIdEto(pBcriTO.getValue());
        }

        return null;
    }

    public abstract BindingCalculationRequestId mapEntityTo(BindingCalculationRequestIdEto pBcriEto);
}
