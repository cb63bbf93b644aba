/*
 * First evaluation stage for a CAF. A mode-specific visitor walks the CAF and collects XPath
 * expressions into a shared list. getResult then evaluates them in one bulk call and returns a map
 * from expression text to result string. Conditions flagged as ODX jobs are not evaluated in the
 * modes that check for them; they are stored directly as "true". The list and the implicit values
 * belong to the stage and keep growing across walks until prepare clears them.
 */
package com.torvatec.psdz.tasks.coding.ncd.internal.evaluation;

import com.torvatec.psdz.tasks.coding.ncd.CafEvaluationMode;
import com.torvatec.psdz.tasks.coding.ncd.data.AbstractConditionParameter;
import com.torvatec.psdz.tasks.coding.ncd.data.ActivatingCondition;
import com.torvatec.psdz.tasks.coding.ncd.data.DataGroupExternal;
import com.torvatec.psdz.tasks.coding.ncd.data.FunctionExternal;
import com.torvatec.psdz.tasks.coding.ncd.data.MainSeriesSpecificCafVisitor;

import java.util.HashMap;
import java.util.Map;

public class CafEvaluatorFirstStage implements CafEvaluatorStage<Map<String, String>> {

    /**
     * Collects only the data group conditions, with no guard; functions and parameters add
     * nothing.
     */
    private class DefaultModeVisitor extends MainSeriesSpecificCafVisitor {

        @Override
        public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {
            mExpressionList.addExpression(pCondition.getExpression());
        }
    }

    private class FdlVisitor extends MainSeriesSpecificCafVisitor {

        @Override
        public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {
            mExpressionList.addExpression(pCondition.getExpression());
        }
    }

    /**
     * Collects nothing. It is static, so it cannot reach the stage's lists, and getResult only
     * returns what the evaluator gives for an empty list.
     */
    private static class FdlWithoutFaVisitor extends MainSeriesSpecificCafVisitor {

    }

    /**
     * Every non-ODX expression is guarded by the current group's condition unless that group is an
     * ODX job. It depends on a group being visited before that group's functions and parameters;
     * otherwise mGroupCondition is null.
     */
    private class NoVehicleVisitor extends MainSeriesSpecificCafVisitor {

        private ActivatingCondition mGroupCondition;

        private boolean mFunctionHasExpression;

        @Override
        public void visit(AbstractConditionParameter pParameter, ActivatingCondition pCondition) {
            if (pCondition == null) {
                return;
            }
            // Stays set from the last function visit, so all parameters that come after a function
            // with its own expression are skipped.
            if (mFunctionHasExpression) {
                return;
            }
            if (pCondition.isOdxJob()) {
                mImplicitTrueValues.put(pCondition.getExpression(), Boolean.TRUE.toString());
            } else if (mGroupCondition.isOdxJob()) {
                mExpressionList.addExpression(pCondition.getExpression());
            } else {
                mExpressionList.addExpressionWithCondition(pCondition.getExpression(), mGroupCondition.getExpression());
            }
        }

        @Override
        public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {
            mGroupCondition = pCondition;
            if (pCondition.isOdxJob()) {
                mImplicitTrueValues.put(pCondition.getExpression(), Boolean.TRUE.toString());
            } else {
                mExpressionList.addExpression(pCondition.getExpression());
            }
        }

        @Override
        public void visit(FunctionExternal pFunction) {
            // Saved for the parameter visits that follow, which skip their conditions while it is
            // true.
            mFunctionHasExpression = pFunction.hasExpression();
            if (mFunctionHasExpression) {
                if (mGroupCondition.isOdxJob()) {
                    mExpressionList.addExpression(pFunction.getExpression());
                } else {
                    mExpressionList.addExpressionWithCondition(pFunction.getExpression(),
                        mGroupCondition.getExpression());
                }
            }
        }
    }

    private static class SpecialModeVisitor extends MainSeriesSpecificCafVisitor {

    }

    /**
     * Sends every condition to XPath evaluation and marks none as implicitly true. Function and
     * parameter expressions are guarded by the current group condition, which a group visit must
     * have set first.
     */
    private class WithVehicleVisitor extends MainSeriesSpecificCafVisitor {

        private ActivatingCondition mGroupCondition;

        private boolean mFunctionHasExpression;

        @Override
        public void visit(AbstractConditionParameter pParameter, ActivatingCondition pCondition) {
            if (pCondition != null && !mFunctionHasExpression) {
                mExpressionList.addExpressionWithCondition(pCondition.getExpression(), mGroupCondition.getExpression());
            }
        }

        @Override
        public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {
            mGroupCondition = pCondition;
            mExpressionList.addExpression(pCondition.getExpression());
        }

        @Override
        public void visit(FunctionExternal pFunction) {
            mFunctionHasExpression = pFunction.hasExpression();
            if (mFunctionHasExpression) {
                mExpressionList.addExpressionWithCondition(pFunction.getExpression(), mGroupCondition.getExpression());
            }
        }
    }

    private final XPathExpressionList mExpressionList;

    private final XPathBulkEvaluator mXPathEvaluator;

    /**
     * Maps an ODX job expression to the string "true"; getResult merges it with the evaluated
     * expressions.
     */
    private final Map<String, String> mImplicitTrueValues;

    public CafEvaluatorFirstStage(XPathBulkEvaluator pXPathEvaluator) {
        mExpressionList = new XPathExpressionList();
        mImplicitTrueValues = new HashMap<String, String>();
        mXPathEvaluator = pXPathEvaluator;
    }

    @Override
    public MainSeriesSpecificCafVisitor createVisitor(CafEvaluationMode pMode) {
        // A null mode makes the enum switch throw a NullPointerException before any case is
        // reached.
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
            throw new IllegalStateException("unsupported ncd generation mode: " + pMode);
        }
    }

    @Override
    public Map<String, String> getResult() {
        Map<String, String> result = new HashMap<String, String>();
        result.putAll(mImplicitTrueValues);
        // Added after the implicit values, so an evaluated result replaces an implicit "true"
        // stored under the same expression.
        result.putAll(mXPathEvaluator.evaluate(mExpressionList));
        return result;
    }

    @Override
    public void prepare(Object pInput) {
        // The input is ignored. Clearing here keeps expressions from an earlier walk out of the
        // next result.
        mExpressionList.clear();
        mImplicitTrueValues.clear();
    }
}
