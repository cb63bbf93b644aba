/*
 * Turns LCS read results into transfer objects, either singly or as a list whose elements each go
 * through mapToCto.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.LcsReadResultCto;
import com.torvatec.psdz.secure.feature.activation.data.LcsReadResult;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class LcsMapper {
  public static final LcsMapper INSTANCE = Mappers.getMapper(LcsMapper.class);

  /**
   * The argument must not be null, because its getters are called without a check.
   */
  public LcsReadResultCto mapToCto(LcsReadResult pLcsReadResult) {
    LcsReadResultCto to =
        new LcsReadResultCto(
            pLcsReadResult.getmEcu(), pLcsReadResult.getmLcsResults(), pLcsReadResult.getmError());
    return to;
  }

  public List<LcsReadResultCto> mapListToCto(List<LcsReadResult> pLcsReadResultList) {
    List<LcsReadResultCto> to = new ArrayList<>();
    if (pLcsReadResultList == null) {
      return null;
    }
    // Consumes the given list while mapping it
    while (!pLcsReadResultList.isEmpty()) {
      // Taking from index 0 keeps the order: input [a, b, c] yields [A, B, C] and leaves the input
      // empty. A list without remove support fails here.
      LcsReadResult internal = pLcsReadResultList.remove(0);
      to.add(mapToCto(internal));
    }
    return to;
  }
}
