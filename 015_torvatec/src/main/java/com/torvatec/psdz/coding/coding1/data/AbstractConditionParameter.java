/*
 * Base for a named condition parameter that keeps, for each main series, one activating condition
 * and one default expression, both in maps keyed by the series name. accept hands a visitor this
 * parameter together with the condition for one series, so conditions must be added before
 * visiting for the visitor to see them.
 */
package com.torvatec.psdz.coding.coding1.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractConditionParameter
{
    /**
     * Keyed by ActivatingCondition.getMainSeries(); a second condition for the same series
     * replaces the first.
     */
    private final Map<String, ActivatingCondition> mActivatingConditions = new HashMap<String, ActivatingCondition>();
    private String mComment;
    protected Map<String, String> mDefaults = new HashMap<String, String>();
    private String mName;
    private String mTestId;

    public void accept(MainSeriesSpecificCafVisitor pVisitor, String pMainSeries)
    {
        // The condition passed is null when none was added for pMainSeries.
        pVisitor.visit(this, getActivatingCondition(pMainSeries));
    }

    public void addActivatingCondition(ActivatingCondition pCondition)
    {
        this.mActivatingConditions.put(pCondition.getMainSeries(), pCondition);
    }

    public void addToDefaults(String pMainSeries, String pExpression)
    {
        this.mDefaults.put(pMainSeries, pExpression);
    }

    public ActivatingCondition getActivatingCondition(String pMainSeries)
    {
        return this.mActivatingConditions.get(pMainSeries);
    }

    public List<ActivatingCondition> getActivatingConditions()
    {
        // A copy in HashMap order, so callers cannot change the stored conditions through it.
        return new ArrayList<ActivatingCondition>(this.mActivatingConditions.values());
    }

    public String getComment()
    {
        return this.mComment;
    }

    public String getDefaultExpressionForMainSeries(String pMainSeries)
    {
        // Returns null both when no entry exists and when the stored expression is itself null.
        if (this.mDefaults.containsKey(pMainSeries))
        {
            return this.mDefaults.get(pMainSeries);
        }
        return null;
    }

    public Map<String, String> getDefaults()
    {
        // The live map; changes made by the caller alter this parameter's defaults.
        return this.mDefaults;
    }

    public String getName()
    {
        return this.mName;
    }

    public String getTestId()
    {
        return this.mTestId;
    }

    public void setComment(String pComment)
    {
        this.mComment = pComment;
    }

    public void setDefaults(Map<String, String> pDefaults)
    {
        // Stores the given map itself, not a copy.
        this.mDefaults = pDefaults;
    }

    public void setName(String pName)
    {
        this.mName = pName;
    }

    public void setTestId(String pTestId)
    {
        this.mTestId = pTestId;
    }
}
