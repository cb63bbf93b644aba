package com.torvatec.psdz.coding.coding1.data;

import com.torvatec.psdz.coding.coding1.data.caf.MemoryLayout;
import com.torvatec.psdz.coding.coding1.data.caf.NCD;

import java.util.ArrayList;
import java.util.List;

/**
 * A data group of a CAF with its functions, values as raw bytes, in the memory layout of its CAF.
 */
public class DataGroupInternal extends AbstractDataGroup<FunctionInternal> {
    private final List<FunctionInternal> mFunctions = new ArrayList<>();
    private MemoryLayout mMemoryLayout;

    public void addFunction(FunctionInternal pFunction) {
        mFunctions.add(pFunction);
    }

    public List<FunctionInternal> getFunctions() {
        return mFunctions;
    }

    public MemoryLayout getMemoryLayout() {
        return mMemoryLayout;
    }

    public void setMemoryLayout(MemoryLayout pMemoryLayout) {
        mMemoryLayout = pMemoryLayout;
    }

    /**
     * Reads the meaning of each function's value from the NCD.
     */
    public void makeFDL(NCD pNCD) {
        for (FunctionInternal function : mFunctions) {
            function.makeFDL(pNCD);
        }
    }
}
