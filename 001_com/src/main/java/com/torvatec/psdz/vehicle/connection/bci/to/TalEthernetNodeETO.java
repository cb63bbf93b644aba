package com.torvatec.psdz.vehicle.connection.bci.to;

/**
 * Transfer object representing a TAL ethernet node
 */
public class TalEthernetNodeETO {

    /**
     * All strings start as null and both flags as false until set. Nothing here checks that the
     * fields agree with each other.
     */
    private String mBasevariant;
    /**
     * The setter docs say a node is identified by the diagnostic address together with the
     * basevariant or the bus, so keep those fields filled together.
     */
    private String mDiagAddress;
    private String mBus;
    private String mFlashModeType;
    /**
     * Holds the parent's diagnostic address as a string, not a reference to another node.
     * Resolving it means searching the topology's node list for a matching getDiagAddress.
     */
    private String mMyParent;
    private boolean mModeChangeParent;
    /**
     * Node-level flag, kept separately from the flag of the same name on TalEthernetTopologyCTO.
     * Neither is derived from the other here.
     */
    private boolean mIsConsistent;

    /**
     * Returns the basevariant value for this node.
     * 
     * @return basevariant value
     */
    public String getBasevariantValue() {
        return this.mBasevariant;
    }

    /**
     * Sets the basevariant value, together with the diagnostic address, unique identification of
     * the ECU.
     * 
     * @param pBasevariant basevariant
     */
    public void setBasevariantValue(String pBasevariant) {
        this.mBasevariant = pBasevariant;
    }

    /**
     * Returns the diagnostic address for this node.
     * 
     * @return diagnostic address
     */
    public String getDiagAddress() {
        return this.mDiagAddress;
    }

    /**
     * Sets the diagnostic address for this node.
     * 
     * @param pDiagAddress diagnostic address
     */
    public void setDiagAddress(String pDiagAddress) {
        this.mDiagAddress = pDiagAddress;
    }

    /**
     * Returns the bus on which this node is connected.
     * 
     * @return the bus
     */
    public String getBus() {
        return this.mBus;
    }

    /**
     * Sets the bus on which this node is connected. This parameter is needed to unique identify the
     * ECU together with the diagnostic address
     * 
     * @param pBus bus
     */
    public void setBus(String pBus) {
        this.mBus = pBus;
    }

    /**
     * Returns the flash mode type.
     * 
     * @return the flash mode type.
     */
    public String getFlashModeType() {
        return this.mFlashModeType;
    }

    /**
     * Sets the flash mode type.
     * 
     * @param pFlashModeType flash mode type
     */
    public void setFlashModeType(String pFlashModeType) {
        this.mFlashModeType = pFlashModeType;
    }

    /**
     * Gets the diagnostic address for the parent node.
     * 
     * @return parent node diagnostic address
     */
    public String getMyParent() {

        return this.mMyParent;
    }

    /**
     * Sets the diagnostic address for the parent node.
     * 
     * @param pMyParent parent node diagnostic address
     */
    public void setMyParent(String pMyParent) {
        this.mMyParent = pMyParent;
    }

    /**
     * Gets the flag which tells if this node can change the flash state of the parent node.
     * 
     * @return the flag for changing the flash state of the parent node.
     */
    public boolean isModeChangeParent() {
        return this.mModeChangeParent;
    }

    /**
     * Sets the flag which tells if this node can change the flash state of the parent node.
     * 
     * @param pModeChangeParent the flag for changing the flash state of the parent node.
     */
    public void setModeChangeParent(boolean pModeChangeParent) {
        this.mModeChangeParent = pModeChangeParent;
    }

    /**
     * Gets the consistency flag
     * 
     * @return the consistency flag
     */
    public boolean isIsConsistent() {
        return this.mIsConsistent;
    }

    /**
     * Sets the consistency flag.
     * 
     * @param pIsConsistent consistency flag
     */
    public void setIsConsistent(boolean pIsConsistent) {
        this.mIsConsistent = pIsConsistent;
    }

}
