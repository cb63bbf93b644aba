/*
 * Turns a CAF into an NCD by walking it with one of six visitors, chosen by evaluation mode.
 * prepare must run first. It loads the precomputed expression results that every condition and
 * calculated value is looked up in. When a connection is given, it also fetches the NCD job
 * service used to read data groups back from the ECU. The CAF visit then creates the empty NCD
 * that all later group and function visits write into, and getResult returns that object. For each
 * group, the visitor decides whether its functions are written from default values, FDL
 * interpretations, evaluated expressions or condition parameters, or whether the whole group is
 * read from the vehicle instead.
 */
package com.torvatec.psdz.coding.coding1.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.coding.coding1.data.ActivatingCondition;
import com.torvatec.psdz.coding.coding1.data.CafExternal;
import com.torvatec.psdz.coding.coding1.data.ConditionParameterExternal;
import com.torvatec.psdz.coding.coding1.data.DataGroupExternal;
import com.torvatec.psdz.coding.coding1.data.FunctionExternal;
import com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor;
import com.torvatec.psdz.coding.coding1.data.StorageInfo;
import com.torvatec.psdz.coding.coding1.data.caf.MemoryLayout;
import com.torvatec.psdz.coding.coding1.data.caf.NCD;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Holds per-run state: mCaf and mNcd are replaced on each CAF visit and the expression table on
 * each prepare, so these calls set up a fresh evaluation on the same instance.
 */
public class CafEvaluatorSecondStage implements CafEvaluatorStage<NCD> {
    private static final Logger sLogger = LoggerFactory.create();
    private CafExternal mCaf;
    private final String mMainSeries;
    /**
     * Null until the CAF itself has been visited; every generate and vehicle-read step then writes
     * into it.
     */
    private NCD mNcd;
    private final Expressions mPreComputedExpression = new Expressions();
    /**
     * Stays null when prepare got no connection, and any later vehicle read then fails with
     * REQUEST_NCD_FAILED_WITHOUT_CONNECTION.
     */
    private NcdJobs mNcdJobs;
    private ECUIdentifier mEcuId;

    public CafEvaluatorSecondStage(String pMainSeries) {
        this.mMainSeries = pMainSeries;
    }

    /**
     * Collects parameter names in list order, for the error raised when more than one condition
     * parameter is active.
     */
    private static List<String> getNames(List<ConditionParameterExternal> pParameters) {
        List<String> names = new ArrayList<>();
        for (ConditionParameterExternal parameter : pParameters) {
            names.add(parameter.getName());
        }
        return names;
    }

    @Override // com.torvatec.psdz.coding.coding1.ba.impl.CafEvaluatorStage
    public MainSeriesSpecificCafVisitor createVisitor(CafEvaluationMode pMode) {
        // NO_VEHICLE and NCD share one visitor; any mode not listed ends in an
        // IllegalStateException.
        switch (pMode) {
            case DEFAULT:
                return new DefaultModeVisitor();
            case SPECIAL:
                return new SpecialModeVisitor();
            case FROM_FDL:
                return new FdlVisitor();
            case NO_VEHICLE:
            case NCD:
                return new NoVehicleVisitor();
            case WITH_VEHICLE:
                return new WithVehicleVisitor();
            case FROM_FDL_WITHOUT_FA:
                return new FdlWithoutFaVisitor();
            default:
                throw new IllegalStateException("unsupported ncd generation mode: ");
        }
    }

    @Override // com.torvatec.psdz.coding.coding1.ba.impl.CafEvaluatorStage
    public void prepare(Map<String, String> pInput, ConnectionInternal pConnection, ECUIdentifier pEcuId) {
        // Expressions load even without a connection, so offline modes need only the map; a null
        // map throws PSdZArgumentException before the connection is looked at.
        setPreComputedExpressions(pInput);
        // Without a connection, mNcdJobs and mEcuId keep whatever values an earlier prepare gave
        // them.
        if (pConnection != null) {
            mNcdJobs = Registry.getInstance().get(NcdJobs.class, pConnection.getConnectionSessionData());
            mEcuId = pEcuId;
        }
    }

    @Override // com.torvatec.psdz.coding.coding1.ba.impl.CafEvaluatorStage
    public NCD getResult() {
        return mNcd;
    }

    /**
     * Active groups get each function's default value. An inactive group, including one with no
     * activating condition, is read from the vehicle instead of being generated.
     */
    private class DefaultModeVisitor extends MainSeriesSpecificCafVisitor {
        private DataGroupExternal mGroup;
        private boolean mGroupActive;

        private DefaultModeVisitor() {
        }

        @Override // com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor
        public void visit(CafExternal pCaf) {
            startEvaluation(pCaf);
        }

        @Override // com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor
        public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {
            this.mGroup = pGroup;
            this.mGroupActive = false;
            // Functions visited next are written only while this flag is true, so each group visit
            // has to come before the visits of its functions.
            this.mGroupActive = CafEvaluatorSecondStage.this.isActive(pCondition);
            if (!this.mGroupActive) {
                CafEvaluatorSecondStage.this.readNcdFromVehicle(pGroup);
            }
        }

        @Override // com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor
        public void visit(FunctionExternal pFunction) {
            if (this.mGroupActive) {
                CafEvaluatorSecondStage.this.generateNcdFromDefaultValue(this.mGroup, pFunction);
            }
        }
    }

    /**
     * Works like the default mode, except that active groups take each function's FDL
     * interpretation value, and a function without FDL aborts the run.
     */
    private class FdlVisitor extends MainSeriesSpecificCafVisitor {
        private DataGroupExternal mGroup;
        private boolean mGroupActive;

        private FdlVisitor() {
        }

        @Override // com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor
        public void visit(CafExternal pCaf) {
            startEvaluation(pCaf);
        }

        @Override // com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor
        public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {
            this.mGroup = pGroup;
            this.mGroupActive = false;
            this.mGroupActive = CafEvaluatorSecondStage.this.isActive(pCondition);
            if (!this.mGroupActive) {
                CafEvaluatorSecondStage.this.readNcdFromVehicle(pGroup);
            }
        }

        @Override // com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor
        public void visit(FunctionExternal pFunction) {
            if (this.mGroupActive) {
                CafEvaluatorSecondStage.this.generateNcdFromFdl(this.mGroup, pFunction);
            }
        }
    }

    /**
     * Ignores activating conditions entirely: every function of every group is written from its
     * FDL interpretation, and nothing is read from the vehicle.
     */
    private class FdlWithoutFaVisitor extends MainSeriesSpecificCafVisitor {
        private DataGroupExternal mGroup;

        private FdlWithoutFaVisitor() {
        }

        @Override // com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor
        public void visit(CafExternal pCaf) {
            startEvaluation(pCaf);
        }

        @Override // com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor
        public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {
            this.mGroup = pGroup;
        }

        @Override // com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor
        public void visit(FunctionExternal pFunction) {
            CafEvaluatorSecondStage.this.generateNcdFromFdl(this.mGroup, pFunction);
        }
    }

    /**
     * Active groups are computed from expressions or condition parameters. Inactive groups are
     * neither written nor read, so they keep whatever the CAF's empty NCD held.
     */
    private class NoVehicleVisitor extends MainSeriesSpecificCafVisitor {
        private DataGroupExternal mGroup;
        private boolean mGroupActive;

        private NoVehicleVisitor() {
        }

        @Override // com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor
        public void visit(CafExternal pCaf) {
            startEvaluation(pCaf);
        }

        @Override // com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor
        public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {
            this.mGroup = pGroup;
            this.mGroupActive = false;
            this.mGroupActive = CafEvaluatorSecondStage.this.isActive(pCondition);
        }

        @Override // com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor
        public void visit(FunctionExternal pFunction) {
            if (this.mGroupActive) {
                CafEvaluatorSecondStage.this.generateNcdFromFunction(this.mGroup, pFunction);
            }
        }
    }

    /**
     * Writes default values for every function regardless of conditions and never contacts the
     * vehicle.
     */
    private class SpecialModeVisitor extends MainSeriesSpecificCafVisitor {
        private DataGroupExternal mGroup;

        private SpecialModeVisitor() {
        }

        @Override // com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor
        public void visit(CafExternal pCaf) {
            startEvaluation(pCaf);
        }

        @Override // com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor
        public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {
            this.mGroup = pGroup;
        }

        @Override // com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor
        public void visit(FunctionExternal pFunction) {
            CafEvaluatorSecondStage.this.generateNcdFromDefaultValue(this.mGroup, pFunction);
        }
    }

    /**
     * Uses the same function evaluation as NoVehicleVisitor, but fills inactive groups by reading
     * the ECU, which needs a connection from prepare.
     */
    private class WithVehicleVisitor extends MainSeriesSpecificCafVisitor {
        private DataGroupExternal mGroup;
        private boolean mGroupActive;

        private WithVehicleVisitor() {
        }

        @Override // com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor
        public void visit(CafExternal pCaf) {
            startEvaluation(pCaf);
        }

        @Override // com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor
        public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {
            this.mGroup = pGroup;
            this.mGroupActive = false;
            this.mGroupActive = CafEvaluatorSecondStage.this.isActive(pCondition);
            if (!this.mGroupActive) {
                CafEvaluatorSecondStage.this.readNcdFromVehicle(pGroup);
            }
        }

        @Override // com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor
        public void visit(FunctionExternal pFunction) {
            if (this.mGroupActive) {
                CafEvaluatorSecondStage.this.generateNcdFromFunction(this.mGroup, pFunction);
            }
        }
    }

    /**
     * A non-empty default array is written masked through the function's storage info; an empty
     * one falls back to the CAF-wide default value.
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
        // Only functions flagged as FDL carry an interpretation value; any other function stops
        // the evaluation with a state exception.
        if (pFunction.isFDL()) {
            int[] value = pFunction.getInterpretation().getValue();
            writeMaskedValueArrayToNcd(pGroup, pFunction, value, pFunction.isIsOBDRelevant());
            return;
        }
        throw new PSdZStateException(PSdZErrorCodes.TRYING_TO_GENERATE_NCD_FROM_FDL_BUT_INTERPRETATION_OF_FUNCTION_IS_NOT_PRESENT_IN_CAF, new ExecutionContext(ContextCategory.DATA));
    }

    /**
     * Sources are tried in order. A calculated expression wins. Otherwise exactly one active
     * condition parameter supplies the value, and two or more is an error naming them. With none,
     * the main series default expression is used, and the call fails if that is null.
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
            throw new PSdZStateException(PSdZErrorCodes.MORE_THAN_ONE_CONDITION_PARAMETER_IS_ACTIVE__, new Object[]{getNames(parameters)});
        } else {
            int[] bytesFromDefaultValue = pFunction.getDefaultExpressionForMainSeries(this.mMainSeries);
            if (bytesFromDefaultValue == null) {
                sLogger.log(Level.DEBUG, "No active condition parameter was found. Evaluator failed to obtain a default condition for function " + pFunction.getName());
                throw new PSdZStateException(PSdZErrorCodes.THERE_IS_NO_ACTIVE_CONDITION_PARAMETER);
            }
            sLogger.log(Level.DEBUG, "No active condition parameter was found, using default condition: " + Arrays.toString(bytesFromDefaultValue) + " for function: " + pFunction.getName());
            writeMaskedValueArrayToNcd(pGroup, pFunction, bytesFromDefaultValue, pFunction.isIsOBDRelevant());
        }
    }

    private int[] getValue(FunctionExternal pFunction) {
        // The calculated value is looked up as a hex string in the precomputed table and split
        // according to the CAF memory layout.
        return this.mPreComputedExpression.getByteArray(pFunction.getCalcValue(), this.mCaf.getMemoryLayout());
    }

    /**
     * A missing condition counts as inactive. Otherwise the precomputed result must exist, and it
     * counts as true only for the text true, in any letter case.
     */
    private boolean isActive(ActivatingCondition pCondition) {
        if (pCondition != null) {
            return this.mPreComputedExpression.getBoolean(pCondition.getExpression());
        }
        return false;
    }

    private void readNcdFromVehicle(DataGroupExternal pGroup) {
        // The vehicle's bytes for this group are merged into the NCD under construction.
        this.mNcd.merge(requestNcd(this.mCaf, pGroup));
    }

    private NCD requestNcd(CafExternal pCaf, DataGroupExternal pDataGroup) {
        if (this.mNcdJobs != null) {
            try {
                sLogger.debug("requestNcd started");
                // Asks the ECU for one block. The transport NCD holds a single entry at the
                // group's block address with a zeroed buffer of the group's unit count. The answer
                // is merged into an empty NCD shaped by the CAF layout and default value.
                NCD dataGroupToFillFromVehicle = createEmptyNcd(pCaf, pDataGroup);
                List<com.torvatec.psdz.api.data.caf.NCD.Coding1NcdEntry> userDataCoding1 = new ArrayList<>();
                userDataCoding1.add(new com.torvatec.psdz.api.data.caf.NCD.Coding1NcdEntry(pDataGroup.getBlockAddress(), new byte[pDataGroup.getUnits()], true));
                com.torvatec.psdz.api.data.caf.NCD ncdTransportObject = new com.torvatec.psdz.api.data.caf.NCD(userDataCoding1, "", "", new byte[0], new byte[0], "", 0, true, 0, false);
                com.torvatec.psdz.api.data.caf.NCD ncdRes = this.mNcdJobs.requestNCDfromECU1(this.mEcuId, ncdTransportObject, true);
                dataGroupToFillFromVehicle.merge(ncdRes);
                return dataGroupToFillFromVehicle;
            } finally {
                sLogger.debug("requestNcd finished");
            }
        } else {
            throw new PSdZStateException(PSdZErrorCodes.REQUEST_NCD_FAILED_WITHOUT_CONNECTION);
        }
    }

    private static NCD createEmptyNcd(CafExternal pCaf, DataGroupExternal pDataGroup) {
        NCD ncd = new NCD("", pCaf.getMemoryLayout(), pCaf.getDefaultValue(), 0, 0);
        // makeEmpty receives units - 1, so a group of 8 units passes 7 alongside the block
        // address.
        ncd.makeEmpty(pDataGroup.getBlockAddress(), pDataGroup.getUnits() - 1);
        return ncd;
    }

    /**
     * A parameter is chosen when its main series condition evaluates true. It is also chosen,
     * without any check, when it has neither activating conditions nor defaults.
     */
    private List<ConditionParameterExternal> selectActiveParameters(FunctionExternal pFunction) {
        List<ConditionParameterExternal> parameters = new ArrayList<>();
        for (ConditionParameterExternal parameter : pFunction.getConditionParameters()) {
            if (isActive(parameter.getActivatingCondition(this.mMainSeries))) {
                parameters.add(parameter);
            }
            if (parameter.getActivatingConditions().size() == 0 && parameter.getDefaults().size() == 0) {
                parameters.add(parameter);
            }
        }
        return parameters;
    }

    private void setPreComputedExpressions(Map<String, String> pPreComputedExpressions) {
        if (pPreComputedExpressions != null) {
            // Clearing first means each prepare replaces the previous expressions rather than
            // adding to them.
            this.mPreComputedExpression.clear();
            this.mPreComputedExpression.putAll(pPreComputedExpressions);
            return;
        }
        throw new PSdZArgumentException(PSdZErrorCodes.EXPECTED_INPUT_OF_TYPE_JAVA_UTIL_MAP);
    }

    private void startEvaluation(CafExternal pCaf) {
        this.mCaf = pCaf;
        // Every evaluation starts from the CAF's own empty NCD and carries over its OBD CRC32.
        this.mNcd = pCaf.createEmptyNcd();
        this.mNcd.setOBDCRC32(pCaf.getOBDCRC32());
    }

    /**
     * Both writers take the target block from the group and delegate to NcdOperations against the
     * current NCD.
     */
    private void writeDefaultValueToNcd(DataGroupExternal pGroup, StorageInfo pStorageInfo) {
        int blockAddress = pGroup.getBlockAddress();
        NcdOperations.writeDefaultValueToNcd(this.mNcd, blockAddress, pStorageInfo, this.mCaf.getDefaultValue());
    }

    private void writeMaskedValueArrayToNcd(DataGroupExternal pGroup, StorageInfo pStorageInfo, int[] values, boolean pIsOBDRelevant) {
        int blockAddress = pGroup.getBlockAddress();
        NcdOperations.writeMaskedValueArrayToNcd(this.mNcd, blockAddress, pStorageInfo, values, pIsOBDRelevant);
    }

    /**
     * Lookup table from expression text to its precomputed string result; an expression absent
     * from the table raises an error and is never evaluated here.
     */
    protected static class Expressions {
        private final Map<String, String> mExpressions = new HashMap<>();

        private void clear() {
            this.mExpressions.clear();
        }

        protected boolean getBoolean(String pExpression) {
            return Boolean.parseBoolean(getValue(pExpression));
        }

        protected int[] getByteArray(String pExpression, MemoryLayout pMemoryLayout) {
            // ML_BYTE means 2 hex characters per value and any other layout means 4. With the
            // value 0A1B, ML_BYTE gives [10, 27] and a word layout gives [2587]. A length that
            // does not divide by the chunk size throws, while an empty string yields an empty
            // array.
            int numBytes = pMemoryLayout == MemoryLayout.ML_BYTE ? 1 : 2;
            int numCharsPerValue = numBytes * 2;
            String value = getValue(pExpression);
            if (value.length() % numCharsPerValue != 0) {
                throw new PSdZStateException(PSdZErrorCodes.EXPRESSION__EVALUATED_TO_A_WRONG_SIZED_VALUE__, new Object[]{pExpression, value});
            }
            try {
                int[] values = new int[(value.length() / numCharsPerValue)];
                for (int i = 0; i < value.length() / numCharsPerValue; i++) {
                    values[i] = Integer.parseInt(value.substring(numCharsPerValue * i, numCharsPerValue * (i + 1)), 16);
                }
                return values;
            } catch (NumberFormatException e) {
                throw new PSdZStateException(PSdZErrorCodes.EXPRESSION__EVALUATED_TO_NON_HEX_VALUE__, new Object[]{pExpression, value});
            }
        }

        private String getValue(String pExpression) {
            String value = this.mExpressions.get(pExpression);
            if (value != null) {
                return value;
            }
            throw new PSdZStateException(PSdZErrorCodes.COULD_NOT_EVALUATE_CAF_VALUE_FOR_EXPRESSION__HAS_NOT_BEEN_PRE_COMPUTED, new Object[]{pExpression});
        }

        protected void put(String pExpression, String pValue) {
            this.mExpressions.put(pExpression, pValue);
        }

        private void putAll(Map<String, String> pPreComputedExpressions) {
            this.mExpressions.putAll(pPreComputedExpressions);
        }
    }
}
