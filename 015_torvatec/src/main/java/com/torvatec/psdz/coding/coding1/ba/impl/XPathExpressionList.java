package com.torvatec.psdz.coding.coding1.ba.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The distinct XPath expressions of a CAF, per condition, each with a number, and for some the number of the condition that must
 * hold before it is evaluated.
 */
public class XPathExpressionList {

    /**
     * One expression; its condition is -1 when it has none.
     */
    public static final class Entry {
        private final int mId;
        private final String mExpression;
        private final int mConditionId;

        Entry(int pId, String pExpression, int pConditionId) {
            mId = pId;
            mExpression = pExpression;
            mConditionId = pConditionId;
        }

        public int getId() {
            return mId;
        }

        public String getExpression() {
            return mExpression;
        }

        public boolean hasCondition() {
            return mConditionId >= 0;
        }

        public int getConditionId() {
            return mConditionId;
        }
    }

    private final List<Entry> mEntries = new ArrayList<>();
    private final Map<String, Entry> mByExpression = new HashMap<>();

    public void clear() {
        mEntries.clear();
        mByExpression.clear();
    }

    /**
     * Adds an expression once; a later add of the same expression gives the first entry back.
     */
    public Entry addExpression(String pExpression) {
        return add(pExpression, -1);
    }

    /**
     * Adds an expression that is evaluated only when pCondition holds; the condition is added too.
     */
    public Entry addExpressionWithCondition(String pExpression, String pCondition) {
        if (pCondition == null) {
            return addExpression(pExpression);
        }
        Entry condition = addExpression(pCondition);
        return add(pExpression, condition.getId());
    }

    private Entry add(String pExpression, int pConditionId) {
        String key = pConditionId + ":" + pExpression;
        Entry entry = mByExpression.get(key);
        if (entry == null) {
            entry = new Entry(mEntries.size(), pExpression, pConditionId);
            mEntries.add(entry);
            mByExpression.put(key, entry);
        }
        return entry;
    }

    public List<Entry> getEntries() {
        return Collections.unmodifiableList(mEntries);
    }

    public Entry getEntry(int pId) {
        return mEntries.get(pId);
    }
}
