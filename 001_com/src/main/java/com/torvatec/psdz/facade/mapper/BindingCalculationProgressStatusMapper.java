/*
 * Declares the MapStruct mapper that translates binding-calculation progress status between the
 * internal enum and the API enum, and exposes one shared INSTANCE obtained from Mappers.getMapper.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingCalculationProgessStatusTo;
import com.torvatec.psdz.certificate.management.data.BindingCalculationProgressStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public interface BindingCalculationProgressStatusMapper {

    BindingCalculationProgressStatusMapper INSTANCE = Mappers.getMapper(BindingCalculationProgressStatusMapper.class);

    BindingCalculationProgessStatusTo mapToExternal(BindingCalculationProgressStatus bindingCalculationInternal);

    BindingCalculationProgressStatus mapToInternal(BindingCalculationProgessStatusTo bindingCalculationExternal);
}
