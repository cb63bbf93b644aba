/*
 * Declares the two-way conversion between the external NcdStatusEto enum and the internal
 * NcdStatus enum. MapStruct's Mappers.getMapper supplies INSTANCE as an NcdStatusMapperImpl.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.NcdStatusEto;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class NcdStatusMapper {
   public static final NcdStatusMapper INSTANCE = Mappers.getMapper(NcdStatusMapper.class);

   public abstract NcdStatus mapToInternal(NcdStatusEto ncdStatusEto);

   public abstract NcdStatusEto mapToEto(NcdStatus ncdStatus);
}
