/*
 * Transfer action for deploying software, extended by a list of address range filters and an
 * optional old SGBMID. The presence of the old SGBMID marks the action as diff-programmable. Both
 * the new SGBMID, set through setSGBMID, and the old one must name software, that is process class
 * PC_SWFL or PC_SWFF. Neither setter accepts null.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.util.BaseList;

import java.util.List;

@SuppressWarnings("serial")
public class SWDeployTA extends TA {

    /**
     * Immutable address range: its fields are set only in the constructor, so instances can be
     * shared between copies.
     */
    public static class Filter {

        private long mStart;

        private long mEnd;

        /**
         * Accepts 0 <= start <= end; a start equal to the end is allowed, so a range such as
         * (0x100, 0x100) passes.
         */
        public Filter(long pStart, long pEnd) {
            if (pStart < 0) {
                throw new PSdZArgumentException("L_2_2", 272, "start address must be >= 0", -1);
            } else if (pStart > pEnd) {
                throw new PSdZArgumentException("L_2_2", 273, "start address must be > end address", -1);
            }

            this.mStart = pStart;
            this.mEnd = pEnd;
        }

        public long getStart() {
            return mStart;
        }

        public long getEnd() {
            return mEnd;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Filter)) return false;

            final Filter filter = (Filter) o;

            if (mEnd != filter.mEnd) return false;
            if (mStart != filter.mStart) return false;

            return true;
        }

        /**
         * Computes 29 * start + end as a long and truncates it to int; for start 4096 and end 8191
         * that is 118784 + 8191 = 126975. Equal filters give equal hashes, which matches equals.
         */
        @Override
        public int hashCode() {
            long result = mStart;
            result = 29 * result + mEnd;
            return (int) result;
        }
    }

    /**
     * Checked list that rejects any element that is not a Filter, so adding through getFilters()
     * enforces the element type.
     */
    private static class FilterList extends BaseList {

        @Override
        protected void checkElement(Object element) {
            if (!(element instanceof Filter)) {
                throw new PSdZArgumentException("L_2_2", 274, element + " is not a Filter", -1, null,
                    String.valueOf(element));
            }
        }
    }

    private List mFilters = new FilterList();

    private SGBMID mOldSGBMID;

    public SWDeployTA() {}

    /**
     * Filters are shared by reference, which is harmless because Filter is immutable, while the
     * old SGBMID is copied. The new SGBMID comes from copyTAData in TA, which assigns it without
     * the software process-class check.
     */
    public SWDeployTA(SWDeployTA pSWDeployTA) {
        super(pSWDeployTA);

        final int n = pSWDeployTA.mFilters.size();
        for (int i = 0; i < n; i++) {
            final Filter filter = (Filter) pSWDeployTA.mFilters.get(i);
            this.mFilters.add(filter);
        }
        this.mOldSGBMID = pSWDeployTA.mOldSGBMID == null ? null : new SGBMID(pSWDeployTA.mOldSGBMID);
    }

    public List getFilters() {
        return mFilters;
    }

    public void clearFilters() {
        this.mFilters.clear();
    }

    /**
     * @return old SGBMID, or null if no old SGBMID
     */
    public SGBMID getOldSGBMID() {
        return mOldSGBMID;
    }

    public void setOldSGBMID(SGBMID pOldSGBMID) {
        checkSGBMID(pOldSGBMID);

        this.mOldSGBMID = pOldSGBMID;
    }

    public boolean isDiffProgrammable() {
        return mOldSGBMID != null;
    }

    public void setSGBMID(SGBMID pSGBMID) {
        checkSGBMID(pSGBMID);

        super.setSGBMID(pSGBMID);
    }

    private void checkSGBMID(SGBMID pSGBMID) {
        if (pSGBMID == null) {
            throw new PSdZArgumentException("L_2_1", 201, "SGBMID must not be null", -1);
        } else if (pSGBMID.getProcessClass() != ProcessClass.PC_SWFL
                && pSGBMID.getProcessClass() != ProcessClass.PC_SWFF) {
            throw new PSdZArgumentException("L_2_2", 271, "SGBMID " + pSGBMID + " is not a Software", -1, null,
                String.valueOf(pSGBMID));
        }
    }
}
