/*
 * Holds an ECU memory layout: an address size and a list of segmentation lines. Each line gives a
 * block size, a start address and a segment count, and these are range-checked when set. The line
 * list is a private list type whose element check rejects anything that is not a Line.
 * setSegmentationLines replaces that list's contents in place rather than swapping the list.
 */
package com.torvatec.psdz.api.data.ecu;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.util.BaseList;

import java.util.List;

public class ECUMemoryLayout {

    /**
     * Not validated, and stays 0 until setAddressSize is called.
     */
    private int mAddressSize;
    private List mSegmentationLines;

    public ECUMemoryLayout() {
        mSegmentationLines = new SegmentationLineList();
    }

    public int getAddressSize() {
        return mAddressSize;
    }
    public void setAddressSize(int pAddressSize) {
        this.mAddressSize = pAddressSize;
    }
    /**
     * Returns the held list itself, so changes a caller makes to it change this layout.
     */
    public List getSegmentationLines() {
        return mSegmentationLines;
    }
    public void setSegmentationLines(List pSegmentationLines) {
        if (pSegmentationLines == null) {
            throw new PSdZArgumentException("L_2_1", 177, "segmentation line list must not be null", -1);
        }
        // Filling a separate list before clearing leaves the held list untouched if this first
        // addAll throws. It also keeps the same list object, so references earlier taken from
        // getSegmentationLines see the new lines.
        List lines = new SegmentationLineList();
        lines.addAll(pSegmentationLines);
        mSegmentationLines.clear();
        mSegmentationLines.addAll(lines);
    }

    public static class Line {

        private long mBlockSize;
        private long mStartAddress;
        private long mNoOfSegments;

        public Line(long pBlockSize, long pStartAddress, long pNoOfSegments) {
            // Going through the setters applies the same range checks to a new line as to later
            // updates.
            setBlockSize(pBlockSize);
            setStartAddress(pStartAddress);
            setNoOfSegments(pNoOfSegments);
        }
        public long getBlockSize() {
            return mBlockSize;
        }
        public void setBlockSize(long pBlockSize) {
            if (pBlockSize <= 0L) {
                throw new PSdZArgumentException("L_2_2", 178, "blocksize must be positive", -1);
            }
            this.mBlockSize = pBlockSize;
        }
        public long getStartAddress() {
            return mStartAddress;
        }
        public void setStartAddress(long pStartAddress) {
            if (pStartAddress < 0L) {
                throw new PSdZArgumentException("L_2_2", 179, "startAddress must not be negative", -1);
            }
            this.mStartAddress = pStartAddress;
        }
        public long getNoOfSegments() {
            return mNoOfSegments;
        }
        public void setNoOfSegments(long pNoOfSegments) {
            if (pNoOfSegments <= 0L) {
                throw new PSdZArgumentException("L_2_2", 180, "noOfSegments must be positive", -1);
            }
            mNoOfSegments = pNoOfSegments;
        }

    }

    private static class SegmentationLineList extends BaseList {

        protected void checkElement(Object element) {
            // A null element also fails instanceof and is rejected with the same error.
            if (!(element instanceof Line)) {
                throw new PSdZArgumentException("L_2_2", 181,
                    (new StringBuffer()).append(element).append(" is not a ECUMemoryLayout.Line").toString(), -1,
                    null, String.valueOf(element));
            } else {
                return;
            }
        }

    }

}
