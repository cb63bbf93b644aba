package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.SeriesFormat;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.control.ConnectionLogic;
import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.api.data.ecu.BusName;

import java.text.MessageFormat;

import org.apache.log4j.Logger;

/**
 * This decorator reads the general connection properties, such as the vehicle connect type, ECU address:
 * 
 * <li>CONNECTION</li>
 * <li>URL</br>
 * <li>GATEWAY_VIN</br>
 * <li>INTERFACE</br>
 * <li>BUS_NAME</br>
 * 
 * The data could be also read from Esys properties if the CONNECTION property is missing. Additionally the vehicle
 * parameters are also read from both file and Esys properties (VEHICLE_CONNECTION_PARAMETER_).
 *
 */
public class ConnectionPropertiesReader extends BatchConfigFileDecorator {
	private static final Logger LOGGER = Logger.getLogger(ConnectionPropertiesReader.class);
	private static final String URL = "URL: ";

	private ConnectionProperties conn = new ConnectionProperties();

	/**
	 * Constructor
	 * 
	 * @param component {@link IBatchConfigFile}
	 */
	public ConnectionPropertiesReader(IBatchConfigFile component) {
		super(component);
	}

	/**
	 * Reads the file, this includes all decorators.
	 * 
	 * @throws EsysException
	 */
	@Override
	public void read() throws EsysException {
		// The wrapped decorators must read the file first, because every property fetched below
		// comes from that read.
		super.read();
		readConnection();
	}

	private void readConnection() throws EsysException {
		// ECU
		String vehicleinfo = getPropertyVerify("VEHICLEINFO");
		conn.setVehicleinfo(vehicleinfo);

		String project = getPropertyVerify("PROJECT");
		conn.setProject(project);

		// A missing CONNECTION switches the whole source: everything except VEHICLEINFO and
		// PROJECT then comes from E-Sys properties.
		final String cType = getProperty(ConnectionType.getPropertyNameBatch());
		if (cType == null) {
			LOGGER.log(Log.DEEP_TRACE, "CONNECTION missing. Read from E-Sys properties");
			// This replaces conn entirely. Only project and vehicleinfo carry over, so values set
			// on the old object before this point are lost.
			conn = ConnectionPropertiesReader.readEsysProperties(conn.getProject(), conn.getVehicleinfo());
		} else {
			readFromBatchConfig(vehicleinfo, project);
		}
	}

	private void readFromBatchConfig(String vehicleinfo, String project) throws EsysException {
		LOGGER.log(Log.DEEP_TRACE, "VehicleInfo: " + vehicleinfo);
		LOGGER.log(Log.DEEP_TRACE, "Project: " + project);

		// Connection
		conn.setConnectionType(getPropertyVerifyAsEnum(ConnectionType.getPropertyNameBatch(), ConnectionType.class));
		// CONNECTION=undefined parses as a valid enum but has no case, so it ends in the default
		// branch and throws.
		switch (conn.getConnectionType()) {
		case bus:
			conn.setBusName(getPropertyVerify("BUS_NAME"));
			conn.setConnectionInterface(
					getPropertyVerifyAsEnum(ConnectionInterface.getPropertyNameBatch(), ConnectionInterface.class));
			break;
		// All three URL-based types share the single URL property here, while the E-Sys properties
		// path uses a separate key per type.
		case gateway_url:
		case icom_d_can:
		case icom_ethernet:
			final String url = getPropertyVerify("URL");
			conn.setUrl(url);
			LOGGER.log(Log.DEEP_TRACE, URL + url);
			break;
		case vin:
			conn.setGatewayVin(getPropertyVerify("GATEWAY_VIN"));
			LOGGER.log(Log.DEEP_TRACE, "checkVINAutodetect started");
			// This must follow setGatewayVin, because it reads that value and may replace it.
			checkAutodetect();
			LOGGER.log(Log.DEEP_TRACE, "checkVINAutodetect finished");
			LOGGER.log(Log.DEEP_TRACE, "VIN: " + conn.getGatewayVin());
			break;
		default:
			throw new IllegalArgumentException(
					"Unknown value \"" + conn.getConnectionType() + "\"for property " + "CONNECTION" + ".");
		}

		// Vehicle connection parameter
		final String readVehicleConnectionParameter = "READ_VEHICLE_CONNECTION_PARAMETER";
		// The flag defaults to false. Series and I-Step are only read when it is false; otherwise
		// they stay unset.
		conn.setVehicleConnectionParameterRead(getPropertyAsFlag(readVehicleConnectionParameter, false));
		if (!conn.isVehicleConnectionParameterRead()) {
			// Series
			final String vehicleConnectionParameterSeries = "VEHICLE_CONNECTION_PARAMETER_SERIES";
			final String series = getProperty(vehicleConnectionParameterSeries);
			ConnectionPropertiesReader.checkSeries(series);
			conn.setSeries(series);

			// I-Step shipment
			final String vehicleConnectionParameterIStepShipment = "VEHICLE_CONNECTION_PARAMETER_ISTEP_SHIPMENT";
			conn.setIStepShipment(getProperty(vehicleConnectionParameterIStepShipment));
		}
	}

	/**
	 * A null or empty series is accepted unchecked. Any other value must match SeriesFormat, or
	 * C767 is thrown with the value and the expected pattern.
	 */
	private static void checkSeries(String series) throws EsysAppException {
		final SeriesFormat format = new SeriesFormat();
		if (series != null && !series.isEmpty()) {
			if (!format.isValid(series)) {
				throw new EsysAppException("C767", series, format.getPattern());
			}
		}
	}

	/**
	 * Returns a filled {@link ConnectionProperties} object filled with the settings of Esys. Use this method if you also
	 * need vehicle connection properties, but not the {@link BatchConfigFileDecorator}.
	 * 
	 * @param project Current project
	 * @param vehicleinfo Current vehicleinfo
	 * @return {@link ConnectionProperties}
	 * @throws EsysException
	 */
	public final static ConnectionProperties readEsysProperties(final String project, final String vehicleinfo)
			throws EsysException {
		final ConnectionProperties result = new ConnectionProperties();
		result.setProject(project);
		LOGGER.log(Log.DEEP_TRACE, "Project: " + project);

		// ECU
		result.setVehicleinfo(vehicleinfo);
		LOGGER.log(Log.DEEP_TRACE, "VehicleInfo: " + vehicleinfo);

		// Connection
		final int connectionTypeNo = Integer.parseInt(PropertyManager.getProperty("CurrentConnection"));
		final ConnectionType connectionType = ConnectionType.parseNo(connectionTypeNo);
		result.setConnectionType(connectionType);

		LOGGER.log(Log.DEEP_TRACE, "ConnectionType: " + connectionType);
		switch (result.getConnectionType()) {
		case bus:
			// The interface is mandatory for bus and fails with C050, whereas a missing bus ID
			// only falls back to the unknown bus.
			final String interfaceType = PropertyManager.getProperty("CurrentInterface", null);
			if (interfaceType == null) {
				throw new EsysAppException("C050");
			}
			result.setConnectionInterface(
					parseEnumValue("CurrentInterface", interfaceType, ConnectionInterface.class));
			result.setBusId(ConnectionPropertiesReader.getBusIdFromPropertiesAsInt());
			LOGGER.log(Log.DEEP_TRACE, "ConnectionInterface: " + result.getConnectionInterface());
			LOGGER.log(Log.DEEP_TRACE, "BusId: " + result.getBusId());
			break;
		case gateway_url:
			result.setUrl(PropertyManager.getProperty("GatewayUrl"));
			LOGGER.log(Log.DEEP_TRACE, ConnectionPropertiesReader.URL + result.getUrl());
			break;
		case icom_d_can:
			result.setUrl(PropertyManager.getProperty("ICOM.url.can"));
			LOGGER.log(Log.DEEP_TRACE, ConnectionPropertiesReader.URL + result.getUrl());
			break;
		case icom_ethernet:
			result.setUrl(PropertyManager.getProperty("ICOM.url.ethernet"));
			LOGGER.log(Log.DEEP_TRACE, ConnectionPropertiesReader.URL + result.getUrl());
			break;
		case vin:
			result.setGatewayVin(PropertyManager.getProperty("CurrentVehicleId"));
			LOGGER.log(Log.DEEP_TRACE, "GatewayVIN: " + result.getGatewayVin());
			break;
		default:
			// Also reached for undefined (-1), which parseNo accepts.
			throw new IllegalArgumentException("Unknown connection type \"" + result.getConnectionType() + "\".");
		}

		// Vehicle connection parameter
		final String tempVCPR = "CurrentVehicleParamterRead";
		result.setVehicleConnectionParameterRead(PropertyManager.getPropertyAsBoolean(tempVCPR));
		if (!result.isVehicleConnectionParameterRead()) {
			// Series
			final String tempVCP = "CurrentVehicleSeries";
			final String series = PropertyManager.getProperty(tempVCP);
			ConnectionPropertiesReader.checkSeries(series);
			result.setSeries(series);

			// I-Step shipment
			final String iStepShipment = PropertyManager.getProperty("CurrentVehicleIStep");
			result.setIStepShipment(iStepShipment);
		}
		return result;
	}

	/**
	 * Reads the bus ID from Esys.properties, falls back to the unknown bus on unsuccessful reading
	 * 
	 * @return The bus id to be used as int
	 */
	public static int getBusIdFromPropertiesAsInt() {
		// CurrentBus is read as hexadecimal, e.g. "1A" gives 26. A missing or unparsable value
		// never throws; it logs and returns the unknown bus ID.
		final String busHex = PropertyManager.getProperty("CurrentBus", null);
		if (busHex == null) {
			LOGGER.log(Log.INFO, MessageFormat.format("No \"{0}\" defined in Esys.properties, using bus \"{1}\".",
					"CurrentBus", BusName.BUSNAME_UNKNOWN.toString()));
			return BusName.BUSNAME_UNKNOWN.getId();
		} else {
			try {
				return Integer.parseInt(busHex, 16);
			} catch (final NumberFormatException ex) {
				LOGGER.log(Log.WARN, MessageFormat.format(
						"Failed to parse the bus ID \"{0}\" defined in Esys.properties for \"{1}\", using bus \"{2}\" instead.",
						busHex, "CurrentBus", BusName.BUSNAME_UNKNOWN.toString()), ex);
				return BusName.BUSNAME_UNKNOWN.getId();
			}
		}
	}

	/**
	 * Returns a filled {@link ConnectionProperties}.
	 * 
	 * @return {@link ConnectionProperties}
	 */
	public final ConnectionProperties getConnectionProperties() {
		return conn;
	}

	/**
	 * Replaces a gateway VIN of AUTODETECT by the single available vehicle, fails if none or several are found.
	 * 
	 * @throws EsysException
	 */
	private void checkAutodetect() throws EsysException {
		// Only the exact, case-sensitive text AUTODETECT triggers the lookup. Any other value is
		// kept as the VIN.
		final String checkStrAutodetect = conn.getGatewayVin();
		VehicleId[] autodetectID = null;
		if (checkStrAutodetect.contentEquals("AUTODETECT")) {
			try {
				// Every failure of the lookup becomes C074, and the original exception is not
				// attached.
				autodetectID = requestAvailableVehicles();
			} catch (Exception e) {
				throw new EsysException("C074");
			}
			// This builds an id list for messages, e.g. "[A,B]". The trailing comma is cut only
			// when at least one id was added.
			StringBuilder b = new StringBuilder("[");
			for (VehicleId id : autodetectID) {
				b.append(id.getAsString()).append(",");
			}
			if (b.length() > 1)
				b.setLength(b.length() - 1);
			b.append("]");
			// Exactly one vehicle is required: more than one gives C449 with the list, none gives
			// C450.
			if (autodetectID.length != 1) {
				if (autodetectID.length > 1) {
					System.out.println("More than one available vehicle found: " + b.toString());
					throw new EsysException("C449", new Object[] { b.toString() });
				}
				System.out.println("No available vehicles were found " + b.toString());
				throw new EsysException("C450", new Object[] { autodetectID });
			}
			// The VIN becomes id, underscore, diagnostic address, e.g. "X_10" for id X and address
			// 10.
			conn.setGatewayVin(autodetectID[0].getId() + "_" + autodetectID[0].getDiagAddressString());
		}
	}

	/**
	 * This is protected and not final, so a subclass can supply the vehicle list instead of
	 * ConnectionLogic.
	 */
	protected VehicleId[] requestAvailableVehicles() throws EsysException {
		return ConnectionLogic.getInstance().requestAvailableVehicles();
	}

	/**
	 * ECU address connection type
	 */
	public enum ConnectionType {
		/**
		 * The numbers are the values stored in CurrentConnection, and parseNo matches by number,
		 * not by position. Changing one breaks existing settings.
		 */
		undefined(-1), bus(2), gateway_url(1), icom_d_can(4), icom_ethernet(5), vin(3);

		private int connectionNo;

		ConnectionType(int no) {
			this.connectionNo = no;
		}

		public final int getNo() {
			return connectionNo;
		}

		/**
		 * Returns the property name for {@link ConnectionType}
		 * 
		 * @return Name of the property
		 */
		public static String getPropertyNameBatch() {
			return "CONNECTION";
		}

		/**
		 * Parses a connection number and returns the connection type
		 * 
		 * @param no Connection number
		 * @return ConnectionType
		 * @throws EsysException
		 */
		public static ConnectionType parseNo(int no) throws EsysException {
			for (ConnectionType t : ConnectionType.values()) {
				if (t.getNo() == no) {
					return t;
				}
			}
			// This lists the valid numbers in declaration order, "[-1,2,1,4,5,3]", for the C135
			// message.
			StringBuilder b = new StringBuilder("[");
			for (ConnectionType t : ConnectionType.values()) {
				b.append(t.getNo()).append(",");
			}
			if (b.length() > 1)
				b.setLength(b.length() - 1);
			b.append("]");
			throw new EsysException("C135", new Object[] { "" + no, b.toString() });
		}
	}

	/**
	 * Interface for {@link ConnectionType#bus}
	 */
	public enum ConnectionInterface {
		/** Undefined */
		UNDEFINED,
		/** ENET */
		VECTOR_DIRECT,
		/** FlexRay */
		VECTOR_DIRECT_FLEXRAY,

		/** PDU = gateway */
		PASS_THRU;

		/**
		 * Returns the propertyname for this interface
		 * 
		 * @return Name of the property
		 */
		public static String getPropertyNameBatch() {
			// CurrentInterface from E-Sys properties is parsed into this same enum by name.
			return "INTERFACE";
		}
	}
}
