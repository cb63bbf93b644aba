package com.torvatec.psdz.programmer.spec.to.swt;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * SW Table action types.
 */
public final class SWTActionTypeInternal
{
    /** SWT action type activate store. */
    public static final byte ACTIVATE_STORE = 1;
    /** SWT action type activate update. */
    public static final byte ACTIVATE_UPDATE = 2;
    /** SWT action type activate upgrade. */
    public static final byte ACTIVATE_UPGRADE = 3;
    /** SWT action type deactivate. */
    public static final byte DEACTIVATE = 4;
    /** SWT action type return status. */
    public static final byte RETURN_STATUS = 5;
    /** SWT action type write VIN. */
    public static final byte WRITE_VIN = 6;

    /** Mapper from SWT action type as byte to SWTActionTypeInternal object. */
    private static final Map<Byte, SWTActionTypeInternal> sTypeMapper = new HashMap<>();

    /** Mapper from name as String to SWTActionTypeInternal object. */
    private static final Map<String, SWTActionTypeInternal> sNameMapper = new HashMap<>();

    /** SWT action type activate store as object. */
    public static final SWTActionTypeInternal TYPE_ACTIVATE_STORE = new SWTActionTypeInternal(
      ACTIVATE_STORE, "activate store");

    /** SWT action type activate update as object. */
    public static final SWTActionTypeInternal TYPE_ACTIVATE_UPDATE = new SWTActionTypeInternal(
      ACTIVATE_UPDATE, "activate update");

    /** SWT action type activate upgrade as object. */
    public static final SWTActionTypeInternal TYPE_ACTIVATE_UPGRADE = new SWTActionTypeInternal(
      ACTIVATE_UPGRADE, "activate upgrade");

    /** SWT action type deactivate as object. */
    public static final SWTActionTypeInternal TYPE_DEACTIVATE = new SWTActionTypeInternal(DEACTIVATE,
      "deactivate");

    /** SWT action type return status as object. */
    public static final SWTActionTypeInternal TYPE_RETURN_STATUS = new SWTActionTypeInternal(RETURN_STATUS,
      "return status");

    /** SWT action type write VIN as object. */
    public static final SWTActionTypeInternal TYPE_WRITE_VIN = new SWTActionTypeInternal(WRITE_VIN,
      "write VIN");

    /** SWT action type. */
    private byte mType;

    /** Name of SWT action. */
    private String mName;

    /**
     * Leaves type 0, which matches none of the action constants, and a null name. The instance is
     * not registered in either map.
     */
    public SWTActionTypeInternal()
    {
    }

    private SWTActionTypeInternal(final byte pType, @Nonnull final String pName)
    {
        mType = pType;
        mName = pName;
        // Runs during class initialisation. The maps are declared before the constants, so they
        // exist here.
        sTypeMapper.put(pType, this);
        sNameMapper.put(mName, this);
    }

    /**
     * Get SWT action type.
     *
     * @return SWT action type.
     */
    public byte getType()
    {
        return mType;
    }

    /**
     * Set SWT action type.
     *
     * @param pType
     *            SWT action type.
     */
    public void setType(final byte pType)
    {
        mType = pType;
        // Puts this instance in the shared static map, replacing any constant held under that
        // byte. The old byte's entry is kept.
        sTypeMapper.put(pType, this);
    }

    /**
     * Get SWT action as text.
     *
     * @return SWT action as text.
     */
    public String getAsString()
    {
        return mName;
    }

    /**
     * Returns the name.
     *
     * @return name
     */
    public String getName()
    {
        return mName;
    }

    /**
     * Set the name.
     *
     * @param pName
     *            name
     */
    public void setName(final String pName)
    {
        mName = pName;
        // Adds another name key in the shared map. The earlier name still maps to this instance.
        sNameMapper.put(mName, this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        // Unlike the status classes, this gives the byte in decimal, e.g. "3" for activate
        // upgrade, not the name.
        return Byte.toString(mType);
    }
}
