/*
 * Immutable pair of an ECU identifier and a TA category that selects the TAL lines on one side of
 * a dependency; lines are matched on the ECU, and the category goes to an overridable category
 * filter.
 */
package com.torvatec.psdz.pdx.repository.sequence;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;

public class TALLinesFilterParameters {
   private final ECUIdentifier mECUIdentifier;
   private final TACategories mTACategory;

   public TALLinesFilterParameters(ECUIdentifier pECUId, TACategories pCategory) {
      this.mECUIdentifier = pECUId;
      this.mTACategory = pCategory;
   }

   public TACategories getCategory() {
      return this.mTACategory;
   }

   public ECUIdentifier getEcuIdentifier() {
      return this.mECUIdentifier;
   }
}
