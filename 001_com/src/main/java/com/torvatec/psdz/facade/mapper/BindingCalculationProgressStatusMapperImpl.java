/*
 * Converts progress status constant by constant in both directions. Null maps to null, and each of
 * UNKNOWN_REQUEST_ID, RUNNING, SUCCESS and ERROR maps to the constant of the same name in the
 * other enum. Any other constant throws IllegalArgumentException.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingCalculationProgessStatusTo;
import com.torvatec.psdz.certificate.management.data.BindingCalculationProgressStatus;

public class BindingCalculationProgressStatusMapperImpl implements BindingCalculationProgressStatusMapper {

    @Override
    public BindingCalculationProgessStatusTo mapToExternal(BindingCalculationProgressStatus bindingCalculationInternal) {
        // The null check must come first, because switching on a null enum reference throws
        // NullPointerException.
        if ( bindingCalculationInternal == null ) {
            return null;
        }

        BindingCalculationProgessStatusTo bindingCalculationProgessStatusTo;

        // Matching is by name. For example, RUNNING becomes
        // BindingCalculationProgessStatusTo.RUNNING, and an internal constant missing from this
        // list reaches default.
        switch ( bindingCalculationInternal ) {
            case UNKNOWN_REQUEST_ID: bindingCalculationProgessStatusTo = BindingCalculationProgessStatusTo.UNKNOWN_REQUEST_ID;
                break;
            case RUNNING: bindingCalculationProgessStatusTo = BindingCalculationProgessStatusTo.RUNNING;
                break;
            case SUCCESS: bindingCalculationProgessStatusTo = BindingCalculationProgessStatusTo.SUCCESS;
                break;
            case ERROR: bindingCalculationProgessStatusTo = BindingCalculationProgessStatusTo.ERROR;
                break;
            // An unmatched constant throws here instead of returning null, so the caller sees the
            // gap as an exception.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + bindingCalculationInternal );
        }

        return bindingCalculationProgessStatusTo;
    }

    @Override
    public BindingCalculationProgressStatus mapToInternal(BindingCalculationProgessStatusTo bindingCalculationExternal) {
        // Null in gives null out here too, for the same reason as in mapToExternal.
        if ( bindingCalculationExternal == null ) {
            return null;
        }

        BindingCalculationProgressStatus bindingCalculationProgressStatus;

        // This switch mirrors mapToExternal. Both must list the same constants, or a status cannot
        // make a round trip.
        switch ( bindingCalculationExternal ) {
            case UNKNOWN_REQUEST_ID: bindingCalculationProgressStatus = BindingCalculationProgressStatus.UNKNOWN_REQUEST_ID;
                break;
            case RUNNING: bindingCalculationProgressStatus = BindingCalculationProgressStatus.RUNNING;
                break;
            case SUCCESS: bindingCalculationProgressStatus = BindingCalculationProgressStatus.SUCCESS;
                break;
            case ERROR: bindingCalculationProgressStatus = BindingCalculationProgressStatus.ERROR;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + bindingCalculationExternal );
        }

        return bindingCalculationProgressStatus;
    }
}
