/*
 * Maps other-binding detail statuses between internal and API forms: the static mapToEntity is
 * written by hand and builds the Cto through its constructor, while mapEntityTo and the enum
 * conversion map are abstract and implemented in OtherBindingDetailStatusMapperImpl.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuCertCheckingStatusEto;
import com.torvatec.psdz.api.data.certificate.OtherBindingDetailStatusCto;
import com.torvatec.psdz.certificate.management.data.EcuCertCheckingStatus;
import com.torvatec.psdz.certificate.management.data.OtherBindingDetailStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class OtherBindingDetailStatusMapper {

  public static final OtherBindingDetailStatusMapper INSTANCE = Mappers.getMapper(OtherBindingDetailStatusMapper.class);

  public static OtherBindingDetailStatusCto mapToEntity(final OtherBindingDetailStatus pOtherBindingDetailStatus) {
    if (pOtherBindingDetailStatus != null) {
      // The constructor takes ECU name, rollenName and status in that order; the status is
      // converted through EcuCertCheckingStatusMapper.INSTANCE rather than through this class's
      // map method.
      return new OtherBindingDetailStatusCto(pOtherBindingDetailStatus.getEcuName(), pOtherBindingDetailStatus
          .getRollenName(),
          EcuCertCheckingStatusMapper.INSTANCE.mapToExternal(pOtherBindingDetailStatus.getOtherBindingStatus()));
    } else {
      return null;
    }
  }

  public abstract OtherBindingDetailStatus mapEntityTo(final OtherBindingDetailStatusCto pOtherBindingDetailStatusCto);

  public abstract EcuCertCheckingStatus map(final EcuCertCheckingStatusEto pValue);
}
