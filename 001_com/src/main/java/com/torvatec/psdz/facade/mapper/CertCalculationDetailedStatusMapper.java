/*
 * Declares a MapStruct mapper for a single calculation detailed status in both directions.
 * mapToExternal yields the Eto and mapToInternal yields the internal type. INSTANCE holds the
 * implementation that Mappers.getMapper looks up.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.CertCalculationDetailedStatusEto;
import com.torvatec.psdz.certificate.management.data.CertCalculationDetailedStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public interface CertCalculationDetailedStatusMapper {
  CertCalculationDetailedStatusMapper INSTANCE =
      Mappers.getMapper(CertCalculationDetailedStatusMapper.class);

  // CertCalculationDetailedStatusEto
  CertCalculationDetailedStatusEto mapToExternal(CertCalculationDetailedStatus pValue);

  // CertCalculationDetailedStatusEto
  CertCalculationDetailedStatus mapToInternal(CertCalculationDetailedStatusEto pValue);
}
