/*
 * Stores a database object's ID, OID, description ID and long-name ID on top of the short name
 * held by NamedObject. Every setter calls checkMutable before assigning, so a refused change
 * leaves the old value in place. ID and OID start as empty strings and their setters reject null,
 * while the two text IDs may be null. equals, hashCode and toString all read the same fields, so
 * objects that are equal also hash alike.
 */
package com.torvatec.prodias.util;

import java.io.Serializable;

/**
 * Database object base clss.
 *
 */
public class DbObject extends NamedObject implements Serializable, Immutable {
    private static final long serialVersionUID = 1L;

    /**
     * Starts empty and setId refuses null, so equals and hashCode can call methods on it without a
     * null check; mOId below follows the same rule.
     */
    private String mId = "";
    private String mOId = "";
    /**
     * Has no null check in its setter, so it and mLongNameID may be null; equals and hashCode
     * handle that case.
     */
    private String mDescriptionID;
    private String mLongNameID;

    public DbObject() {
        // nothing to do
    }

    public DbObject(String pShortName) {
        super(pShortName);
    }

    /**
     * Gets the database object ID.
     *
     * @return database object ID
     */
    public String getId() {
        return mId;
    }

    public void setId(String pId) {
        Precondition.notNull(pId, "ID");
        checkMutable();
        mId = pId;
    }

    /**
     * Gets the database object OID.
     *
     * @return database object OID
     */
    public String getOId() {
        return mOId;
    }

    public void setOId(String pOId) {
        Precondition.notNull(pOId, "OID");
        checkMutable();
        mOId = pOId;
    }

    public String getDescriptionID() {
        return mDescriptionID;
    }

    public void setDescriptionID(String pDescriptionID) {
        checkMutable();
        mDescriptionID = pDescriptionID;
    }

    public String getLongNameID() {
        return mLongNameID;
    }

    public void setLongNameID(String pLongNameID) {
        checkMutable();
        mLongNameID = pLongNameID;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Uses the runtime class name, so subclasses print their own name; for short name "X" an
        // empty ID gives "...DbObject[X]" and ID "7" gives "...DbObject[X,7]".
        return getClass().getName() + '[' + getShortName() + (mId != null && mId.length() != 0 ? ',' + mId : "") + ']';
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object pO) {
        if (this == pO) {
            return true;
        }
        // Compares exact classes, so a subclass instance never equals a plain DbObject even when
        // all fields match.
        if (pO == null || getClass() != pO.getClass()) {
            return false;
        }
        // Inherited state is compared by the superclass before this class's four fields are
        // checked.
        if (!super.equals(pO)) {
            return false;
        }

        DbObject dbObject = (DbObject) pO;

        if (mDescriptionID != null ? !mDescriptionID.equals(dbObject.mDescriptionID) : dbObject.mDescriptionID != null) {
            return false;
        }
        if (!mId.equals(dbObject.mId)) {
            return false;
        }
        if (mLongNameID != null ? !mLongNameID.equals(dbObject.mLongNameID) : dbObject.mLongNameID != null) {
            return false;
        }
        if (!mOId.equals(dbObject.mOId)) {
            return false;
        }

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Starts from the superclass hash and mixes in the same four fields equals compares, so
        // equal objects give equal hashes.
        int result = super.hashCode();
        result = 31 * result + mId.hashCode();
        result = 31 * result + mOId.hashCode();
        result = 31 * result + (mDescriptionID != null ? mDescriptionID.hashCode() : 0);
        result = 31 * result + (mLongNameID != null ? mLongNameID.hashCode() : 0);
        return result;
    }
}
