/*
 * Carries one progress report from a running operation: the ECU action (ProgressInfo), the finer
 * programming status, an event ID and, depending on the constructor, the ECU identifier and a
 * Protocol. All three constructors fill the same fields, and the protocol variant also hands the
 * Protocol to the superclass as the event's only argument. Action, status, ECU and protocol can be
 * changed through setters after construction, while the event ID is fixed.
 */
package com.torvatec.psdz.api.events;

import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.codes.PSdZCode;

import javax.annotation.Nonnull;

/**
 * While PSdZMethods are executing these methods may emit additional status
 * information via PSdZProgressEvents to help clients understand the current
 * programming action taken on a ECU. 
 * 
 *
 */

public class PSdZProgressEvent extends PSdZEvent {
	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = -1645478769645882276L;
	
    /**
     * Action and status are not final so an emitter can replace them through the setters; no
     * constructor checks them, so either may be null.
     */
    private ProgressInfo mAction;
    private PSdZProgrammingStatus mStatus;
    private final String mEventID;

    /**
     * Some PSdZMethods retrieve Protocol information in addition to action and status
     */
    private Protocol mProtocol;

    public PSdZProgressEvent(@Nonnull Object pSource, @Nonnull PSdZCode pPSdZCode, ProgressInfo pAction, PSdZProgrammingStatus pStatus, String pCurrentEventID, Object... objects) {
        super(pSource, pPSdZCode, objects);
        this.mAction = pAction;
        this.mStatus = pStatus;
        this.mEventID = pCurrentEventID;
    }

    public PSdZProgressEvent(@Nonnull Object pSource, @Nonnull PSdZCode pPSdZCode, ProgressInfo pAction, PSdZProgrammingStatus pStatus, ECUIdentifier pEcuId, String pCurrentEventID) {
        // Delegates with no trailing arguments, so the superclass receives an empty argument
        // array; mEcuId is a superclass field and is only assigned after the chained call returns.
        this(pSource, pPSdZCode, pAction, pStatus, pCurrentEventID);
        this.mEcuId = pEcuId;
    }

    public PSdZProgressEvent(@Nonnull Object pSource, @Nonnull PSdZCode pPSdZCode, ProgressInfo pAction, PSdZProgrammingStatus pStatus, ECUIdentifier pEcuId, Protocol pProtocol, String pCurrentEventID) {
        // Unlike the other constructors, the Protocol becomes the single superclass argument, so
        // it sits among the event's arguments as well as in mProtocol.
        super(pSource, pPSdZCode, pProtocol);
        this.mAction = pAction;
        this.mStatus = pStatus;
        this.mEventID = pCurrentEventID;
        this.mEcuId = pEcuId;
        this.setProtocol(pProtocol);
    }
    
    @Override
    public PSdZEventType getType() {
        return PSdZEventType.PROGRESS;
    }

    @Override
    public String getEventID() {
        return this.mEventID;
    }

    public ProgressInfo getAction() {
        return this.mAction;
    }

    public ECUIdentifier getECUIdentifier() {
        // This class never assigns mEcuId when the first constructor is used; only the second and
        // third constructors or setECUIdentifier set it.
        return this.mEcuId;
    }

    public PSdZProgrammingStatus getStatus() {
        return this.mStatus;
    }

    public void setAction(ProgressInfo pAction) {
        this.mAction = pAction;
    }

    public void setECUIdentifier(ECUIdentifier pEcuId) {
        this.mEcuId = pEcuId;
    }

    public void setStatus(PSdZProgrammingStatus pStatus) {
        this.mStatus = pStatus;
    }

    public Protocol getProtocol() {
        return mProtocol;
    }

    /**
     * Changing the protocol here leaves the argument already passed to the superclass by the third
     * constructor untouched.
     */
    public void setProtocol(Protocol mProtocol) {
        this.mProtocol = mProtocol;
    }
    
}
