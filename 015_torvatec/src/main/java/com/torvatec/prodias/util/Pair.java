/*
 * Keeps two values of independent types in final fields, and either of them may be null. Equality
 * and hashing compare both sides by value.
 */
package com.torvatec.prodias.util;

/**
 * Simple class for a typed pair of <L>eft/<R>ight value.
 * 
 */
public class Pair<L, R> {
    
    public static <A,B> Pair<A, B> create(final A pLeft, final B pRight) {
        return new Pair<>(pLeft, pRight);
    }
    
    private final L mLeft;
    private final R mRight;
    
    /**
     * Copies both references, so the new pair shares its values with pOther, and a null pOther
     * throws NullPointerException.
     */
    public Pair(Pair<L, R> pOther) {
        mLeft = pOther.mLeft;
        mRight = pOther.mRight;
    }

    public Pair(final L pLeft, final R pRight) {
        mLeft = pLeft;
        mRight = pRight;
    }

    public R getRight() {
        return mRight;
    }

    public L getLeft() {
        return mLeft;
    }

    @Override
    public int hashCode() {
        // A null side counts as 0, so two nulls give 31 * (31 * 1 + 0) + 0 = 961.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mLeft == null) ? 0 : mLeft.hashCode());
        result = prime * result + ((mRight == null) ? 0 : mRight.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object pObj) {
        if (this == pObj)
            return true;
        // A subclass of Pair is never equal to a plain Pair, because the classes must match
        // exactly.
        if (pObj == null || getClass() != pObj.getClass())
            return false;
        final Pair<?, ?> other = (Pair<?, ?>) pObj;
        if (mLeft == null) {
            if (other.mLeft != null)
                return false;
        } else if (!mLeft.equals(other.mLeft))
            return false;
        if (mRight == null) {
            if (other.mRight != null)
                return false;
        } else if (!mRight.equals(other.mRight))
            return false;
        return true;
    }
    
    
}
