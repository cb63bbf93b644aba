/*
 * Stores string values under a pair of keys: an outer LinkedHashMap maps each first-level key to
 * an inner HashMap of second-level keys. put creates inner maps on demand, setForKnownKeys only
 * overwrites existing pairs, and get returns null for absent pairs. putAll merges another map
 * entry by entry, isSubsetOf tests containment, and the static helper applies that test across a
 * collection. getMapOfMaps and getFirstLevelEntrySet return the live internal structures, so
 * changes made through them alter this object.
 */
package com.torvatec.prodias.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A {@link TwoLevelMap} utilizing hash maps.
 *
 */
public final class DefaultTwoLevelMap implements TwoLevelMap {

    /**
     * Returns true at the first candidate that is a subset of pSuperSet and false for an empty
     * collection.
     */
    public static boolean isSubsetContainedInCollection(Collection<TwoLevelMap> pSubsetCandidates,
            TwoLevelMap pSuperSet) {
        for (TwoLevelMap subsetCandidate : pSubsetCandidates) {
            if (subsetCandidate.isSubsetOf(pSuperSet)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Constructor
     */
    public DefaultTwoLevelMap() {
        // The outer LinkedHashMap keeps first-level keys in insertion order for iteration and
        // toString; the inner HashMaps keep no order.
        mMapOfMaps = new LinkedHashMap<String, Map<String, String>>();
    }

    /**
     * Map containing first keys and map values.
     */
    private Map<String, Map<String, String>> mMapOfMaps;

    /**
     * {@inheritDoc}
     */
    @Override
    public void put(String pFirstLevelKey, String pSecondLevelKey, String pValue) {
        // Creates the inner map on first use of a first-level key; put("a","x","1") on an empty
        // map gives {a={x=1}}.
        if (!mMapOfMaps.containsKey(pFirstLevelKey)) {
            Map<String, String> secondLevelMap = new HashMap<String, String>();
            mMapOfMaps.put(pFirstLevelKey, secondLevelMap);
        }
        Map<String, String> secondLevelMap = mMapOfMaps.get(pFirstLevelKey);
        secondLevelMap.put(pSecondLevelKey, pValue);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setForKnownKeys(String pFirstLevelKey, String pSecondLevelKey, String pValue) {
        // With {a={x=1}}, setForKnownKeys("a","y","2") changes nothing, while ("a","x","2") gives
        // {a={x=2}}.
        if (mMapOfMaps.containsKey(pFirstLevelKey)) {
            Map<String, String> secondLevelMap = mMapOfMaps.get(pFirstLevelKey);
            if (secondLevelMap.containsKey(pSecondLevelKey)) {
                secondLevelMap.put(pSecondLevelKey, pValue);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<String> getFirstLevelEntrySet() {
        return mMapOfMaps.keySet();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, Map<String, String>> getMapOfMaps() {
        return mMapOfMaps;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String get(String pFirstLevelKey, String pSecondLevelKey) {
        // Returns null both when a key is missing and when null was stored, so callers cannot tell
        // these cases apart.
        String result = null;
        if (mMapOfMaps.containsKey(pFirstLevelKey)) {
            Map<String, String> secondLevelMap = mMapOfMaps.get(pFirstLevelKey);
            if (secondLevelMap.containsKey(pSecondLevelKey)) {
                result = secondLevelMap.get(pSecondLevelKey);
            }
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object pObject) {
        if (this == pObject) {
            return true;
        }
        if (pObject == null || getClass() != pObject.getClass()) {
            return false;
        }
        TwoLevelMap toCompare = (TwoLevelMap) pObject;
        // Map.equals compares the nested maps by content, so the insertion order of first-level
        // keys does not affect equality.
        return getMapOfMaps().equals(toCompare.getMapOfMaps());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        return getMapOfMaps().hashCode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return getMapOfMaps().toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void putAll(TwoLevelMap pTwoLevelMap) {
        for (String firstLevelKey : pTwoLevelMap.getFirstLevelEntrySet()) {
            Map<String, String> foreignFirstLevelValue = pTwoLevelMap.getFirstLevelValue(firstLevelKey);

            // Copies the other map's inner entries into this map's own inner map rather than
            // sharing it, and later values win; this {a={x=1}} merged with {a={x=2,y=3},b={z=4}}
            // gives {a={x=2,y=3},b={z=4}}.
            Map<String, String> myFirstLevelValue = getFirstLevelValue(firstLevelKey);
            if (myFirstLevelValue == null) {
                myFirstLevelValue = new HashMap<String, String>();
                putFirstLevelValue(firstLevelKey, myFirstLevelValue);
            }
            myFirstLevelValue.putAll(foreignFirstLevelValue);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> getFirstLevelValue(String pFirstLevelKey) {
        return getMapOfMaps().get(pFirstLevelKey);
    }

    private void putFirstLevelValue(String pFirstLevelKey, Map<String, String> pFirstLevelValue) {
        getMapOfMaps().put(pFirstLevelKey, pFirstLevelValue);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isSubsetOf(TwoLevelMap pTwoLevelMap) {
        // An empty map is a subset of any map; a first-level key whose inner map is empty only
        // needs to exist in the other map.
        for (String firstLevelKey : getFirstLevelEntrySet()) {
            if (!pTwoLevelMap.containsFirstLevelKey(firstLevelKey)) {
                return false;
            }

            Map<String, String> myFirstLevelMap = getFirstLevelValue(firstLevelKey);
            Map<String, String> foreignFirstLevelMap = pTwoLevelMap.getFirstLevelValue(firstLevelKey);
            // Entry containment compares both key and value, so {a={x=1}} is a subset of
            // {a={x=1,y=2}} but not of {a={x=2}}.
            if (!foreignFirstLevelMap.entrySet().containsAll(myFirstLevelMap.entrySet())) {
                return false;
            }
        }

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsFirstLevelKey(String pFirstLevelKey) {
        return getMapOfMaps().containsKey(pFirstLevelKey);
    }
}
