/*
 * Opens programming connections to vehicles and keeps a session with the B2V vehicle services,
 * which it reaches over Java RMI. The constructor takes PAM from the Registry, then looks up the
 * B2V application and vehicle services and registers under the name "PSdZ". The returned session
 * id is kept and passed to later B2V calls. A failure at any step is only logged and leaves the
 * fields after it null. Each open overload checks its arguments, builds a ConnectionImpl with a
 * gateway URL, vehicle id, bus name and interface type that fit the route, and opens it before
 * returning it. Listing, registering and deregistering vehicles go through B2V when it is
 * available, and B2V errors are wrapped in PSdZRuntimeException.
 */
package com.torvatec.psdz.uc;

import com.torvatec.b2v.com.application.services.ApplicationServices;
import com.torvatec.b2v.com.application.sessions.ApplicationSessionId;
import com.torvatec.b2v.com.communication.CommunicationChannel;
import com.torvatec.b2v.com.communication.routing.IPChannel;
import com.torvatec.b2v.com.util.config.Configuration;
import com.torvatec.b2v.com.vehicle.VehicleInfo;
import com.torvatec.b2v.com.vehicle.services.VehicleServices;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.ConnectionFactory;
import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.api.VehicleSessionId;
import com.torvatec.psdz.api.data.InterfaceType;
import com.torvatec.psdz.api.data.NetworkType;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.pam.PAM;
import com.torvatec.psdz.util.Appender;
import com.torvatec.psdz.util.Registry;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.Arrays;

import org.apache.log4j.Logger;

public class ConnectionFactoryImpl implements ConnectionFactory {
	private static final Logger sLogger = Logger.getLogger(ConnectionFactoryImpl.class);

	private static final String URL_PREFIX = "tcp://";
	
	/**
	 * Passed as the last argument of openCommunicationSession when a connection is opened by
	 * vehicle id.
	 */
	private static final boolean IS_EXCLUSIVE = false;
	
	/**
	 * B2V related members
	 */
	private ApplicationServices mB2VServices;
	/**
	 * Stays null if the RMI registry or either lookup fails; registerVehicle and deregisterVehicle
	 * then skip B2V entirely.
	 */
	private VehicleServices mB2VVehicleServices;
	/**
	 * Set by registerApplication and passed to every later B2V application call; stays null if
	 * registration failed.
	 */
	private ApplicationSessionId mB2VSessionId;
	
	/**
	 * Source of the target selectors returned by getTargetSelectors.
	 */
	private PAM mPAM;
	
	public ConnectionFactoryImpl() {
		mPAM = (PAM) Registry.getInstance().get(PAM.class);
		ServiceLocator.locate(Log.class);
		// Runs last and never throws on B2V errors, so the factory is still created when B2V
		// cannot be reached; the vehicle-related methods then fall back as described at their null
		// checks.
		b2vInitialize();
	}
	
	/**
	 * Initializes access to B2V  - get the RMI registry, get reference to the
	 * B2V application service and to the vehicle services and register PSdZ as
	 * application in B2V at the B2V application service 
	 */
	private void b2vInitialize() {
		java.rmi.registry.Registry registry = null;
				
		// The host is always null here, so the registry is located on the local host and the log
		// shows "localhost".
		String strB2VHost = null;
		String strB2VHostLog = strB2VHost;
		if (strB2VHostLog == null) {
			strB2VHostLog = "localhost";
		}

		sLogger.log(Appender.FINE, "b2vInitialize started for B2VHost=" + strB2VHostLog);
		Configuration config = Configuration.getInstance();
		// The RMI port comes from the "RMI.Port" parameter in the "B2V_com" section and is
		// narrowed from Long to int.
		int n_rmiport = config.getLongParameter("B2V_com", "RMI.Port", true).intValue();
		
		try {
			if (null == strB2VHost) {
				registry = LocateRegistry.getRegistry(n_rmiport);
			}
			else {
				registry = LocateRegistry.getRegistry(strB2VHost, n_rmiport);
			}
		}
		catch (RemoteException re) {
			sLogger.log(Appender.WARN, "b2vInitialize failed accessing RMI registry with exception " + re);
			// Returning here leaves all three B2V fields null.
			return;
		}
		
		try {
			// The catch covers both a failed lookup and a binding that is not of the expected
			// type, because ClassCastException is also an Exception.
			mB2VServices = (ApplicationServices) registry.lookup("com.torvatec.b2v.com.ApplicationServices");
		}
		catch (Exception e) {
			sLogger.log(Appender.WARN, "b2vInitialize failed in lookup for ApplicationServices with exception " + e);
			return;
		}

		try {
			mB2VVehicleServices = (VehicleServices) registry.lookup("com.torvatec.b2v.com.VehicleServices");
		}
		catch (Exception e) {
			sLogger.log(Appender.WARN, 
					"b2vInitialize failed in lookup for VehicleServices with exception " + e);
			return;
		}

		try {
			final String strApplicationName = "PSdZ";
			// The session id obtained here is what refreshListOfRegisteredVehicles,
			// getRegisteredVehicles, openCommunicationSession and deregisterApplication receive.
			mB2VSessionId = mB2VServices.registerApplication(strApplicationName);
			sLogger.log(Appender.FINE, "b2vInitialize finished - Registered " + strApplicationName 
					+ " with session id=" + mB2VSessionId);
		}
		catch (Exception e) {
			sLogger.log(Appender.WARN, "b2vInitialize failed to register PSdZ with exception " + e);
		}

	}
	
	/**
	 * Terminates access to B2V - deregister PSdZ at the B2V application service 
	 */
	private void b2vTerminate() {
		sLogger.log(Appender.FINE, "b2vTerminate started");
		
		try {
			// If initialization failed, mB2VServices is null; the resulting NullPointerException
			// is caught below and only logged.
			mB2VServices.deregisterApplication(mB2VSessionId);
		}
		catch (Exception e) {
			sLogger.log(Appender.WARN, "b2vTerminate failed with exception " + e);
		}
		
		sLogger.log(Appender.FINE, "b2vTerminate finished");
	}
	
	@Override
	public TargetSelector[] getTargetSelectors() {
		sLogger.log(Appender.FINE, "getTargetSelectors started");
		// Returns PAM's array unchanged and only logs each entry.
		TargetSelector[] selectors = mPAM.getTargetSelectors();
		
		for (int i = 0; i < selectors.length; i++) {
			sLogger.log(Appender.FINE, "getTargetSelectors " + i + ": " + selectors[i]);
		}
        sLogger.log(Appender.FINE, "getTargetSelectors finished, returned list with " 
        		+ selectors.length + " entry/ies");

		return selectors;
	}

	@Override
	public VehicleId[] requestAvailableVehicles() {
		// Refreshes by default, so the returned list reflects B2V's latest view.
		return requestAvailableVehicles(true);
	}
	
	@Override
	public VehicleId[] requestAvailableVehicles(boolean pDoRefresh) {
	    sLogger.log(Appender.FINE, "requestAvailableVehicles started");
	    VehicleInfo[] infoarray = null;
	    // Without B2V the result is an empty array rather than an error.
	    if (mB2VServices != null) {
	        try {
				if (pDoRefresh) {
					sLogger.log(Appender.FINE, "refresh list of registered vehicles");
					
					// The refresh runs before the read so that getRegisteredVehicles returns the
					// updated list.
					mB2VServices.refreshListOfRegisteredVehicles(mB2VSessionId);
				}
				infoarray = mB2VServices.getRegisteredVehicles(mB2VSessionId);
	        }
	        catch (Exception e) {
	        	String strErrorMsgTemplate = "requestAvailableVehicles failed retrieving list of vehicles from B2V";
	        	sLogger.log(Appender.WARN, strErrorMsgTemplate, e);
				// Any B2V failure, whether in the refresh or the read, becomes a
				// PSdZRuntimeException with code 19 and the original cause.
				throw new PSdZRuntimeException("P_1_3", 
						19, strErrorMsgTemplate, -1, e);
	        }
	    }   
	    else {
	    	sLogger.log(Appender.FINE, "requestAvailableVehicles:  B2V is not initialized");
	    	infoarray = new VehicleInfo[0];
	    }

		VehicleId[] infoimplarray = new VehicleId[infoarray.length];
		for (int i = 0; i < infoarray.length; i++) {
			// Each VehicleInfo is wrapped in a VehicleIdImpl in the same order.
			// open(TargetSelector, VehicleId) accepts only this type because it needs the wrapped
			// info.
			infoimplarray[i] = new VehicleIdImpl(infoarray[i]);
	        sLogger.log(Appender.FINE, "requestAvailableVehicles " + i + ": " + infoimplarray[i].getId());
		}
        sLogger.log(Appender.FINE, "requestAvailableVehicles finished, returned list with " 
        		+ infoarray.length + " entry/ies");
		
		return infoimplarray;
	}
	
	@Override
	public Connection open(TargetSelector pTargetSelector) {
	    if (pTargetSelector == null) {
	        throw new PSdZArgumentException("P_2_1", 
	        		20, "TargetSelector must not be null", -1);
	    }

	    sLogger.log(Appender.INFO, "open via bus auto-probing started");
	    // No gateway, vehicle or bus is given and the interface is UNKNOWN, which leaves the bus
	    // choice to probing.
	    ConnectionImpl connection = new ConnectionImpl(pTargetSelector, null, null, null, InterfaceType.UNKNOWN);
	    connection.open();
	    sLogger.log(Appender.INFO, "open via bus auto-probing finished");
	    
	    return connection;
	}

	
	@Override
	public Connection open(TargetSelector pTargetSelector, BusName pBusName) {
		return open(pTargetSelector, pBusName, InterfaceType.UNKNOWN);
	}
	
	@Override
	public Connection open(TargetSelector pTargetSelector, BusName pBusName, InterfaceType pInterfaceSelection) {
			    
		if (pTargetSelector == null) {
	        throw new PSdZArgumentException("P_2_1", 
	        		20, "TargetSelector must not be null", -1);
	    }

	    if (pBusName == null) {
	        throw new PSdZArgumentException("P_2_1", 
	        		21, "BusName must not be null", -1);
	    }
	    else if (pBusName == BusName.BUSNAME_ETHERNET) {
	        // Ethernet needs a gateway URL, which this path lacks; the String and VehicleId
	        // overloads supply one.
	        throw new PSdZArgumentException("P_2_2", 
	        		22, "BusName "
	                + "must not be Ethernet, since GatewayURL is undefined - use "
	                + "open(TargetSelector target, String gatewayURL) instead to access via Ethernet", -1);
	    }
	    
	    if (pInterfaceSelection == null) {
	        throw new PSdZArgumentException("P_2_1", 
	        		4711, "InterfaceSelection must not be null", -1);	    	
	    }

	    sLogger.log(Appender.INFO, "open via bus started for bus name=" + pBusName.getAsString());
	    ConnectionImpl connection = new ConnectionImpl(pTargetSelector, null, null, pBusName, pInterfaceSelection);
	    connection.open();
	    sLogger.log(Appender.INFO, "open via bus finished");
	    
	    return connection;
	}

	@Override
	public VehicleSessionId registerVehicle(String pVehicleMAC, String pVehicleVIN, 
			String pDiagadr, NetworkType pNetworkType, 
			InetAddress address) {
		
	    sLogger.log(Appender.FINE, "registerVehicle started");
		// Stays null when the vehicle services are missing, so callers get null instead of an
		// exception.
		VehicleSessionId res = null;

	    if (mB2VVehicleServices != null) {
	        try {
				// A network type other than ETHERNET or WAP is converted to null before it reaches
				// B2V.
				res = new VehicleSessionIdImpl(mB2VVehicleServices.registerVehicle(pVehicleMAC, 
						pVehicleVIN, pDiagadr, 
						convertNetworkType(pNetworkType), address));
	        }
	        catch (Exception e) {
	        	String strErrorMsgTemplate = "registerVehicle failed";
	        	sLogger.log(Appender.WARN, strErrorMsgTemplate, e);
				throw new PSdZRuntimeException("P_1_3", 
						19, strErrorMsgTemplate, -1, e);
	        }
	    }   

	    sLogger.log(Appender.FINE, "registerVehicle finished");
	    return res;
	}
	
	@Override
	public void deregisterVehicle(VehicleSessionId pSessionId) {
	    sLogger.log(Appender.FINE, "deregisterVehicle started");

	    if (mB2VVehicleServices != null) {
	        try {
				// A session id not created by registerVehicle causes a ClassCastException inside
				// the try, which is rethrown as PSdZRuntimeException like any B2V error.
				mB2VVehicleServices.deregisterVehicle(((VehicleSessionIdImpl) pSessionId).
						getInternalId());
	        }
	        catch (Exception e) {
	        	String strErrorMsgTemplate = "deregisterVehicle failed";
	        	sLogger.log(Appender.WARN, strErrorMsgTemplate, e);
				throw new PSdZRuntimeException("P_1_3", 
						19, strErrorMsgTemplate, -1, e);
	        }
	    }   

	    sLogger.log(Appender.FINE, "deregisterVehicle finished");
	}
	
	 @Override
	 public Connection open(TargetSelector pTargetSelector, VehicleId pVehicleId) {
		 
		 if (pTargetSelector == null) {
			 throw new PSdZArgumentException("P_2_1", 
		        		20, "TargetSelector must not be null", -1);
		   }

		    if (pVehicleId == null) {
		        throw new PSdZArgumentException("P_2_1", 
		        		23, "VehicleId must not be null", -1);
		    }
		    
		    // Only ids from requestAvailableVehicles are accepted, since getRealInfo supplies the
		    // B2V vehicle identifier.
		    if (!(pVehicleId instanceof VehicleIdImpl)) {
		        throw new PSdZArgumentException("P_2_1", 
		        		24, "VehicleId must be a VehicleIdImpl", -1);
		    }
		    
		    VehicleIdImpl vehicleinfo = (VehicleIdImpl) pVehicleId;
		    
		    sLogger.log(Appender.INFO, "open via B2V started for VehicleId=" + vehicleinfo.getId());
		    
		    // retrieve IP address and port from B2V for this vehicle - be aware that this might throw various B2V exceptions!
		    IPChannel ipch = null;
		    try {
				// A null mB2VServices or a channel that is not an IPChannel also ends in this
				// catch, as code 25.
				ipch = (IPChannel) mB2VServices.openCommunicationSession(mB2VSessionId, 
						vehicleinfo.getRealInfo().getVehicleIdentifier(), CommunicationChannel.TYPE_IP, IS_EXCLUSIVE);
			} catch (Exception e) {
				throw new PSdZCommunicationException("P_1_3", 
						25, "open: B2V openCommunicationSession failed with exception", -1, e);
			}
		    InetSocketAddress socketaddress = ipch.getAddress();
		    
		    // construct gateway URL
			StringBuffer strbuf = new StringBuffer(URL_PREFIX);
			InetAddress address = socketaddress.getAddress();
			String strAddress = address.getHostAddress();
			if (isLocalAddress(address)) {
				sLogger.log(Appender.INFO, "use IP address 127.0.0.1 instead of " + strAddress);
				strAddress = "127.0.0.1";
			}
			strbuf.append(strAddress);
			strbuf.append(':');
			strbuf.append(socketaddress.getPort());

		    // The URL built above, the vehicle id, and the Ethernet bus and interface describe
		    // this route.
		    ConnectionImpl connection = new ConnectionImpl(pTargetSelector, strbuf.toString(), 
		    		pVehicleId, BusName.BUSNAME_ETHERNET, InterfaceType.ETHERNET);
		    connection.open();
		    
		    sLogger.log(Appender.INFO, "open B2V finished");
	    
		    return connection;
	 }
	 	
	@Override
	public Connection open(TargetSelector pTargetSelector, String pGatewayURL) {
	    if (pTargetSelector == null) {
	        throw new PSdZArgumentException("P_2_1", 
	        		26, 
              "pTargetSelector must not be null", -1);
	    }
	    
	    if ((pGatewayURL == null) || (!pGatewayURL.startsWith(URL_PREFIX))) {
	        throw new PSdZArgumentException("P_2_1", 
	        		27,
	                "Invalid gateway URL " + pGatewayURL, -1, null, pGatewayURL);
	    }

	    sLogger.log(Appender.INFO, "open via gateway started for GatewayURL=" + pGatewayURL);
	    ConnectionImpl connection = new ConnectionImpl(pTargetSelector, pGatewayURL, null, 
	    		BusName.BUSNAME_ETHERNET, InterfaceType.ETHERNET);
	    connection.open();
	    sLogger.log(Appender.INFO, "open via gateway finished");
	    
	    return connection;
	}
	
	@Override
	public boolean isSingleton() {
		return true;
	}
	
	/**
	 * Returns whether the given address is this system's local address
	 * 
	 * @param pAddress
	 *            address
	 * 
	 * @return true, if address is localhost - false otherwise
	 */
	private boolean isLocalAddress(InetAddress pAddress) {
		// Resolves the local host name to all of its addresses and tests whether any of them
		// equals the given one; if resolution fails the answer is false, so the reported address
		// is used as is.
		try {
			InetAddress addrLocalHost = InetAddress.getLocalHost();
			InetAddress[] iarrayLocal = InetAddress.getAllByName(addrLocalHost.getHostName());
			return Arrays.asList(iarrayLocal).contains(pAddress);
		} catch (UnknownHostException uhe) {
			return false;
		}
	}
	
	/**
	 * Maps ETHERNET and WAP by identity to the B2V enum; any other value, including null, gives
	 * null.
	 */
	private com.torvatec.b2v.com.datastructures.NetworkType convertNetworkType( 
			NetworkType pNT) {
		com.torvatec.b2v.com.datastructures.NetworkType res = null;
		if (pNT == NetworkType.ETHERNET) {
			res = com.torvatec.b2v.com.datastructures.NetworkType.ETHERNET;
		}
		else if (pNT == NetworkType.WAP) {
			res = com.torvatec.b2v.com.datastructures.NetworkType.WAP;			
		}
		return res;
	}
	
}
