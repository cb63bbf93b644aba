package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDException;

import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.Unsupported;

/**
 * Security access level limited to the range 0 to 10 inclusive.
 */
public class AccessLevel extends AbstractDbObject implements MCDDbAccessLevel {

    private long mAccessLevelValue;

    /**
     * Default and at the same time highest allowed access level
     */
    private static final long DEFAULT_LEVEL = 0xa;


    /**
     * Shared instance with level 10, created at class load. This works because DEFAULT_LEVEL is a
     * compile-time constant and is already set when the constructor checks the range.
     */
    public static final MCDDbAccessLevel DEFAULT_ACCESS_LEVEL = new AccessLevel();

    /**
     * Construct default AccessLevel with value 10
     */
    public AccessLevel() {
        this(DEFAULT_LEVEL);
    }

    public AccessLevel(long pAccessLevelValue) {
        // Every level built without its own DbObject gets one named "SECURITY-ACCESS-LEVEL".
        this(new DbObject("SECURITY-ACCESS-LEVEL"), pAccessLevelValue);
    }

    public AccessLevel(DbObject pDbObject, long pAccessLevelValue) {
        super(pDbObject);
        // Both bounds are inclusive: 0 and 10 pass, while -1 and 11 fail.
        Precondition.check(pAccessLevelValue >= 0x0 && pAccessLevelValue <= DEFAULT_LEVEL,
                           "AccessLevelValue " + pAccessLevelValue + " out of range");
        mAccessLevelValue = pAccessLevelValue;
    }


    /* methods specified in interface MCDDbAccessLevel */


    /**
     * Returns the access level value of this AccessLevel object
     *
     * @return non-negative access level value
     */
    public long getAccessLevelValue() throws MCDException {
        return mAccessLevelValue;
    }

    public int getObjectType() throws MCDException {
        return 3213;
    }

    /**
     * Returns a reference to the access diagnostic primitive
     *
     * @return MCDDiagComPrimitive
     */
    @Unsupported("DESIGN-NOT")
    public MCDDbDiagComPrimitive getAccessDiagComPrimitive() throws MCDException {
        // This and the two methods below always throw, so callers cannot obtain an access
        // primitive or an external access method.
        throw SystemException.createUnsupportedException();
    }

    /**
     * Returns the name of the external access method (DLL)
     *
     * @return String
     */
    @Unsupported("DESIGN-NOT")
    public String getExternalAccessMethod() throws MCDException {
        throw SystemException.createUnsupportedException();
    }

    /**
     * Returns whether an external access method (DLL) exists
     *
     * @return TRUE if an external access method exists
     */
    @Unsupported("DESIGN-NOT")
    public boolean hasExternalAccessMethod() throws MCDException {
        throw SystemException.createUnsupportedException();
    }

}
