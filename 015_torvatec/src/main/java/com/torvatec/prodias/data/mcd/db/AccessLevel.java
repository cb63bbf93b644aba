package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDException;

import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.Unsupported;

/**
 * This is currently not supported by either diag or odx version for the protection concept.
 */
@Unsupported("ODX22-NOT")
public class AccessLevel extends AbstractDbObject
                         implements MCDDbAccessLevel {

    /** required for serialization */
    private static final long serialVersionUID = 1L;

    /** the access level value */
    private long mAccessLevelValue;

    /** The default access level - 0 (lowest) to 10 (highest) */
    private static final long DEFAULT_LEVEL = 10;

    /** The default access level */
    public static final MCDDbAccessLevel DEFAULT_ACCESS_LEVEL = new AccessLevel();

    /**
     * Constructor that sets the access level to the default value of {@link #DEFAULT_LEVEL}
     */
    public AccessLevel() {
        // Uses DEFAULT_LEVEL, which is 10, the upper end of the allowed range.
        this(DEFAULT_LEVEL);
    }

    /**
     * Constructor that sets the access level value to pAccessLevelValue.
     * Level must be from <code>0</code> (no access) to <code>10</code> (everywhere).
     * @param pAccessLevelValue the access level value to set.
     */
    public AccessLevel(final long pAccessLevelValue) {
        // Every instance made this way gets a DbObject with the fixed name SECURITY-ACCESS-LEVEL.
        this(new DbObject("SECURITY-ACCESS-LEVEL"),
             pAccessLevelValue);
    }

    /**
     * Constructor
     * Creates access level classes as long as no odx is available.
     * @param pDbObject the basic data object.
     * @param pAccessLevelValue the access level value to set.
     */
    public AccessLevel(final DbObject pDbObject,
                          final long     pAccessLevelValue) {
        super(pDbObject);
        // The accepted range is 0 to 10 inclusive: 0 and 10 pass, while -1 and 11 fail. The upper
        // bound is DEFAULT_LEVEL, so changing that constant also moves the limit.
        Precondition.check((pAccessLevelValue >= 0) && (pAccessLevelValue <= DEFAULT_LEVEL),
                "AccessLevelValue " + pAccessLevelValue + " out of range");
        mAccessLevelValue = pAccessLevelValue;
    }

    public long getAccessLevelValue() throws MCDException {
        return mAccessLevelValue;
    }

    /** {@inheritDoc} */
    public int getObjectType() throws MCDException {
        return 3213;
    }

    // *************************************************************************
    // not modeled in current implementation
    // *************************************************************************
    @Unsupported("DESIGN-NOT")
    public MCDDbDiagComPrimitive getAccessDiagComPrimitive() throws MCDException {
        // This and the next two members always throw, because access primitives and external
        // access methods are not modeled.
        throw SystemException.createUnsupportedException();
    }

    @Unsupported("DESIGN-NOT")
    public String getExternalAccessMethod() throws MCDException {
        throw SystemException.createUnsupportedException();
    }

    @Unsupported("DESIGN-NOT")
    public boolean hasExternalAccessMethod() throws MCDException {
        throw SystemException.createUnsupportedException();
    }


}
