package com.torvatec.prodias.util;

import java.util.Map;
import java.util.Set;

/**
 * A map of maps: a first-level key leads to a map of second-level keys to string values.
 */
public interface TwoLevelMap {

    void put(String pFirstLevelKey, String pSecondLevelKey, String pValue);

    void setForKnownKeys(String pFirstLevelKey, String pSecondLevelKey, String pValue);

    Set<String> getFirstLevelEntrySet();

    Map<String, Map<String, String>> getMapOfMaps();

    String get(String pFirstLevelKey, String pSecondLevelKey);

    void putAll(TwoLevelMap pTwoLevelMap);

    Map<String, String> getFirstLevelValue(String pFirstLevelKey);

    boolean isSubsetOf(TwoLevelMap pTwoLevelMap);

    boolean containsFirstLevelKey(String pFirstLevelKey);
}
