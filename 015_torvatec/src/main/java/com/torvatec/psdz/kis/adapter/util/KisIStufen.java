package com.torvatec.psdz.kis.adapter.util;

import com.torvatec.psdz.kis.adapter.mapping.KisIStufe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class KisIStufen {

  private KisIStufen() {
    // hidden constructor
  }

  /**
   * Groups the entries by getBRV(). Each list keeps input order, and empty input gives an empty
   * map.
   */
  public static Map<String, List<KisIStufe>> mapByBaureihenverband(String[] pIStufen) {
    Map<String, List<KisIStufe>> iStufenByBrv = new HashMap<>();
    for (String element : pIStufen) {
      KisIStufe kisIStufe = new KisIStufe(element);
      List<KisIStufe> iStufen = iStufenByBrv.get(kisIStufe.getBRV());
      if (iStufen == null) {
        iStufen = new ArrayList<>();
        iStufenByBrv.put(kisIStufe.getBRV(), iStufen);
      }
      iStufen.add(kisIStufe);
    }
    return iStufenByBrv;
  }
}
