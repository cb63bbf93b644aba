package com.torvatec.psdz.coding.coding1.data;

/**
 * Visits a CAF for one main series: the CAF, then each data group with its activating condition for that series,
 * each function of the group and each condition parameter of the function with its activating condition.
 * Every visit does nothing unless overridden.
 */
public abstract class MainSeriesSpecificCafVisitor {

    public void visit(CafExternal pCaf) {
    }

    public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {
    }

    public void visit(FunctionExternal pFunction) {
    }

    public void visit(AbstractConditionParameter pParameter, ActivatingCondition pCondition) {
    }
}
