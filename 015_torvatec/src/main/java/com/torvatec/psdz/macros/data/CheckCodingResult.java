/*
 * Holds the outcome of a coding check: a map from each ECUIdentifier to a byte array, plus a set
 * of EcuFailureResponse entries. equals and hashCode compare both collections by value, and the
 * setters can replace either collection after construction.
 */
package com.torvatec.psdz.macros.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CheckCodingResult {
   /**
    * Starts as an empty map, so a default-built result returns an empty map rather than null until
    * setResults replaces it.
    */
   private Map<ECUIdentifier, byte[]> mResults = new HashMap<ECUIdentifier, byte[]>();
   private Set<EcuFailureResponse> mFailuresResponses = new HashSet<EcuFailureResponse>();

   public CheckCodingResult() {
   }

   /**
    * Rejects null for either argument, then keeps the caller's own map and set, so later changes
    * the caller makes to them show in this object.
    */
   public CheckCodingResult(Map<ECUIdentifier, byte[]> pResults, Set<EcuFailureResponse> pFailuresResponses) {
      Precondition.notNull(pResults, "pResults");
      Precondition.notNull(pFailuresResponses, "pFailuresResponses");
      this.mResults = pResults;
      this.mFailuresResponses = pFailuresResponses;
   }

   public Map<ECUIdentifier, byte[]> getResults() {
      return mResults;
   }

   /**
    * Has no null check, unlike the constructor, which is why equals and hashCode allow null
    * fields.
    */
   public void setResults(Map<ECUIdentifier, byte[]> results) {
      mResults = results;
   }

   public Set<EcuFailureResponse> getFailuresResponses() {
      return mFailuresResponses;
   }

   public void setFailuresResponses(Set<EcuFailureResponse> failuresResponses) {
      mFailuresResponses = failuresResponses;
   }

   @Override
   public int hashCode() {
      // Example: with both collections empty, each contributes 0, giving 31 * (31 * 1 + 0) + 0 =
      // 961.
      final int prime = 31;
      int result = 1;
      result = prime * result + ((mFailuresResponses == null) ? 0 : mFailuresResponses.hashCode());
      result = prime * result + ((mResults == null) ? 0 : mResults.hashCode());
      return result;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj)
         return true;
      if (obj == null)
         return false;
      if (getClass() != obj.getClass())
         return false;
      CheckCodingResult other = (CheckCodingResult) obj;
      if (mFailuresResponses == null) {
         if (other.mFailuresResponses != null)
            return false;
      } else if (!mFailuresResponses.equals(other.mFailuresResponses))
         return false;
      if (mResults == null) {
         if (other.mResults != null)
            return false;
      } else if (!mResults.equals(other.mResults))
         return false;
      return true;
   }

}
