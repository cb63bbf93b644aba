/*
 * Converts potential CAFD results between the API-side PotentialCafdsResultCto and the KIS-adapter
 * PotentialCafdsResult. Both hold two maps keyed by FA: one maps each FA to an array of CAFD
 * bootloader mappings, and the other maps each FA to error details. Each direction walks both maps
 * and puts the same FA key objects into new HashMaps. It converts the values through
 * CafdBootloaderMappingMapper, which handles whole arrays, and ErrorDetailsMapper, which handles
 * single objects. The abstract class is completed by the empty PotentialCafdsResultMapperImpl.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.kis.CafdBootloaderMappingCto;
import com.torvatec.psdz.api.data.kis.ErrorDetailsCto;
import com.torvatec.psdz.api.data.kis.PotentialCafdsResultCto;
import com.torvatec.psdz.kis.adapter.data.CafdBootloaderMapping;
import com.torvatec.psdz.kis.adapter.data.ErrorDetails;
import com.torvatec.psdz.kis.adapter.data.PotentialCafdsResult;

import java.util.HashMap;
import java.util.Map;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * MapStruct mapper for PotentialCafdsResult POJOs.<br>
 */

@Mapper
public abstract class PotentialCafdsResultMapper {

  /**
   * Default mapper instance.
   */
  public static final PotentialCafdsResultMapper INSTANCE =
      Mappers.getMapper(PotentialCafdsResultMapper.class);

  /**
   * Map to internal POJO.
   */
  public PotentialCafdsResult mapToInternal(PotentialCafdsResultCto potentialCAFDsResultCto) {

    // Only the wrapper is checked for null, so the getters must return non-null maps or the loops
    // below throw a NullPointerException.
    if (potentialCAFDsResultCto == null) {
      return null;
    }

    Map<FA, CafdBootloaderMappingCto[]> faCafdsPairs = potentialCAFDsResultCto.getFaCafdsPairs();
    Map<FA, ErrorDetailsCto> faErrorPairs = potentialCAFDsResultCto.getFaErrorPairs();
    // The result gets fresh maps instead of the input's maps, so changing the result's maps does
    // not change the input's maps.
    Map<FA, CafdBootloaderMapping[]> faCafdsPairsInternal = new HashMap<FA, CafdBootloaderMapping[]>();
    Map<FA, ErrorDetails> faErrorPairsInternal = new HashMap<FA, ErrorDetails>();

    // Each key's whole array goes to a single mapToInternals call, so one FA with three mappings
    // produces one converted array under the same key.
    for (Map.Entry<FA, CafdBootloaderMappingCto[]> entry : faCafdsPairs.entrySet()) {
      faCafdsPairsInternal.put(entry.getKey(), CafdBootloaderMappingMapper.INSTANCE
          .mapToInternals((entry.getValue())));
    }
    // Each FA's error details are converted individually. An FA can appear in both maps, because
    // the two loops run independently.
    for (Map.Entry<FA, ErrorDetailsCto> entry : faErrorPairs.entrySet()) {
      faErrorPairsInternal.put(entry.getKey(), ErrorDetailsMapper.INSTANCE
          .mapToInternal(entry.getValue()));
    }
    PotentialCafdsResult result = new PotentialCafdsResult(faCafdsPairsInternal,
        faErrorPairsInternal);
    return result;
  }

  /**
   * Map to external POJO.
   */
  public PotentialCafdsResultCto mapToCto(PotentialCafdsResult potentialCAFDsResult) {
    if (potentialCAFDsResult == null) {
      return null;
    }

    // This method needs the same non-null maps as mapToInternal does.
    Map<FA, CafdBootloaderMapping[]> faCafdsPairs = potentialCAFDsResult.getFaCafdsPairs();
    Map<FA, ErrorDetails> faErrorPairs = potentialCAFDsResult.getFaErrorPairs();

    // These are new HashMaps, so they do not keep the source maps' iteration order.
    Map<FA, CafdBootloaderMappingCto[]> faCafdsPairsCto = new HashMap<>();
    Map<FA, ErrorDetailsCto> faErrorPairsCto = new HashMap<>();

    // mapToCtos is the array counterpart of mapToInternals and converts all of one FA's mappings
    // in one call.
    for (Map.Entry<FA, CafdBootloaderMapping[]> entry : faCafdsPairs.entrySet()) {
      faCafdsPairsCto.put(entry.getKey(),
          CafdBootloaderMappingMapper.INSTANCE.mapToCtos(entry.getValue()));
    }
    for (Map.Entry<FA, ErrorDetails> entry : faErrorPairs.entrySet()) {
      faErrorPairsCto.put(entry.getKey(), ErrorDetailsMapper.INSTANCE.mapToCto(entry.getValue()));
    }
    // The CAFD map comes first and the error map second, matching the order used for the internal
    // constructor.
    PotentialCafdsResultCto result = new PotentialCafdsResultCto(faCafdsPairsCto,
        faErrorPairsCto);

    return result;
  }
}
