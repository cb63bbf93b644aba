/*
 * Converts the result of an NCD info check for BTLD/CAFD combinations between transfer and
 * internal form. Each list element goes through the combination mapper, and the input order is
 * kept. Both methods are static, so callers use the class name rather than INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.CheckNcdInfoForBtldCafdCombiResultEto;
import com.torvatec.psdz.api.data.securecoding.NcdInfoForBtldCafdCombiEto;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.CheckNcdInfoForBtldCafdCombiResult;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdInfoForBtldCafdCombi;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class CheckNcdInfoForBtldCafdCombiResultMapper {

  public static final CheckNcdInfoForBtldCafdCombiResultMapper INSTANCE = Mappers.getMapper(CheckNcdInfoForBtldCafdCombiResultMapper.class);

  /**
   * map eto ncd info for btld cafd combi result to internal
   *
   * @param pCheckNcdInfoForBtldCafdCombiResultEto CheckNcdInfoForBtldCafdCombiResultEto to map
   * @return mapped CheckNcdInfoForBtldCafdCombiResult
   */
  public static CheckNcdInfoForBtldCafdCombiResult mapToInternal(final CheckNcdInfoForBtldCafdCombiResultEto pCheckNcdInfoForBtldCafdCombiResultEto){
    if (pCheckNcdInfoForBtldCafdCombiResultEto == null) {
      return null;
    }
    List<NcdInfoForBtldCafdCombi> ncdInfoForBtldCafdCombi =
      new ArrayList<NcdInfoForBtldCafdCombi>();
    // The element list is iterated without a null check, so a non-null result must hold a non-null
    // list; an empty list gives an empty internal list. The eachNcdSigned flag is not passed to
    // the internal constructor.
    for (NcdInfoForBtldCafdCombiEto e: pCheckNcdInfoForBtldCafdCombiResultEto.getNcdInfoForBtldCafdCombiEto()) {
      ncdInfoForBtldCafdCombi.add(NcdInfoForBtldCafdCombiMapper.mapToInternal(e));
    }
    return new CheckNcdInfoForBtldCafdCombiResult(ncdInfoForBtldCafdCombi);
  }

  /**
   * map internal ncd info for btld cafd combi result to eto
   *
   * @param pCheckNcdInfoForBtldCafdCombiResult CheckNcdInfoForBtldCafdCombiResult to map
   * @return mapped CheckNcdInfoForBtldCafdCombiResultEto
   */
  public static CheckNcdInfoForBtldCafdCombiResultEto mapToEto(final CheckNcdInfoForBtldCafdCombiResult pCheckNcdInfoForBtldCafdCombiResult){
    if (pCheckNcdInfoForBtldCafdCombiResult == null) {
      return null;
    }
    List<NcdInfoForBtldCafdCombiEto> ncdInfoForBtldCafdCombiEto =
      new ArrayList<NcdInfoForBtldCafdCombiEto>();
    for (NcdInfoForBtldCafdCombi e: pCheckNcdInfoForBtldCafdCombiResult.getNcdInfoForBtldCafdCombi()) {
      ncdInfoForBtldCafdCombiEto.add(NcdInfoForBtldCafdCombiMapper.mapToEto(e));
    }
    // The eachNcdSigned flag is copied across only when mapping to the transfer form.
    return new CheckNcdInfoForBtldCafdCombiResultEto(ncdInfoForBtldCafdCombiEto,
      pCheckNcdInfoForBtldCafdCombiResult.isEachNcdSigned());
  }
}
