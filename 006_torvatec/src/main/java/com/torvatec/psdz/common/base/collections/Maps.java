package com.torvatec.psdz.common.base.collections;

import java.util.Map;

/**
 * Convenience class which provides some utility functions to {@link Map}s.
 */
@SuppressWarnings("UtilityClass")
public final class Maps { // NOSONAR

  // control construction
  private Maps() {
    // NA
  }

  /**
   * Checks whether all maps are empty.
   *
   * @param pMaps the maps
   * @return {@code true} if all maps are empty
   */
  public static <T, S> boolean isEmpty(final Map<T, S>... pMaps) {
    // Called with no maps, this returns true. A null map in the arguments throws a
    // NullPointerException.
    for (Map<T, S> map : pMaps) {
      if (!map.isEmpty()) {
        return false;
      }
    }
    return true;
  }

}
