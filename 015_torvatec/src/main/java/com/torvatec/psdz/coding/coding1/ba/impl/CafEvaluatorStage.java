package com.torvatec.psdz.coding.coding1.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;

import java.util.Map;

/**
 * One stage of the CAF evaluation: prepared with the results of the stage before, it visits the CAF and then
 * gives its result.
 */
public interface CafEvaluatorStage<T> {
    MainSeriesSpecificCafVisitor createVisitor(CafEvaluationMode pMode);

    void prepare(Map<String, String> pInput, ConnectionInternal pConnection, ECUIdentifier pEcuId);

    T getResult();
}
