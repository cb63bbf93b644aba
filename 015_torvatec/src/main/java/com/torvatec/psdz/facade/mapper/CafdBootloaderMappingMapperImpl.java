/*
 * Implements the two array conversions that the parent mapper leaves abstract. It loops over the
 * input and hands each element to the parent's single-object mapping. A null array yields null, a
 * null element yields a null slot, and the output keeps the input's length and order.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.kis.CafdBootloaderMappingCto;
import com.torvatec.psdz.kis.adapter.data.CafdBootloaderMapping;

public class CafdBootloaderMappingMapperImpl extends CafdBootloaderMappingMapper {

  @Override
  CafdBootloaderMapping[] mapToInternals(CafdBootloaderMappingCto[] pCafdBootloaderMappingCto) {
    if (pCafdBootloaderMappingCto == null) {
      return null;
    }

    CafdBootloaderMapping[] cafdBootloaderMappingTmp = new CafdBootloaderMapping[pCafdBootloaderMappingCto.length];

    // The write index moves in step with the for-each loop, so element i of the input lands in
    // slot i; an empty input array returns an empty array.
    int cafdBootloaderMappingCtoTmp = 0;
    for (CafdBootloaderMappingCto toMap : pCafdBootloaderMappingCto) {
      cafdBootloaderMappingTmp[cafdBootloaderMappingCtoTmp] = mapToInternal(toMap);
      cafdBootloaderMappingCtoTmp++;
    }

    return cafdBootloaderMappingTmp;
  }

  @Override
  CafdBootloaderMappingCto[] mapToCtos(CafdBootloaderMapping[] pCafdBootloaderMapping) {
    if (pCafdBootloaderMapping == null) {
      return null;
    }

    CafdBootloaderMappingCto[] cafdBootloaderMappingCtoTmp = new CafdBootloaderMappingCto[pCafdBootloaderMapping.length];

    int cafdBootloaderMappingTmp = 0;
    for (CafdBootloaderMapping toMap : pCafdBootloaderMapping) {
      cafdBootloaderMappingCtoTmp[cafdBootloaderMappingTmp] = mapToCto(toMap);
      cafdBootloaderMappingTmp++;
    }

    return cafdBootloaderMappingCtoTmp;
  }

}
