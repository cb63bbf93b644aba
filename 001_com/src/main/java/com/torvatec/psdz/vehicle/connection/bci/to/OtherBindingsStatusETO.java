package com.torvatec.psdz.vehicle.connection.bci.to;

/**
 * Transfer object representing a binding with status description.
 */
public class OtherBindingsStatusETO {
    /**
     * Unlike the other status holders, this one carries an ECU name next to the role and has a
     * single status byte. With no equals or hashCode, each instance is its own set element. The
     * byte defaults to 0.
     */
    private String mRoleName;
    private String mEcuName;
    private byte mOtherBindingStatus;

    /**
     * Returns the role name of the other binding.
     * 
     * @return Role name of the other binding.
     */
    public String getRoleName() {
        return mRoleName;
    }

    /**
     * Sets the role name of the other binding.
     * 
     * @param pRoleName The role name of the other binding.
     */
    public void setRoleName(String pRoleName) {
        mRoleName = pRoleName;
    }

    /**
     * Returns the ECU name of the other binding.
     * 
     * @return The ECU name of the other binding.
     */
    public String getEcuName() {
        return mEcuName;
    }

    /**
     * Sets the ECU name of the other binding.
     * 
     * @param pEcuName The ECU name of the other binding.
     */
    public void setEcuName(String pEcuName) {
        mEcuName = pEcuName;
    }

    /**
     * Returns the status of the other binding.
     * 
     * @return The status of the other binding.
     */
    public byte getOtherBindingStatus() {
        return mOtherBindingStatus;
    }

    /**
     * Sets the status of the other binding.
     * 
     * @param pOtherBindingStatus The status of the other bindings.
     */
    public void setOtherBindingStatus(byte pOtherBindingStatus) {
        mOtherBindingStatus = pOtherBindingStatus;
    }
}
