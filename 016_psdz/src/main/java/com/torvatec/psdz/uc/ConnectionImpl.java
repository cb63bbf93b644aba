/*
 * Represents one connection to a programming target and forwards its work to a Programmer taken
 * from the Registry. The constructor stores the route data given by the factory, and the factory
 * calls open right after, which selects the target with the stored interface type.
 * changeProgrammingTarget deselects the current target before selecting the new one, and close
 * deselects it. The communication-parameter calls and check pass this connection itself, so the
 * programmer can read its target, bus, gateway and vehicle.
 */
package com.torvatec.psdz.uc;

import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.api.data.InterfaceType;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.pam.ConnectionInternal;
import com.torvatec.psdz.pam.programmer.Programmer;
import com.torvatec.psdz.util.Appender;
import com.torvatec.psdz.util.Registry;

import java.util.List;

import org.apache.log4j.Logger;

public class ConnectionImpl implements ConnectionInternal {
	private static final Logger sLogger = Logger.getLogger(ConnectionImpl.class);
	
	private Programmer mProgrammer;
    private TargetSelector mTargetSelector;
    private String mGatewayURL;
	private VehicleId mVehicleId;
    private BusName mBusName;
    private InterfaceType mInterfaceType;
	
    public ConnectionImpl(TargetSelector pTargetSelector, String pGatewayURL, 
    		VehicleId pVehicleId, BusName pBusName, 
    		InterfaceType pInterfaceType) {

    	ServiceLocator.locate(Log.class);

    	if (pTargetSelector == null) {
    		throw new PSdZArgumentException("P_2_1", 
    				586,
    				"pTargetSelector must not be null", -1);
    	}
    	
        sLogger.log(Appender.TRACE, 
        		"create programmer for connection with target selector " + pTargetSelector);
        
        // Every operation below uses this programmer; nothing in this class replaces it later.
        mProgrammer = (Programmer) Registry.getInstance().get(Programmer.class);
        
        sLogger.log(Appender.TRACE, "creation finished with " + mProgrammer);
        
        mTargetSelector = pTargetSelector;
        // The gateway URL, vehicle id and bus name may be null, as in the factory's auto-probing
        // and bus-only paths.
        mGatewayURL = pGatewayURL;
        mVehicleId = pVehicleId;
        mBusName = pBusName;
        mInterfaceType = pInterfaceType;
    }
    
    /**
     * Package-private so that only the factory opens a connection; selection errors propagate to
     * the caller.
     */
    void open()
		throws PSdZCommunicationException {
		sLogger.log(Appender.FINE, "open started for " + mTargetSelector + " - gatewayURL=" + mGatewayURL);
		mProgrammer.selectProgrammingTarget(mTargetSelector, mInterfaceType);
	}
    
	@Override
	public void changeProgrammingTarget(TargetSelector pTargetSelector) {
		sLogger.log(Appender.INFO, "changeProgrammingTarget started");
		
		if (pTargetSelector == null) {
			throw new PSdZArgumentException("P_2_1", 
					338,
					"TargetSelector must not be null", -1);
		}
		
		// The old target is released before the field is overwritten; the interface type stays the
		// same for the new target.
		mProgrammer.deselectProgrammingTarget(mTargetSelector);
		mTargetSelector = pTargetSelector;
	    mProgrammer.selectProgrammingTarget(mTargetSelector, mInterfaceType);
	    sLogger.log(Appender.INFO, "changeProgrammingTarget finished");
	}

	@Override
	public void close()
		throws PSdZCommunicationException {
		 sLogger.log(Appender.INFO, "close started");	
		 // The fields are kept after closing, so the getters and toString still work.
		 mProgrammer.deselectProgrammingTarget(mTargetSelector);
		 sLogger.log(Appender.INFO, "close finished");	    
	}

	@Override
	public TargetSelector getTargetSelector() {
		return mTargetSelector;
	}
	
	@Override
	public String getGatewayURL() {
		return mGatewayURL;
	}
	
	@Override
	public VehicleId getVehicleId() {
		return mVehicleId;
	}

	@Override
	public BusName getBusName() {
		return mBusName;
	}

	@Override
	public InterfaceType getInterfaceType() {
		return mInterfaceType;
	}
	
	@Override
	public List requestComParamList(ECUIdentifier pEcu) {
		sLogger.log(Appender.INFO, "requestComParamList started");	
		// Passing this gives the programmer the connection's route data for the lookup.
		return mProgrammer.requestComParamList(this, pEcu);
	}

	@Override
	public String requestComParamValue(ECUIdentifier pEcu, String pShortName) {
		sLogger.log(Appender.INFO, "requestComParamValue started");	
		return mProgrammer.requestComParamValue(this, pEcu, pShortName);
	}

	@Override
	public void setComParamValue(ECUIdentifier pEcu, String pShortName, String pValue) {
		sLogger.log(Appender.INFO, "setComParamValue started");	
		mProgrammer.setComParamValue(this, pEcu, pShortName, pValue);
		sLogger.log(Appender.INFO, "setComParamValue finished");	
	}

	@Override
	public void resetComParamsToDefaultValues(ECUIdentifier pEcu) {
		sLogger.log(Appender.INFO, "resetComParamsToDefaultValues started");	
		mProgrammer.resetComParamsToDefaultValues(this, pEcu);
		sLogger.log(Appender.INFO, "resetComParamsToDefaultValues finished");	
	}

	@Override
	public void resetComParamsToDefaultValues() {
		sLogger.log(Appender.INFO, "resetComParamsToDefaultValues started");	
		mProgrammer.resetComParamsToDefaultValues(this);
		sLogger.log(Appender.INFO, "resetComParamsToDefaultValues finished");	
	}
	
	@Override
	public String toString() {
		// With no vehicle id "Unknown" is printed, while a missing bus name or gateway URL appears
		// as "null" through StringBuffer.append.
		String strVehicleId = "Unknown";		
		if (mVehicleId != null) {
			strVehicleId = mVehicleId.getAsString();
		}
		StringBuffer sb = new StringBuffer();
		sb.append("Connection ");
		sb.append(mTargetSelector.toString());
		sb.append(" - ");
		sb.append("BusName=");
		sb.append(mBusName);
		sb.append(", GatewayURL=");
		sb.append(mGatewayURL);
		sb.append(", VehicleID=");
		sb.append(strVehicleId);
		return sb.toString();
	}

	@Override
	public boolean check() {
	    // Health is judged solely by the programmer for this connection.
	    return mProgrammer.checkConnection(this);
	}
	
	@Override
	public Programmer getProgrammer() {
		return mProgrammer;
	}
}
