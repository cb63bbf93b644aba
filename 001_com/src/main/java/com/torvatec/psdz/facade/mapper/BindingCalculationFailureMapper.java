/*
 * Declares the MapStruct mapper that converts binding-calculation failures between the internal
 * certificate-management type and the API transfer type, with one shared INSTANCE from
 * Mappers.getMapper. The two mapping methods are abstract, and their implementation calls the
 * static overloads below for the cause field.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingCalculationFailureCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.certificate.management.data.BindingCalculationFailure;
import com.torvatec.psdz.common.base.data.LocalizableMessage;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class BindingCalculationFailureMapper {

    public final static BindingCalculationFailureMapper INSTANCE = Mappers.getMapper(BindingCalculationFailureMapper.class);

    public abstract BindingCalculationFailureCto mapToEntity(BindingCalculationFailure pBindingCalculationFailure);

    public abstract BindingCalculationFailure mapEntityTo(BindingCalculationFailureCto pBindingCalculationFailureCto);

    /**
     * Both overloads only delegate to LocalizableMessageMapper; Java picks one by argument type,
     * so each direction gets its matching conversion.
     */
    public static LocalizableMessage mapLocalizableMessage(LocalizableMessageTo pValue) {
        return LocalizableMessageMapper.mapEntityTo(pValue);
    }

    public static LocalizableMessageTo mapLocalizableMessage(LocalizableMessage pValue) {
        return LocalizableMessageMapper.mapToEntity(pValue);
    }
}
