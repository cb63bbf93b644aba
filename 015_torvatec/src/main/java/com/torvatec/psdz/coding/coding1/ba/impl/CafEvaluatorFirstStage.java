/*
 * First stage of CAF evaluation: a visitor chosen by mode walks the CAF and collects XPath
 * expressions, namely data group and parameter activating conditions and function calc values,
 * into one expression list, some paired with the enclosing group's condition. getResult then
 * evaluates the whole list in a single bulk call and merges the answers with expressions that are
 * taken as "true" without evaluation. The visitors are inner classes that write into this stage's
 * shared fields, so prepare must run before each traversal to clear entries left from a previous
 * CAF.
 */
package com.torvatec.psdz.coding.coding1.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.coding.coding1.data.AbstractConditionParameter;
import com.torvatec.psdz.coding.coding1.data.ActivatingCondition;
import com.torvatec.psdz.coding.coding1.data.DataGroupExternal;
import com.torvatec.psdz.coding.coding1.data.FunctionExternal;
import com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;

import java.util.HashMap;
import java.util.Map;

public class CafEvaluatorFirstStage implements CafEvaluatorStage<Map<String, String>> {
    private final XPathExpressionList mExpressionList;
    /**
     * Maps an expression to "true" for ODX job conditions in the no-vehicle modes, so those
     * conditions are never sent to the XPath evaluator.
     */
    private final Map<String, String> mImplicitTrueValues;

    private final XPathBulkEvaluator mXPathEvaluator;

    public CafEvaluatorFirstStage(XPathBulkEvaluator pXPathEvaluator) {
	mExpressionList = new XPathExpressionList();
	mImplicitTrueValues = new HashMap<>();
	mXPathEvaluator = pXPathEvaluator;
    }

    @Override
    public MainSeriesSpecificCafVisitor createVisitor(CafEvaluationMode pMode) {
	// NO_VEHICLE and NCD share one visitor; the SPECIAL and FROM_FDL_WITHOUT_FA visitors override
	// nothing and cannot reach this stage's fields, so they add no expressions.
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
	    throw new IllegalStateException("unsupported ncd generation mode: " + pMode);
	}
    }

    /**
     * Implicit values are put first, so if the bulk evaluator returns the same expression key, its
     * value replaces the implicit "true".
     */
    @Override
    public Map<String, String> getResult() {
	final Map<String, String> result = new HashMap<>();
	result.putAll(mImplicitTrueValues);
	result.putAll(mXPathEvaluator.evaluate(mExpressionList));
	return result;
    }

    @Override
    public void prepare(Map<String, String> pInput, ConnectionInternal pConnection, ECUIdentifier pEcuId) {
	// Both collections are emptied here; without this call expressions from the previous CAF would
	// be evaluated again and appear in the next result.
	mExpressionList.clear();
	mImplicitTrueValues.clear();
    }

    private class DefaultModeVisitor extends MainSeriesSpecificCafVisitor {
	@Override
	public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {
	    mExpressionList.addExpression(pCondition.getExpression());
	}
    }

    /**
     * Relies on each group being visited before its functions and parameters, since
     * mGroupCondition is read there; mFunctionHasExpression carries over from the last function,
     * so parameters of a function that has a calc value are skipped.
     */
    private class WithVehicleVisitor extends MainSeriesSpecificCafVisitor {
	private ActivatingCondition mGroupCondition;
	private boolean mFunctionHasExpression;

	@Override
	public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {
	    mGroupCondition = pCondition;
	    mExpressionList.addExpression(pCondition.getExpression());
	}

	@Override
	public void visit(FunctionExternal pFunction) {
	    mFunctionHasExpression = pFunction.hasExpression();
	    if (mFunctionHasExpression) {
		mExpressionList.addExpressionWithCondition(pFunction.getCalcValue(), mGroupCondition.getExpression());
	    }
	}

	@Override
	public void visit(AbstractConditionParameter pParameter, ActivatingCondition pCondition) {
	    // Parameters without an activating condition contribute nothing.
	    if (pCondition == null) {
		return;
	    }
	    if (mFunctionHasExpression) {
		return;
	    }
	    mExpressionList.addExpressionWithCondition(pCondition.getExpression(), mGroupCondition.getExpression());
	}
    }

    private class FdlVisitor extends MainSeriesSpecificCafVisitor {
	@Override
	public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {
	    mExpressionList.addExpression(pCondition.getExpression());
	}
    }

    private static class FdlWithoutFaVisitor extends MainSeriesSpecificCafVisitor {
    }

    /**
     * ODX job conditions are recorded as implicitly true instead of being evaluated, and when the
     * group is an ODX job its condition is left off the expressions added below it. Example: a
     * non-ODX parameter condition under an ODX job group is added alone, while under a plain group
     * it is added together with the group's expression.
     */
    private class NoVehicleVisitor extends MainSeriesSpecificCafVisitor {
	private ActivatingCondition mGroupCondition;
	private boolean mFunctionHasExpression;

	@Override
	public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {
	    mGroupCondition = pCondition;
	    if(mGroupCondition.isOdxJob()) {
		mImplicitTrueValues.put(pCondition.getExpression(), Boolean.TRUE.toString());
	    } else {
		mExpressionList.addExpression(pCondition.getExpression());
	    }
	}

	@Override
	public void visit(FunctionExternal pFunction) {
	    mFunctionHasExpression = pFunction.hasExpression();
	    if (mFunctionHasExpression) {
		if(mGroupCondition.isOdxJob()) {
		    mExpressionList.addExpression(pFunction.getCalcValue());
		} else {
		    mExpressionList.addExpressionWithCondition(pFunction.getCalcValue(), mGroupCondition.getExpression());
		}
	    }
	}

	@Override
	public void visit(AbstractConditionParameter pParameter, ActivatingCondition pCondition) {
	    if (pCondition == null) {
		return;
	    }
	    if (mFunctionHasExpression) {
		return;
	    }
	    // An ODX job parameter condition is taken as true even when its group condition is not,
	    // because this check runs first.
	    if(pCondition.isOdxJob()) {
		mImplicitTrueValues.put(pCondition.getExpression(), Boolean.TRUE.toString());
	    } else if(mGroupCondition.isOdxJob()) {
		mExpressionList.addExpression(pCondition.getExpression());
	    } else {
	    mExpressionList.addExpressionWithCondition(pCondition.getExpression(), mGroupCondition.getExpression());
	}
    }
    }

    /**
     * With no overrides, SPECIAL mode leaves the expression list empty, so getResult holds only
     * what the bulk evaluator returns for an empty list.
     */
    private static class SpecialModeVisitor extends MainSeriesSpecificCafVisitor {
    }
}
