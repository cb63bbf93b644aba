/*
 * Abstract base for one kind of transfer action group. It holds a list of TAs whose element type
 * each subclass checks through checkTA, plus an execution status that starts EXECUTABLE and an
 * optional execution time. Every add goes through a TAList, whether it comes through add(),
 * getTAs() or setTAs(), so the subclass check runs for each element.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.util.BaseList;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public abstract class TACategory {

    /**
     * Inner, non-static class, so each list can call checkTA on the category that owns it and pass
     * itself as the target list.
     */
    private class TAList extends BaseList {

        @Override
        protected void checkElement(Object element) {
            TACategory.this.checkTA(this, element);
        }
    }

    private List mTAs = new TAList();

    private ExecutionStatus mExecutionStatus = ExecutionStatus.EXECUTABLE;

    private ExecutionTimeType mExecutionTime;

    protected TACategory() {}

    /**
     * Deep copies each TA by reflection. It first looks for a public constructor whose single
     * parameter is exactly the TA's own class. If there is none, it creates the TA through its
     * public no-argument constructor and fills it with copyTAData. Any other failure, including a
     * rejected element, is wrapped in a PSdZStateException.
     */
    protected TACategory(TACategory pTACategory) {
        this();
        if (pTACategory == null) {
            throw new PSdZArgumentException("L_2_1", 56, "TACategory must not be null", -1);
        }

        try {
            final int n = pTACategory.mTAs.size();
            for (int i = 0; i < n; i++) {
                final TA ta = (TA) pTACategory.mTAs.get(i);
                TA newTA = null;
                try {
                    final Constructor c = ta.getClass().getConstructor(new Class[] {
                        ta.getClass()
                    });
                    newTA = (TA) c.newInstance(new Object[] {
                        ta
                    });
                } catch (NoSuchMethodException e) {
                    newTA = (TA) ta.getClass().newInstance();
                    newTA.copyTAData(ta);
                }
                this.add(newTA);
            }
        } catch (Exception e) {
            throw new PSdZStateException("C_2_3", 57, e.toString(), -1, e, e.toString());
        }
        // Status and execution time are copied only after every TA has been copied successfully.
        this.mExecutionStatus = pTACategory.mExecutionStatus;
        this.mExecutionTime = pTACategory.mExecutionTime;
    }

    public boolean isEmpty() {
        return mTAs.isEmpty();
    }

    public List getTAs() {
        return mTAs;
    }

    public void add(TA pTA) {
        this.mTAs.add(pTA);
    }

    public ExecutionStatus getStatus() {
        return mExecutionStatus;
    }

    /**
     * Stores a new checked list that copies the given list.
     */
    public void setTAs(List pTAs) {
        final List taList = new TAList();
        final int n = pTAs.size();
        for (int i = 0; i < n; i++) {
            taList.add(pTAs.get(i));
        }
        this.mTAs = taList;
    }

    public void setStatus(ExecutionStatus pExecutionStatus) {
        if (pExecutionStatus == null) {
            throw new PSdZArgumentException("L_2_1", 58, "ExecutionStatus must not be null", -1);
        }

        this.mExecutionStatus = pExecutionStatus;
    }

    public ExecutionTimeType getExecutionTime() {
        return mExecutionTime;
    }

    public void setExecutionTime(ExecutionTimeType pExecutionTime) {
        if (pExecutionTime == null) {
            throw new PSdZArgumentException("L_2_1", 728, "ExecutionTime must not be null", -1);
        }

        this.mExecutionTime = pExecutionTime;
    }

    /**
     * Checks whether the specified object may be added to the specified list.
     * 
     * @param pList
     *         the list the object is to be added
     * @param pObject
     *         the object to be added
     * @throws PSdZArgumentException
     *          if the object may not be added to the list
     */
    protected abstract void checkTA(List pList, Object pObject);
}
