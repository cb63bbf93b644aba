/*
 * Maps the other-binding detail status between OtherBindingDetailStatusCto and the internal
 * OtherBindingDetailStatus. The Cto-to-internal direction and the checking-status enum conversion
 * are abstract MapStruct methods, while the reverse direction is written out by hand.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuSecCheckingStatusEto;
import com.torvatec.psdz.api.data.certificate.OtherBindingDetailStatusCto;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingStatus;
import com.torvatec.psdz.certificate.management.data.OtherBindingDetailStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class OtherBindingDetailStatusMapper {
   public static final OtherBindingDetailStatusMapper INSTANCE = Mappers.getMapper(OtherBindingDetailStatusMapper.class);

   public abstract OtherBindingDetailStatus mapEntityTo(OtherBindingDetailStatusCto otherBindingDetailStatusCto);

   public abstract EcuSecCheckingStatus map(EcuSecCheckingStatusEto ecuSecCheckingStatusEto);

   public static OtherBindingDetailStatusCto mapToEntity(OtherBindingDetailStatus pOtherBindingDetailStatus) {
      // Null gives null. Otherwise the Cto takes the ECU name, getRollenName and the binding
      // status converted through EcuSecurityCheckingStatusMapper.INSTANCE.mapToExternal.
      return pOtherBindingDetailStatus != null ? new OtherBindingDetailStatusCto(pOtherBindingDetailStatus.getEcuName(), pOtherBindingDetailStatus.getRollenName(), EcuSecurityCheckingStatusMapper.INSTANCE.mapToExternal(pOtherBindingDetailStatus.getOtherBindingStatus())) : null;
   }
}
