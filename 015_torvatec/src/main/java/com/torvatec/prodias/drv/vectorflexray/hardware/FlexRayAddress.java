package com.torvatec.prodias.drv.vectorflexray.hardware;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class FlexRayAddress {

    @Getter
    private final int slotId;
    @Getter
    private final int cycleOffset;
    @Getter
    private final int cycleRepetition;

    /**
     * Constructor
     *
     * @param slotId           The slot ID.
     * @param cycleOffset      The cycle offset.
     * @param cycleRepetition  The cycle repetition.
     * @throws IllegalArgumentException An argument is not valid.
     */
    public FlexRayAddress(int slotId, int cycleOffset, int cycleRepetition) throws IllegalArgumentException {
        // Cycle numbers run from 0 to 63, so offset and repetition are checked against that range.
        if (slotId < 0) {
            throw new IllegalArgumentException("slotId must be zero or positive");
        }
        if (cycleOffset < 0 || cycleOffset > 63) {
            throw new IllegalArgumentException("cycleOffset must be 0-63");
        }
        switch (cycleRepetition) {
            case 1:
            case 2:
            case 4:
            case 8:
            case 16:
            case 32:
            case 64:
                break;
            default:
                throw new IllegalArgumentException("cycleRepetition must be 0, 1, 2, 4, 8, 16, 32 or 64");
        }
        // The offset must lie inside one repetition period, for example offset 3 with repetition
        // 4.
        if (cycleOffset >= cycleRepetition) {
            throw new IllegalArgumentException("cycleRepetition must be larger than cycleOffset");
        }
        this.slotId = slotId;
        this.cycleOffset = cycleOffset;
        this.cycleRepetition = cycleRepetition;
    }

    public String toShortString() {
        return slotId + ":" + cycleOffset + ":" + cycleRepetition;
    }

    /**
     * Calculate how often the target slot can be addressed.
     */
    public int calculatePossibleCyclesCount() {
        // Counts the cycles offset, offset+rep, ... that are no greater than 63. For example,
        // offset 2 with repetition 8 gives 61 / 8 + 1 = 8 cycles: 2, 10, ..., 58.
        return (63 - cycleOffset) / cycleRepetition + 1;
    }


    /**
     * Get a cycle from the possible values. Use an index less than the value from {@link #calculatePossibleCyclesCount()}.
     */
    public int getCycle(int index) throws IndexOutOfBoundsException {
        // Index i maps to cycleOffset + i * cycleRepetition. For example, offset 2, repetition 8
        // and index 3 give 26.
        if (index < 0) {
            throw new IndexOutOfBoundsException("Negative index is not allowed.");
        }
        if (index == 0) {
            return cycleOffset;
        }
        int result = cycleOffset + index * cycleRepetition;
        if (result > 63) {
            throw new IndexOutOfBoundsException("Index is out of range.");
        }
        return result;
    }
}
