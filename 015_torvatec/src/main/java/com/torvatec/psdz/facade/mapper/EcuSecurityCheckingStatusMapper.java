/*
 * Interface-form MapStruct mapper that converts EcuSecCheckingStatus to its Eto and back. INSTANCE
 * is implicitly static final and holds the implementation that Mappers.getMapper loads.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuSecCheckingStatusEto;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public interface EcuSecurityCheckingStatusMapper {

  EcuSecurityCheckingStatusMapper INSTANCE = Mappers.getMapper(EcuSecurityCheckingStatusMapper.class);

  EcuSecCheckingStatusEto mapToExternal(final EcuSecCheckingStatus pEcuSecCheckingStatus);

  EcuSecCheckingStatus mapToInternal(final EcuSecCheckingStatusEto pEcuSecCheckingStatusEto);

}
