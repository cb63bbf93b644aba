/*
 * Builds an NCD by walking a CAF with one of six visitors, chosen by the evaluation mode, using
 * expression values precomputed by an earlier stage. prepare must be called first to load that
 * map. The visit of the CAF itself then records the CAF and starts an empty NCD carrying the CAF's
 * OBD CRC32. In four of the six modes, each data group visit decides from its activating condition
 * whether the group is active. Functions of active groups are written from a default value, an FDL
 * interpretation, a precomputed expression or a condition parameter; in three modes, inactive
 * groups are filled by merging NCD data read from the vehicle.
 */
package com.torvatec.psdz.tasks.coding.ncd.internal.evaluation;

import com.torvatec.psdz.api.data.caf.MemoryLayout;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.tasks.coding.ncd.CafEvaluationMode;
import com.torvatec.psdz.tasks.coding.ncd.data.ActivatingCondition;
import com.torvatec.psdz.tasks.coding.ncd.data.CafExternal;
import com.torvatec.psdz.tasks.coding.ncd.data.ConditionParameterExternal;
import com.torvatec.psdz.tasks.coding.ncd.data.DataGroupExternal;
import com.torvatec.psdz.tasks.coding.ncd.data.FunctionExternal;
import com.torvatec.psdz.tasks.coding.ncd.data.MainSeriesSpecificCafVisitor;
import com.torvatec.psdz.tasks.coding.ncd.data.StorageInfo;
import com.google.common.annotations.VisibleForTesting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class CafEvaluatorSecondStage implements CafEvaluatorStage<NCD> {
    /**
     * Default mode: each function of an active group gets its default value, and inactive groups
     * are read from the vehicle.
     */
    private class DefaultModeVisitor extends MainSeriesSpecificCafVisitor {
        private DataGroupExternal mGroup;
        private boolean mGroupActive;

        public void visit(CafExternal pCaf) {
            CafEvaluatorSecondStage.this.startEvaluation(pCaf);
        }

        public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {
            this.mGroup = pGroup;
            // Reset before isActive so that, if it throws, the flag does not keep the previous
            // group's value.
            this.mGroupActive = false;
            this.mGroupActive = CafEvaluatorSecondStage.this.isActive(pCondition);
            if (!this.mGroupActive) {
                CafEvaluatorSecondStage.this.readNcdFromVehicle(pGroup);
            }
        }

        /**
         * Each function is written against the group last passed to the group visit.
         */
        public void visit(FunctionExternal pFunction) {
            if (this.mGroupActive) {
                CafEvaluatorSecondStage.this.generateNcdFromDefaultValue(this.mGroup, pFunction);
            }
        }
    }

    /**
     * Looks up precomputed expression results, keyed by expression text with string values; a
     * missing key is an error, not a default.
     */
    protected static class Expressions {
        private final Map<String, String> mExpressions = new HashMap<>();

        private void clear() {
            this.mExpressions.clear();
        }

        protected boolean getBoolean(String pExpression) {
            // Only "true", ignoring case, counts as true; any other precomputed string yields
            // false.
            return Boolean.parseBoolean(getValue(pExpression));
        }

        /**
         * Parses a hex string into values of one byte for ML_BYTE and two bytes for any other
         * layout. Under ML_BYTE, "0A1F" gives [10, 31]; under any other layout the same string
         * gives [2591]. "0A1" under ML_BYTE fails the length check, a non-hex character raises its
         * own error, and an empty string yields an empty array.
         */
        protected int[] getByteArray(String pExpression, MemoryLayout pMemoryLayout) {
            int sizePerValueInBytes = pMemoryLayout == MemoryLayout.ML_BYTE ? 1 : 2;
            int numCharsPerValue = sizePerValueInBytes * 2;
            String value = getValue(pExpression);
            if (value.length() % numCharsPerValue != 0) {
                throw new PSdZStateException(
                        PSdZErrorCodes.EXPRESSION__EVALUATED_TO_A_WRONG_SIZED_VALUE__,
                        new Object[] { pExpression, value });
            }
            try {
                int[] values = new int[(value.length() / numCharsPerValue)];
                for (int i = 0; i < value.length() / numCharsPerValue; i++) {
                    values[i] = Integer.parseInt(value.substring(numCharsPerValue * i, numCharsPerValue * (i + 1)), 16);
                }
                return values;
            } catch (NumberFormatException e) {
                throw new PSdZStateException(PSdZErrorCodes.EXPRESSION__EVALUATED_TO_NON_HEX_VALUE__,
                        new Object[] { pExpression, value });
            }
        }

        private String getValue(String pExpression) {
            String value = this.mExpressions.get(pExpression);
            if (value != null) {
                return value;
            }
            throw new PSdZStateException(
                    PSdZErrorCodes.COULD_NOT_EVALUATE_CAF_VALUE_FOR_EXPRESSION__HAS_NOT_BEEN_PRE_COMPUTED,
                    new Object[] { pExpression });
        }

        @VisibleForTesting
        protected void put(String pExpression, String pValue) {
            this.mExpressions.put(pExpression, pValue);
        }

        private void putAll(Map<String, String> pPreComputedExpressions) {
            this.mExpressions.putAll(pPreComputedExpressions);
        }
    }

    /**
     * FDL mode: same as default mode, except that functions of active groups take their value from
     * their FDL interpretation.
     */
    private class FdlVisitor extends MainSeriesSpecificCafVisitor {
        private DataGroupExternal mGroup;
        private boolean mGroupActive;

        public void visit(CafExternal pCaf) {
            CafEvaluatorSecondStage.this.startEvaluation(pCaf);
        }

        public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {
            this.mGroup = pGroup;
            this.mGroupActive = false;
            this.mGroupActive = CafEvaluatorSecondStage.this.isActive(pCondition);
            if (!this.mGroupActive) {
                CafEvaluatorSecondStage.this.readNcdFromVehicle(pGroup);
            }
        }

        public void visit(FunctionExternal pFunction) {
            if (this.mGroupActive) {
                CafEvaluatorSecondStage.this.generateNcdFromFdl(this.mGroup, pFunction);
            }
        }
    }

    /**
     * FDL without FA: no condition is evaluated and nothing is read from the vehicle; every
     * function is written from its FDL interpretation.
     */
    private class FdlWithoutFaVisitor extends MainSeriesSpecificCafVisitor {
        private DataGroupExternal mGroup;

        public void visit(CafExternal pCaf) {
            CafEvaluatorSecondStage.this.startEvaluation(pCaf);
        }

        public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {
            this.mGroup = pGroup;
        }

        public void visit(FunctionExternal pFunction) {
            CafEvaluatorSecondStage.this.generateNcdFromFdl(this.mGroup, pFunction);
        }
    }

    /**
     * No-vehicle mode: functions of active groups come from expressions or condition parameters,
     * and inactive groups get no writes and no vehicle read.
     */
    private class NoVehicleVisitor extends MainSeriesSpecificCafVisitor {
        private DataGroupExternal mGroup;
        private boolean mGroupActive;

        public void visit(CafExternal pCaf) {
            CafEvaluatorSecondStage.this.startEvaluation(pCaf);
        }

        public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {
            this.mGroup = pGroup;
            this.mGroupActive = false;
            this.mGroupActive = CafEvaluatorSecondStage.this.isActive(pCondition);
        }

        public void visit(FunctionExternal pFunction) {
            if (this.mGroupActive) {
                CafEvaluatorSecondStage.this.generateNcdFromFunction(this.mGroup, pFunction);
            }
        }
    }

    /**
     * Special mode: ignores activating conditions and writes the default value of every function.
     */
    private class SpecialModeVisitor extends MainSeriesSpecificCafVisitor {
        private DataGroupExternal mGroup;

        public void visit(CafExternal pCaf) {
            CafEvaluatorSecondStage.this.startEvaluation(pCaf);
        }

        public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {
            this.mGroup = pGroup;
        }

        public void visit(FunctionExternal pFunction) {
            CafEvaluatorSecondStage.this.generateNcdFromDefaultValue(this.mGroup, pFunction);
        }
    }

    /**
     * With-vehicle mode: functions of active groups come from expressions or condition parameters,
     * and inactive groups are read from the vehicle.
     */
    private class WithVehicleVisitor extends MainSeriesSpecificCafVisitor {
        private DataGroupExternal mGroup;
        private boolean mGroupActive;

        public void visit(CafExternal pCaf) {
            CafEvaluatorSecondStage.this.startEvaluation(pCaf);
        }

        public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {
            this.mGroup = pGroup;
            this.mGroupActive = false;
            this.mGroupActive = CafEvaluatorSecondStage.this.isActive(pCondition);
            if (!this.mGroupActive) {
                CafEvaluatorSecondStage.this.readNcdFromVehicle(pGroup);
            }
        }

        public void visit(FunctionExternal pFunction) {
            if (this.mGroupActive) {
                CafEvaluatorSecondStage.this.generateNcdFromFunction(this.mGroup, pFunction);
            }
        }
    }

    private static final Logger sLogger = LoggerFactory.create();
    /**
     * startEvaluation sets this field and mNcd at the start of each walk; getResult returns null
     * until a walk has visited the CAF.
     */
    private CafExternal mCaf;
    /**
     * Selects the activating conditions of condition parameters and the default expressions of
     * functions.
     */
    private final String mMainSeries;
    private NCD mNcd;
    /**
     * Filled by prepare, which clears and refills it on every call.
     */
    private final Expressions mPreComputedExpression = new Expressions();
    private final NcdVehicleOperations mVehicleOperations;

    public CafEvaluatorSecondStage(NcdVehicleOperations pVehicleOperations, String pMainSeries) {
        this.mVehicleOperations = pVehicleOperations;
        this.mMainSeries = pMainSeries;
    }

    private static List<String> getNames(List<ConditionParameterExternal> pParameters) {
        List<String> names = new ArrayList<>();
        for (ConditionParameterExternal parameter : pParameters) {
            names.add(parameter.getName());
        }
        return names;
    }

    /**
     * Returns a new visitor on every call, so group state does not carry over from one walk to the
     * next.
     */
    public MainSeriesSpecificCafVisitor createVisitor(CafEvaluationMode pMode) {
        switch (pMode) {
            case DEFAULT:
                return new DefaultModeVisitor();
            case SPECIAL:
                return new SpecialModeVisitor();
            case FROM_FDL:
                return new FdlVisitor();
            case NO_VEHICLE:
                return new NoVehicleVisitor();
            case WITH_VEHICLE:
                return new WithVehicleVisitor();
            case FROM_FDL_WITHOUT_FA:
                return new FdlWithoutFaVisitor();
            default:
                throw new IllegalStateException("unsupported ncd generation mode: ");
        }
    }

    /**
     * A non-empty function default is written with the function's mask and OBD flag; an empty one
     * falls back to the CAF-wide default value.
     */
    private void generateNcdFromDefaultValue(DataGroupExternal pGroup, FunctionExternal pFunction) {
        int[] defaultFunctionValues = pFunction.getDefaultValue();
        if (defaultFunctionValues.length > 0) {
            writeMaskedValueArrayToNcd(pGroup, pFunction, defaultFunctionValues, pFunction.isIsOBDRelevant());
        } else {
            writeDefaultValueToNcd(pGroup, pFunction);
        }
    }

    private void generateNcdFromFdl(DataGroupExternal pGroup, FunctionExternal pFunction) {
        // A function without an FDL interpretation fails with a data-category error.
        if (pFunction.isFDL()) {
            int[] value = pFunction.getInterpretation().getValue();
            writeMaskedValueArrayToNcd(pGroup, pFunction, value, pFunction.isIsOBDRelevant());
            return;
        }
        throw new PSdZStateException(
                PSdZErrorCodes.TRYING_TO_GENERATE_NCD_FROM_FDL_BUT_INTERPRETATION_OF_FUNCTION_IS_NOT_PRESENT_IN_CAF,
                new ExecutionContext(ContextCategory.DATA));
    }

    /**
     * Picks the value in this order: the precomputed expression if the function has one, else the
     * single active condition parameter, else the function's default expression for the main
     * series. Two or more active parameters fail with their names, and a missing default
     * expression also fails.
     */
    private void generateNcdFromFunction(DataGroupExternal pGroup, FunctionExternal pFunction) {
        if (pFunction.hasExpression()) {
            int[] values = getValue(pFunction);
            writeMaskedValueArrayToNcd(pGroup, pFunction, values, pFunction.isIsOBDRelevant());
            return;
        }
        List<ConditionParameterExternal> parameters = selectActiveParameters(pFunction);
        if (parameters.size() == 1) {
            writeMaskedValueArrayToNcd(pGroup, pFunction, parameters.get(0).getValue(), pFunction.isIsOBDRelevant());
        } else if (parameters.size() != 0) {
            throw new PSdZStateException(PSdZErrorCodes.MORE_THAN_ONE_CONDITION_PARAMETER_IS_ACTIVE__,
                    new Object[] { getNames(parameters) });
        } else {
            // null means the CAF gives this function no default for the main series.
            int[] bytesFromDefaultValue = pFunction.getDefaultExpressionForMainSeries(this.mMainSeries);
            if (bytesFromDefaultValue == null) {
                sLogger.log(Level.DEBUG,
                        "No active condition parameter was found. Evaluator failed to obtain a default condition for function " + pFunction
                                .getName());
                throw new PSdZStateException(PSdZErrorCodes.THERE_IS_NO_ACTIVE_CONDITION_PARAMETER);
            }
            sLogger.log(Level.DEBUG,
                    "No active condition parameter was found, using default condition: " + Arrays.toString(bytesFromDefaultValue) + " for function: " + pFunction
                            .getName());
            writeMaskedValueArrayToNcd(pGroup, pFunction, bytesFromDefaultValue, pFunction.isIsOBDRelevant());
        }
    }

    public NCD getResult() {
        return this.mNcd;
    }

    private int[] getValue(FunctionExternal pFunction) {
        // The expression result is decoded with the CAF's memory layout, so startEvaluation must
        // already have set mCaf.
        return this.mPreComputedExpression.getByteArray(pFunction.getExpression(), this.mCaf.getMemoryLayout());
    }

    private boolean isActive(ActivatingCondition pCondition) {
        // A missing condition counts as inactive, so a group without a condition is treated like
        // one whose expression is false.
        if (pCondition != null) {
            return this.mPreComputedExpression.getBoolean(pCondition.getExpression());
        }
        return false;
    }

    public void prepare(Object pInput) {
        setPreComputedExpressions(pInput);
    }

    private void readNcdFromVehicle(DataGroupExternal pGroup) {
        // Merges the data the vehicle operations return for this group into the NCD being built.
        this.mNcd.merge(this.mVehicleOperations.requestNcd(this.mCaf, pGroup));
    }

    /**
     * Collects the parameters whose activating condition for the main series evaluates to true,
     * plus those that have neither activating conditions nor defaults. The result keeps the order
     * of the function's parameter list, and generateNcdFromFunction accepts it only with exactly
     * one entry.
     */
    private List<ConditionParameterExternal> selectActiveParameters(FunctionExternal pFunction) {
        int sizeActivatinConditions;
        List<ConditionParameterExternal> parameters = new ArrayList<>();
        for (ConditionParameterExternal parameter : pFunction.getConditionParameters()) {
            if (isActive(parameter.getActivatingCondition(this.mMainSeries))) {
                parameters.add(parameter);
            }
            // sizeActivatinConditions and sizeDefaults act as flags: 1 when their list is empty,
            // otherwise 0.
            if (parameter.getActivatingConditions().size() == 0) {
                sizeActivatinConditions = 1;
            } else {
                sizeActivatinConditions = 0;
            }
            if (sizeActivatinConditions != 0) {
                int sizeDefaults = 0;
                if (parameter.getDefaults().size() == 0) {
                    sizeDefaults = 1;
                }
                if (sizeDefaults != 0) {
                    parameters.add(parameter);
                }
            }
        }
        return parameters;
    }

    private void setPreComputedExpressions(Object pPreComputedExpressions) {
        // Clearing first keeps an earlier evaluation's results from answering this one; null or
        // any other non-Map input is rejected.
        if (pPreComputedExpressions instanceof Map) {
            this.mPreComputedExpression.clear();
            this.mPreComputedExpression.putAll((Map) pPreComputedExpressions);
            return;
        }
        throw new PSdZArgumentException(PSdZErrorCodes.EXPECTED_INPUT_OF_TYPE_JAVA_UTIL_MAP);
    }

    /**
     * Each visitor calls this from its CAF visit, before any group or function, so every walk
     * starts from a new empty NCD carrying the CAF's OBD CRC32.
     */
    private void startEvaluation(CafExternal pCaf) {
        this.mCaf = pCaf;
        this.mNcd = pCaf.createEmptyNcd();
        this.mNcd.setOBDCRC32(pCaf.getOBDCRC32());
    }

    private void writeDefaultValueToNcd(DataGroupExternal pGroup, StorageInfo pStorageInfo) {
        int blockAddress = pGroup.getBlockAddress();
        // Writes the CAF-level default value at the function's storage location within the group's
        // block.
        NcdOperations.writeDefaultValueToNcd(this.mNcd, blockAddress, pStorageInfo, this.mCaf.getDefaultValue());
    }

    /**
     * Addresses the NCD by the group's block address plus the function's storage info, and passes
     * on whether the value is OBD relevant.
     */
    private void writeMaskedValueArrayToNcd(DataGroupExternal pGroup, StorageInfo pStorageInfo, int[] pValues, boolean pIsOBDRelevant) {
        int blockAddress = pGroup.getBlockAddress();
        NcdOperations.writeMaskedValueArrayToNcd(this.mNcd, blockAddress, pStorageInfo, pValues, pIsOBDRelevant);
    }
}
