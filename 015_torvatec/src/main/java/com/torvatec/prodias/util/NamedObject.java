/*
 * Holds a short name, a long name and a description. Each setter validates through Precondition
 * and then calls checkMutable from DefaultImmutable before storing, so a failing check leaves the
 * old value in place. Equality and hash code are built from all three strings.
 */
package com.torvatec.prodias.util;

import java.io.Serializable;

/**
 * A simple class to implement an object with a short and long name and a description.
 * 
 */
public class NamedObject extends DefaultImmutable implements Serializable, Immutable {

    private static final long serialVersionUID = 1L;

    /**
     * The defaults keep every field non-null and the setters reject null, so equals and hashCode
     * call methods on the fields without null checks.
     */
    private String mShortName = "unknown";

    private String mLongName = "";

    private String mDescription = "";

    public NamedObject() {
        super();
    }

    public NamedObject(final String pShortName) {
        this();
        setShortName(pShortName);
    }

    public String getShortName() {
        return mShortName;
    }

    /**
     * Unlike the other two strings, the short name must also be non-empty, and this validation
     * runs before checkMutable.
     */
    public void setShortName(final String pShortName) {
        Precondition.notEmpty(pShortName, "ShortName");
        checkMutable();
        mShortName = pShortName;
    }

    public String getLongName() {
        return mLongName;
    }

    public void setLongName(final String pLongName) {
        Precondition.notNull(pLongName, "LongName");
        checkMutable();
        mLongName = pLongName;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(final String pDescription) {
        Precondition.notNull(pDescription, "Description");
        checkMutable();
        mDescription = pDescription;
    }

    @Override
    public String toString() {
        return getClass().getName() + '[' + getShortName() + ']';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to a plain NamedObject, even when all three strings match.
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        final NamedObject that = (NamedObject) o;

        if (!mDescription.equals(that.mDescription)) {
            return false;
        }
        if (!mLongName.equals(that.mLongName)) {
            return false;
        }
        if (!mShortName.equals(that.mShortName)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal objects get equal hash codes.
        int result;
        result = mShortName.hashCode();
        result = 31 * result + mLongName.hashCode();
        result = 31 * result + mDescription.hashCode();
        return result;
    }
}
