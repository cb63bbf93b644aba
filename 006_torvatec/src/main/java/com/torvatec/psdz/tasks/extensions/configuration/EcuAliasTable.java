package com.torvatec.psdz.tasks.extensions.configuration;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * An alias table translates between IDs that are used in the task-extensions and
 * {@link ECUIdentifier}s.
 */
class EcuAliasTable {

  private static final Logger sLogger = LoggerFactory.create();
  /**
   * Each alias maps to a set that grows with every put. Adding the same ECU twice leaves a single
   * entry.
   */
  private final Map<String, Set<ECUIdentifier>> mAliasTable;

  EcuAliasTable() {
    mAliasTable = new HashMap<>();
  }

  private Set<ECUIdentifier> get(String pAlias) {
    Set<ECUIdentifier> ecuIds = mAliasTable.get(pAlias);
    if (ecuIds != null) {
      // This is a read-only view, not a copy, so later puts show through it.
      return Collections.unmodifiableSet(ecuIds);
    }

    return Collections.emptySet();
  }

  public void put(String pAlias, ECUIdentifier pEcuId) {
    // Creating the set first means the lookup below never returns null.
    defineAliasIfNotKnown(pAlias);
    Set<ECUIdentifier> ecuIds = mAliasTable.get(pAlias);

    ecuIds.add(pEcuId);
  }

  private boolean isAliasDefined(String pAlias) {
    return mAliasTable.containsKey(pAlias);
  }

  /**
   * Resolves an alias to an {@link ECUIdentifier}. If the alias was not yet declared then it will
   * be interpreted as an ECU id which then will be parsed directly into a one-element-set.
   *
   * @param pAlias An alias, or an ECU id. Must not be <code>null</code>.
   * @return the matching {@link ECUIdentifier}s depending on the contents of the alias table,
   *         empty if the value is neither a known alias nor a valid ECU id. Never
   *         <code>null</code>.
   */
  public Set<ECUIdentifier> resolveAlias(String pAlias) {
    // A defined alias takes priority, even over a string that would also parse as an ECU id.
    if (isAliasDefined(pAlias)) {
      return get(pAlias);
    }

    // no alias defined, an invalid EcuId is logged and yields an empty set
    return asOneElementSetOfEcuId(pAlias);
  }

  private static Set<ECUIdentifier> asOneElementSetOfEcuId(String pEcu) {
    Set<ECUIdentifier> result = new HashSet<>();
    try {
      // Builds a new set on every call, so the caller gets its own mutable set. An unparsable
      // value leaves it empty.
      result.add(ECUIdentifier.valueOf(pEcu));
    } catch (IllegalArgumentException e) {
      sLogger.warn("ignoring invalid ecu id " + pEcu, e);
    }

    return result;
  }

  private void defineAliasIfNotKnown(String pAlias) {
    if (mAliasTable.containsKey(pAlias) == false) {
      mAliasTable.put(pAlias, new HashSet<>());
    }
  }

  /**
   * Returns a view of this table whose resolved ECUs are restricted to the provided collection.
   *
   * @param pToRemain A collection of ECUs that stay in the resolved results.
   * @return A read-only view of this table.
   */
  public EcuAliasTable filter(Collection<ECUIdentifier> pToRemain) {
    return new FilteredView(pToRemain);
  }

  /**
   * Holds no aliases of its own. Every lookup goes through the outer table, so later puts there
   * still show up here.
   */
  class FilteredView extends EcuAliasTable {

    Set<ECUIdentifier> mToRemain;

    FilteredView(Collection<ECUIdentifier> pToRemain) {
      // The copy keeps later changes to the caller's collection from changing the filter.
      mToRemain = new HashSet<>(pToRemain);
    }

    @Override
    public void put(String pAlias, ECUIdentifier pEcuId) {
      // A filtered view is read-only and rejects any put.
      throw new UnsupportedOperationException("put operation not allowed for filtered view");
    }

    @Override
    public Set<ECUIdentifier> resolveAlias(String pAlias) {
      // Filtering happens after resolution, so directly parsed ECU ids outside mToRemain are
      // dropped as well.
      Set<ECUIdentifier> resolved = EcuAliasTable.this.resolveAlias(pAlias);
      Set<ECUIdentifier> filtered = new HashSet<>();
      for (ECUIdentifier resolvedId : resolved) {
        if (mToRemain.contains(resolvedId)) {
          filtered.add(resolvedId);
        }
      }

      return filtered;
    }
  }
}
