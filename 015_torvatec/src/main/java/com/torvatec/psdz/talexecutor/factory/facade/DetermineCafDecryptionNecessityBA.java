/*
 * Decides for each CAFD whether it must be decrypted, by grouping CAFD and BTLD request pairs per
 * BTLD and recording, through a supplied function, whether an NCD is available for each pair. The
 * constructor builds all state once; needsDecryption afterwards only reads it. A CAFD needs
 * decryption when any BTLD group containing it lacks an NCD for at least one of that group's
 * CAFDs.
 */
package com.torvatec.psdz.talexecutor.factory.facade;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

/**
 * Calculate whether a CAFD needs calculation.<br />
 * We assume that a CAFD needs calculation, if not all NCDs of it's BTLD were provided.<br />
 * 
 */
public class DetermineCafDecryptionNecessityBA {

    /**
     * Keyed by BTLD id; each ECU collects every CAFD requested under that BTLD together with its
     * NCD availability.
     */
    private final Map<SGBMID, ECU> ecus = new HashMap<>();
    
    /**
     * Constructor
     * 
     * @param pCafdBtldPairs
     * @param pNcdAvailableFor
     */
    public DetermineCafDecryptionNecessityBA(Collection<RequestNcd> pCafdBtldPairs, BiFunction<SGBMID, SGBMID, Boolean> pNcdAvailableFor) {
        // A repeated CAFD and BTLD pair is reset to FALSE by addCafd and then set again from the
        // function, so the last result for it wins.
        pCafdBtldPairs.stream().forEach(request -> {
            ECU ecu = ecus.get(request.getBtld());
            if (ecu == null) {
                ecu = new ECU(request.getBtld());
                ecus.put(request.getBtld(), ecu);
            }
            // addCafd has to come before setNcdAvailable, because setNcdAvailable throws
            // IllegalStateException for a CAFD the ECU does not hold yet.
            ecu.addCafd(request.getCafd());
            // The function's Boolean is stored as is; a null result would later fail with a
            // NullPointerException when needsCalculation unboxes it.
            ecu.setNcdAvailable(request.getCafd(), pNcdAvailableFor.apply(request.getBtld(), request.getCafd()));
        });
    }
    
    /**
     * Check if a CAFD needs to be calculated from NCD.
     */
    public boolean needsDecryption(SGBMID cafd) {
        // A CAFD that appears under no BTLD is reported as not needing decryption.
        boolean needsDecryption = false;
        for (ECU ecu : ecus.values()) {
            if (ecu.hasCafd(cafd)) {
                // Once one group says true, the short-circuit skips needsCalculation for the rest.
                // Example: CAFD c fully covered under b1 but sharing b2 with a CAFD lacking an NCD
                // gives true.
                needsDecryption = needsDecryption || ecu.needsCalculation(cafd);
            }
        }
        return needsDecryption;
    }
    
    /**
     * Inner, non-static class, so equals and hashCode also compare the enclosing instance.
     */
    private class ECU {

        private final SGBMID btldId;
        /**
         * Maps each CAFD of this BTLD to whether an NCD was provided for it.
         */
        private final Map<SGBMID, Boolean> ncdProvidedFor;

        /**
         * Constructor
         * 
         * @param pBtldId
         */
        public ECU(SGBMID pBtldId) {
            this.btldId = pBtldId;
            this.ncdProvidedFor = new HashMap<>();
        }

        /**
         * Constructor
         * 
         * @param pBtldId
         * @param pCafds
         */
        public ECU(SGBMID pBtldId, Set<SGBMID> pCafds) {
            this.btldId = pBtldId;
            this.ncdProvidedFor = new HashMap<>();
            // Every given CAFD starts as not provided.
            pCafds.stream().forEach(cafd -> ncdProvidedFor.put(cafd, Boolean.FALSE));
        }

        public SGBMID getBtld() {
            return this.btldId;
        }

        public boolean hasCafd(SGBMID cafd) {
            return this.ncdProvidedFor.keySet().contains(cafd);
        }

        public void addCafd(SGBMID cafd) {
            // Adding a CAFD that is already present resets its flag to FALSE.
            this.ncdProvidedFor.put(cafd, Boolean.FALSE);
        }

        public void setNcdAvailable(SGBMID cafd, Boolean ncdAvailable) {
            // Precondition: the CAFD must already be registered with this ECU; otherwise an
            // IllegalStateException names the CAFD and BTLD.
            if (this.ncdProvidedFor.keySet().contains(cafd)) {
                this.ncdProvidedFor.put(cafd, ncdAvailable);
            } else {
                throwIllegalState(cafd);
            }
        }

        /**
         * Determine if the provided NCDs are sufficient to calculate the CAFD
         */
        public boolean needsCalculation(SGBMID cafd) {
            // The check is done before the loop, so the map is known to be non-empty when the loop
            // runs.
            if (!this.ncdProvidedFor.containsKey(cafd)) {
                throwIllegalState(cafd);
            }
            boolean allNcdsProvided = true;
            // The whole BTLD is checked, not just the requested CAFD. Example: {c1=true, c2=false}
            // makes needsCalculation(c1) return true.
            for (Boolean b : this.ncdProvidedFor.values()) {
                allNcdsProvided = allNcdsProvided && b.booleanValue();
            }
            return !allNcdsProvided;
        }

        private void throwIllegalState(SGBMID cafd) {
            throw new IllegalStateException(MessageFormat.format("Cafd {0} does not belong to Btld {1}", cafd, this.btldId));
        }
        
        @Override
        public int hashCode() {
          final int prime = 31;
          int result = 1;
          // The enclosing instance is part of the hash, which matches its use in equals.
          result = prime * result + getOuterType().hashCode();
          result = prime * result + ((this.btldId == null) ? 0 : this.btldId.hashCode());
          result = prime * result + ((this.ncdProvidedFor == null) ? 0 : this.ncdProvidedFor.hashCode());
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
          ECU other = (ECU) obj;
          if (!getOuterType().equals(other.getOuterType()))
            return false;
          if (this.btldId == null) {
            if (other.btldId != null)
              return false;
          } else if (!this.btldId.equals(other.btldId))
            return false;
          if (this.ncdProvidedFor == null) {
            if (other.ncdProvidedFor != null)
              return false;
          } else if (!this.ncdProvidedFor.equals(other.ncdProvidedFor))
            return false;
          return true;
        }
    
        private DetermineCafDecryptionNecessityBA getOuterType() {
          return DetermineCafDecryptionNecessityBA.this;
        }
        
        @Override
        public String toString() {
          StringBuilder builder = new StringBuilder();
          builder.append("ECU [btldId=");
          builder.append(this.btldId);
          builder.append(", ncdProvidedFor=");
          builder.append(this.ncdProvidedFor);
          builder.append("]");
          return builder.toString();
        }

    }

}
