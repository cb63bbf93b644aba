/*
 * Converts NCD info for a BTLD/CAFD combination between transfer and internal types, using two
 * static methods that mirror each other and return null for null. CAFD, BTLD and coding version
 * are copied as they are; only the NCD status is converted, by NcdStatusMapper.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.NcdInfoForBtldCafdCombiEto;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdInfoForBtldCafdCombi;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class NcdInfoForBtldCafdCombiMapper {
  public static final NcdInfoForBtldCafdCombiMapper INSTANCE =
      Mappers.getMapper(NcdInfoForBtldCafdCombiMapper.class);

  public static NcdInfoForBtldCafdCombi mapToInternal(
      NcdInfoForBtldCafdCombiEto pNcdInfoForBtldCafdCombiEto) {
    if (pNcdInfoForBtldCafdCombiEto == null) return null;
    else
      return new NcdInfoForBtldCafdCombi(
          pNcdInfoForBtldCafdCombiEto.getCafd(),
          pNcdInfoForBtldCafdCombiEto.getBtld(),
          NcdStatusMapper.INSTANCE.mapToInternal(pNcdInfoForBtldCafdCombiEto.getNcdStatusEto()),
          pNcdInfoForBtldCafdCombiEto.getCodingVersion());
  }

  public static NcdInfoForBtldCafdCombiEto mapToEto(
      NcdInfoForBtldCafdCombi pNcdInfoForBtldCafdCombi) {
    if (pNcdInfoForBtldCafdCombi == null) return null;
    else
      return new NcdInfoForBtldCafdCombiEto(
          pNcdInfoForBtldCafdCombi.getCafd(),
          pNcdInfoForBtldCafdCombi.getBtld(),
          NcdStatusMapper.INSTANCE.mapToEto(pNcdInfoForBtldCafdCombi.getNcdStatus()),
          pNcdInfoForBtldCafdCombi.getCodingVersion());
  }
}
