package com.torvatec.psdz.coding.coding1.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A data group of a CAF with its functions, values as unsigned bytes.
 */
public class DataGroupExternal extends AbstractDataGroup<FunctionExternal> {
    private final List<FunctionExternal> mFunctions = new ArrayList<>();

    /**
     * The group is visited with its condition for the series, then each function in list order.
     */
    public void accept(MainSeriesSpecificCafVisitor pVisitor, String pMainSeries) {
        pVisitor.visit(this, getActivatingCondition(pMainSeries));
        for (FunctionExternal function : mFunctions) {
            function.accept(pVisitor, pMainSeries);
        }
    }

    public void addFunction(FunctionExternal pFunction) {
        mFunctions.add(pFunction);
    }

    public List<FunctionExternal> getFunctions() {
        return mFunctions;
    }
}
