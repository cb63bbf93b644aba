/*
 * Carries the istSfa feature statuses, the sollSfa feature-token relations, a CalculationStrategy,
 * activation tokens, white and black feature-id sets and a write-suppression flag. The constructor
 * stores the given sets without copying. The two filter methods remove entries from istSfa and
 * sollSfa in place, so the caller's own sets shrink too, and every getter afterwards sees the
 * filtered contents. The sets passed in must therefore support removal whenever either filter is
 * called.
 */
package com.torvatec.psdz.tal.facade;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.EcuFeatureTokenRelationForTal;
import com.torvatec.psdz.api.data.tal.FeatureLongStatusForTal;
import com.torvatec.psdz.api.data.tal.SecureTokenForTal;

import java.util.HashSet;
import java.util.Set;

public class TALGenerationForSfaConfigParams {
   private final Set<FeatureLongStatusForTal> istSfa;
   private final Set<EcuFeatureTokenRelationForTal> sollSfa;
   private final CalculationStrategy calculationStrategy;
   private final Set<SecureTokenForTal> featureActivationTokens;
   private final Set<Long> whiteFeatureIdList;
   private final Set<Long> blackFeatureIdList;
   private boolean suppressCreationOfSfaWriteTA;

   public TALGenerationForSfaConfigParams(final Set<FeatureLongStatusForTal> istSfa,
                                          final Set<EcuFeatureTokenRelationForTal> sollSfa, final CalculationStrategy calculationStrategy, final Set<SecureTokenForTal> featureActivationTokens,
                                          final Set<Long> whiteFeatureIdList, final Set<Long> blackFeatureIdList, final boolean suppressCreationOfSfaWriteTA) {
      this.istSfa = istSfa;
      this.sollSfa = sollSfa;
      this.calculationStrategy = calculationStrategy;
      this.featureActivationTokens = featureActivationTokens;
      this.whiteFeatureIdList = whiteFeatureIdList;
      this.blackFeatureIdList = blackFeatureIdList;
      this.suppressCreationOfSfaWriteTA = suppressCreationOfSfaWriteTA;
   }

   public Set<FeatureLongStatusForTal> getIstSfa() {
      return istSfa;
   }

   public Set<EcuFeatureTokenRelationForTal> getSollSfa() {
      return sollSfa;
   }

   public CalculationStrategy getCalculationStrategy() {
      return calculationStrategy;
   }

   public Set<SecureTokenForTal> getFeatureActivationTokens() {
      return featureActivationTokens;
   }

   public Set<Long> getWhiteFeatureIdList() {
      return whiteFeatureIdList;
   }

   public Set<Long> getBlackFeatureIdList() {
      return blackFeatureIdList;
   }

   public boolean isSuppressCreationOfSfaWriteTA() {
      return suppressCreationOfSfaWriteTA;
   }

   /**
    * Filters both sets by feature id. When the whitelist is non-empty, entries whose id is absent
    * are dropped; when the blacklist is non-empty, entries whose id is present are dropped. A null
    * or empty list disables its rule. Example: whitelist {1,2} and blacklist {2} keep only entries
    * with id 1.
    */
   public void filterFeatureIds() {
      final Set<EcuFeatureTokenRelationForTal> toBeRemovedSoll = new HashSet<>();
      final Set<FeatureLongStatusForTal> toBeRemovedIst = new HashSet<>();
      // Removals are collected first and applied after both loops, because removing from a
      // standard set inside its own for-each loop fails fast with ConcurrentModificationException.
      for (final EcuFeatureTokenRelationForTal eftr : getSollSfa()) {
         if (getWhiteFeatureIdList() != null && !getWhiteFeatureIdList().isEmpty()) {
            boolean inWhiteList = false;
            if (getWhiteFeatureIdList().contains(eftr.getFeatureId())) {
               inWhiteList = true;
            }
            if (!inWhiteList) {
               toBeRemovedSoll.add(eftr);
            }
         }
         // Checked independently of the whitelist, so an id listed in both is removed. Adding an
         // entry already marked for removal leaves the set unchanged.
         if (getBlackFeatureIdList() != null && !getBlackFeatureIdList().isEmpty()) {
            boolean inBlackList = false;
            if (getBlackFeatureIdList().contains(eftr.getFeatureId())) {
               inBlackList = true;
            }
            if (inBlackList) {
               toBeRemovedSoll.add(eftr);
            }
         }
      }
      // Applies the same two rules to istSfa, matching on each status entry's own feature id.
      for (final FeatureLongStatusForTal fls : getIstSfa()) {
         if (getWhiteFeatureIdList() != null && !getWhiteFeatureIdList().isEmpty()) {
            boolean inWhiteList = false;
            if (getWhiteFeatureIdList().contains(fls.getFeatureId())) {
               inWhiteList = true;
            }
            if (!inWhiteList) {
               toBeRemovedIst.add(fls);
            }
         }
         if (getBlackFeatureIdList() != null && !getBlackFeatureIdList().isEmpty()) {
            boolean inBlackList = false;
            if (getBlackFeatureIdList().contains(fls.getFeatureId())) {
               inBlackList = true;
            }
            if (inBlackList) {
               toBeRemovedIst.add(fls);
            }
         }
      }
      getIstSfa().removeAll(toBeRemovedIst);
      getSollSfa().removeAll(toBeRemovedSoll);
   }

   /**
    * Keeps only those entries, in both sets, whose ECU diag address equals one in
    * pDiagAddressList, so an empty list removes everything. Each entry scans the list until its
    * first match, so the cost grows with set size times list size.
    */
   public void filterDiagAddresses(final Set<DiagAddress> pDiagAddressList) {
      final Set<EcuFeatureTokenRelationForTal> toBeRemovedSoll = new HashSet<>();
      final Set<FeatureLongStatusForTal> toBeRemovedIst = new HashSet<>();
      for (final EcuFeatureTokenRelationForTal eftr : getSollSfa()) {
         boolean inDiagList = false;
         for (final DiagAddress e : pDiagAddressList) {
            if (eftr.getEcuIdentifier().getDiagAddress().equals(e)) {
               inDiagList = true;
               break;
            }
         }
         if (!inDiagList) {
            toBeRemovedSoll.add(eftr);
         }
      }
      for (final FeatureLongStatusForTal fls : getIstSfa()) {
         boolean inDiagList = false;
         for (final DiagAddress e : pDiagAddressList) {
            if (fls.getEcuIdentifier().getDiagAddress().equals(e)) {
               inDiagList = true;
               break;
            }
         }
         if (!inDiagList) {
            toBeRemovedIst.add(fls);
         }
      }
      // As in filterFeatureIds, removals wait until both loops finish so that neither set changes
      // while it is being iterated.
      getSollSfa().removeAll(toBeRemovedSoll);
      getIstSfa().removeAll(toBeRemovedIst);
   }
}
