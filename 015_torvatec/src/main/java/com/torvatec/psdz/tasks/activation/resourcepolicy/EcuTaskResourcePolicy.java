/*
 * Resource policy for a task bound to one ECU. It returns the identifier given at construction and
 * always reports the FLASH_TA channel category. It asks only for the ECU resource category.
 */
package com.torvatec.psdz.tasks.activation.resourcepolicy;

import com.torvatec.psdz.api.data.InterfaceChannelConfig;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;

public class EcuTaskResourcePolicy implements ResourcePolicy {

    private final ECUIdentifier mEcuIdentifier;

    public EcuTaskResourcePolicy(ECUIdentifier pEcuIdentifier) {
        mEcuIdentifier = pEcuIdentifier;
    }

    @Override
    public ECUIdentifier getEcuIdentifier() {
        return mEcuIdentifier;
    }

    @Override
    public InterfaceChannelConfig.TAChannelCategory getTAChannelCategory() {
        return InterfaceChannelConfig.TAChannelCategory.FLASH_TA;
    }

    @Override
    public boolean requiresResource(ResourceCategory pResourceCategory) {
        // Every category other than ECU yields false. A null argument throws NullPointerException,
        // because a switch on an enum dereferences it.
        switch (pResourceCategory) {
            case ECU:
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        return "EcuTaskResourcePolicy [mEcuIdentifier=" + mEcuIdentifier + "]";
    }
}
