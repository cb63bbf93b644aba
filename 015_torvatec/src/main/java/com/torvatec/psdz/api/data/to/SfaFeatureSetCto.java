package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.securemodeandactivation.SfaParsingErrorEto;

import java.util.Set;

/**
 * The SFA feature set of an order: reference, format, vehicle state and its history, the ordered
 * and the actual features, and the errors met while parsing it.
 */
public class SfaFeatureSetCto {

    private final String mFeatureSetReference;

    private final String mFormatVersion;

    private final SfaVehicleStateCto mVehicleState;

    private final Set<SfaVehicleStateHistoryCto> mStatusHistory;

    private final Set<OrderSfaCto> mFeatures;

    private final Set<OrderSfaCto> mActualFeatures;

    private final Set<SfaParsingErrorEto> mParsingErrors;

    public SfaFeatureSetCto(final String pFeatureSetReference, final String pFormatVersion,
            final SfaVehicleStateCto pVehicleState, final Set<SfaVehicleStateHistoryCto> pStatusHistory,
            final Set<OrderSfaCto> pFeatures, final Set<OrderSfaCto> pActualFeatures,
            final Set<SfaParsingErrorEto> pParsingErrors) {
        mFeatureSetReference = pFeatureSetReference;
        mFormatVersion = pFormatVersion;
        mVehicleState = pVehicleState;
        mStatusHistory = pStatusHistory;
        mFeatures = pFeatures;
        mActualFeatures = pActualFeatures;
        mParsingErrors = pParsingErrors;
    }
}
