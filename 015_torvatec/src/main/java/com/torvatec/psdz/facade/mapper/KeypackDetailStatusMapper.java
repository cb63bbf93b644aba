/*
 * Declares the mapping for keypack detail statuses. The outward direction is a hand-written static
 * method. The inward direction and the status enum conversion are abstract and are implemented by
 * KeypackDetailStatusMapperImpl.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuSecCheckingStatusEto;
import com.torvatec.psdz.api.data.certificate.KeypackDetailStatusCto;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingStatus;
import com.torvatec.psdz.certificate.management.data.KeypackDetailStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class KeypackDetailStatusMapper {
  /**
   * Mappers.getMapper loads the class named after this one with the Impl suffix, which is
   * KeypackDetailStatusMapperImpl.
   */
  public static final KeypackDetailStatusMapper INSTANCE = Mappers.getMapper(KeypackDetailStatusMapper.class);

  public static KeypackDetailStatusCto mapToEntity(KeypackDetailStatus pKeypackDetailStatus) {
    // Null maps to null; otherwise the key id is copied and the status is converted by
    // EcuSecurityCheckingStatusMapper.
    return (pKeypackDetailStatus != null) ? new KeypackDetailStatusCto(pKeypackDetailStatus.getKeyId(), EcuSecurityCheckingStatusMapper.INSTANCE.mapToExternal(pKeypackDetailStatus.getKeypackStatus())) : null;
  }

  public abstract KeypackDetailStatus mapEntityTo(KeypackDetailStatusCto to);

  public abstract EcuSecCheckingStatus map(EcuSecCheckingStatusEto to);
}
