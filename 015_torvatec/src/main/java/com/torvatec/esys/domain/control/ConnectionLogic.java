/*
 * Opens, reopens and closes one vehicle connection through the psdz `Connections` builder, and
 * keeps the vehicle series and shipment I-step selections. `openConnection` logs the properties
 * and picks a builder by connection type. Bus types look up a `BusName` in the preferred bus list,
 * and `vin` looks up the gateway among the available vehicles. It then applies the timeout,
 * project and vehicle info, and opens the connection, starting the HTTP server first if needed. In
 * parameter-read mode it connects first, reads series and I-step from the vehicle, then closes and
 * reopens with them. `isConnected` follows every open, close and reopen.
 */
package com.torvatec.esys.domain.control;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.StringUtils;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.batch.config.ConnectionPropertiesReader;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzConnectionFactory;
import com.torvatec.esys.domain.psdz.PsdzHttp;
import com.torvatec.esys.domain.psdz.PsdzVcm;
import com.torvatec.psdz.api.Connections;
import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.IStufeType;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;

import java.net.URI;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 端口选择逻辑
 */
public final class ConnectionLogic {

	private static final Logger LOGGER = Logger.getLogger(ConnectionLogic.class);

	/**
	 * 单例模式的实例对象
	 */
	private static ConnectionLogic connectionLogic = null;

	/**
	 * 当前使用的配置信息
	 */
	private ConnectionProperties connectionProperties = null;

	/**
	 * 可以选择的系列
	 */
	private final SelectableList	modelConnectionSeries = new SelectableList();
	/**
	 * 可以选择的车辆装箱Istufe
	 */
	private final SelectableList modelConnectionIStepShipment = new SelectableList();

	/**
	 * 是否已经连接
	 */
	private boolean isConnected = false;

	/**
	 * Seeds the two selection lists from the saved properties `CurrentVehicleSeries` and
	 * `CurrentVehicleIStep`. A value is added only when its property exists.
	 */
	private ConnectionLogic() {
		String tmp = PropertyManager.getProperty("CurrentVehicleSeries", null);
		if (tmp != null) {
			modelConnectionSeries.addSelection(tmp);
		}
		tmp = PropertyManager.getProperty("CurrentVehicleIStep", null);
		if (tmp != null) {
			modelConnectionIStepShipment.addSelection(tmp);
		}
	}

	/**
	 * 获取连接端口对象
	 * 
	 * @return ConnectionLogic 端口对象
	 */
	public static ConnectionLogic getInstance() {
		// The instance is built on the first call and reused after that, so every caller shares
		// the same selection lists, last properties and connection flag.
		if (connectionLogic == null) {
			connectionLogic = new ConnectionLogic();
		}
		return connectionLogic;
	}

	/**
	 * 获取 previous connection.
	 * 
	 * @return {@link ConnectionProperties} 先前的连接对象
	 */
	public ConnectionProperties getLastConnection() {
		return connectionProperties;
	}

	/**
	 * 这个方法将使用 <code>properties</code> 中的配置信息和psdz-Api 建立连接。
	 * 
	 * @param cp 连接的配置对象
	 * @throws EsysException 抛出esys的应用异常
	 */
	public void openConnection(final ConnectionProperties cp) throws EsysException {
		// The flag is reset before anything can throw, so a failed open leaves `isConnected`
		// false. `cp` is stored even when the open fails, so `getLastConnection` returns the
		// properties of the last attempt.
		isConnected = false;
		connectionProperties = cp;

		logConnectionProperties(cp);
		try {
			final TargetSelector selector = new TargetSelector(cp.getProject(), cp.getVehicleinfo());
			ConnectionPropertiesReader.ConnectionType connectionType = cp.getConnectionType();
			Connections.Builder builder;

			builder = this.createConnectionBuilder(cp, selector, connectionType);
			// The default is 0. Any value above 10000 is rejected with C203, carrying the value
			// and the limit; for example, 12000 throws before a builder is configured further or a
			// connection is opened.
			int timeout = PropertyManager.getPropertyAsInt("Connection.All.AddTransmissionTimeout", 0);
			if (timeout > 10000) {
				throw new EsysAppException("C203", "" + timeout, Integer.toString(10000));
			}
			// configure connection builder
			if (connectionType != ConnectionPropertiesReader.ConnectionType.bus) {
				builder = builder.additionalTransmissionTimeout(timeout);
			}
			builder = builder.project(cp.getProject()).vehicleInfoSpec(cp.getVehicleinfo());

			boolean vehicleConnectionParamRead = cp.isVehicleConnectionParameterRead();
			boolean httpServerNecessary = isHttpServerRequired(connectionType);

			// add vehicle connection parameters if available
			if (!vehicleConnectionParamRead) {// normal logic without vehicle connection parameters requested
				// Null or empty values are skipped, so only configured values reach the builder
				// before the connection opens.
				addVehicleConnectionParamter(builder, cp.getSeries(), cp.getIStepShipment());
			}

			// open connection
			isConnected = doOpenConnection(httpServerNecessary, builder);

			// and add vehicle connection parameters possible
			if (vehicleConnectionParamRead) {
				// Errors from reading the parameters go to the error handler instead of being
				// thrown, so the first connection stays open even if one or both reads fail.
				requestVehicleConnectionParametersInBatch();
				// The same builder is reused, and `addVehicleConnectionParamter` changes it in
				// place. The reconnect happens only if a series or I-step was added; when both are
				// empty, the first connection is kept.
				if(addVehicleConnectionParamter(builder, getModelConnectionSeries().getSelection(), getModelConnectionIStepShipment().getSelection())){
					closeConnection();
					isConnected = doOpenConnection(httpServerNecessary, builder);
				}
			}
		} catch (final EsysException pex) {
			// Esys exceptions pass through unchanged. Any other exception, such as an
			// `IllegalArgumentException` from a bad URL or an undefined type, is wrapped as a
			// `PsdzException` with code C029.
			throw pex;
		} catch (final Exception ex) {
			throw new PsdzException("C029", null, ex);
		}
	}
    private void requestVehicleConnectionParametersInBatch() {
        try {
            this.requestVehicleConnectionParameters();
        } catch (EsysException ex) {
            EsysFactory.createErrorHandler().handle(ex);
        }
    }

	/**
	 * Gateway and ICOM types take their address from `cp.getUrl()`, and `URI.create` throws
	 * `IllegalArgumentException` on a malformed one. For `vin`, the URL of the matched vehicle is
	 * written back into `cp`, so the stored properties and later logs show the address actually
	 * used.
	 */
	private Connections.Builder createConnectionBuilder(ConnectionProperties cp, TargetSelector selector,
			ConnectionPropertiesReader.ConnectionType connectionType) throws EsysException {
		Connections.Builder builder;
		switch (connectionType) {
			case bus:
				builder = this.createBusConnectionBuilder(cp, selector);
				break;
			case gateway_url:
				final URI uri = URI.create(cp.getUrl());
				builder = Connections.buildEthernet(uri);
				break;
			case icom_d_can:
				builder = Connections.buildICom(URI.create(cp.getUrl()))
						.setLinkPropertiesToDCan();
				break;
			case icom_ethernet:
				builder = Connections.buildICom(URI.create(cp.getUrl())).basePort(getIcomBasePort());
				break;
			case vin:
				VehicleId vehicleId = getVehicleIdToVin(cp);
				builder = Connections.buildEthernet(URI.create(vehicleId.getURL()));
				cp.setUrl(vehicleId.getURL());
				break;
			default:
				builder = null;
				throw new IllegalArgumentException(connectionType + " is undefined for connection type.");
		}
		return builder;
	}

	/**
	 * Compares each available vehicle's `getAsString()` with the gateway VIN, and the first match
	 * wins. With no match it throws C370 with the VIN and a list such as "[A,B]". An empty vehicle
	 * list gives "[]", because the trailing comma is trimmed only when the builder holds more than
	 * "[".
	 */
	private VehicleId getVehicleIdToVin(ConnectionProperties cp)
			throws PsdzException, EsysException, EsysAppException {
		String vehicle = cp.getGatewayVin();
		PsdzConnectionFactory psdzConnectionFactory = PsdzConnectionFactory.getInstance();
		VehicleId[] availableVehicles = psdzConnectionFactory.requestAvailableVehicles();
		VehicleId found = null;
		for (VehicleId availableVehicle : availableVehicles) {
			if (availableVehicle.getAsString().equals(vehicle)) {
				found = availableVehicle;
				break;
			}
		}
		if (found == null) {
			StringBuilder b = new StringBuilder().append("[");
			for (VehicleId id : availableVehicles) {
				b.append(id.getAsString()).append(",");
			}
			if(b.length() > 1){
				b.setLength(b.length()-1);
			}
			b.append("]");
			throw new EsysAppException("C370", vehicle, b.toString());
		}
		return found;
	}

	/**
	 * All three interfaces resolve the bus the same way, against the selector's preferred bus
	 * list. They differ only in which factory builds the connection.
	 */
	private Connections.Builder createBusConnectionBuilder(ConnectionProperties cp, TargetSelector selector)
			throws EsysException {
		Connections.Builder builder;
		BusName bus;
		switch (cp.getConnectionInterface()) {
			case PASS_THRU:
				bus = this.findBus(selector, cp.getBusName(), cp.getBusId());
				builder = Connections.buildPtt(bus);
				break;
			case VECTOR_DIRECT:
				bus = this.findBus(selector, cp.getBusName(), cp.getBusId());
				builder = Connections.buildVector(bus);
				break;
			case VECTOR_DIRECT_FLEXRAY:
				bus = this.findBus(selector, cp.getBusName(), cp.getBusId());
				builder = Connections.buildFlexRay(bus);
				break;
			default:
				builder = null;
				throw new IllegalArgumentException(cp.getConnectionInterface()
						+ " is undefined for connection interface. ");
		}
		return builder;
	}

	/**
	 * The HTTP server starts only when the property `HttpUpdate.Activation` is true and the type
	 * is `gateway_url`, `icom_ethernet` or `vin`. The open result becomes the caller's
	 * `isConnected` value.
	 */
	private boolean doOpenConnection(boolean httpServerNecessary, Connections.Builder builder)
			throws EsysException {
		// start HTTP server
		boolean httpServerActivation = PropertyManager.getPropertyAsBoolean("HttpUpdate.Activation");
		if (httpServerActivation && httpServerNecessary) {
			PsdzHttp.getInstance().configureAndStartHttpServer();
		}
		return PsdzConnection.openConnection(builder);
	}

	public boolean isConnected() {
		return isConnected;
	}

	/**
	 * @param ts the builder
	 * @param series
	 * @param bauIStufe
	 * @return  true if somethins was added to builder
	 */
	private boolean addVehicleConnectionParamter(Connections.Builder ts,
			final String series,final String bauIStufe){
		// Returns true if either value was added. For example, series "X" with an empty I-step
		// adds only the series and returns true.
		boolean added = false;
		if (!StringUtils.isNullOrEmpty(series)) {
			ts.baureihe(Baureihe.valueOf(series));
			added = true;
		}
		if (!StringUtils.isNullOrEmpty(bauIStufe)) {
			ts.bauIStufe(IStufe.valueOf(bauIStufe));
			added = true;
		}
		return added;
	}

	/**
	 * 获取基础端口,这个参数值将用于icom连接。
	 * 
	 * @return int 端口号
	 */
	public int getIcomBasePort() {
		// The port comes from `ICOM.BasePort`, with 50000 when the property is not set.
		return PropertyManager.getPropertyAsInt("ICOM.BasePort", 50000);
	}

	/**
	 * 返回所有可用的目标选择器
	 * 
	 * @see TargetSelector
	 * 
	 * @return TargetSelector[].
	 *         目标选择器集合
	 * @throws EsysException 抛出esys的应用异常
	 */
	public TargetSelector[] getTargetSelectors() throws EsysException{
		return PsdzConnectionFactory.getInstance().getTargetSelectors();
	}

	/**
	 * 这个方法将返回所有可用车辆对象
	 * 
	 * @return VehicleId[]
	 *         车辆对象集合
	 * @throws EsysException 抛出esys的应用异常
	 */
	public VehicleId[] requestAvailableVehicles() throws EsysException {
		return PsdzConnectionFactory.getInstance().requestAvailableVehicles();
	}

	/**
	 * @param ts
	 *            目标选择器
	 * @return prefered bus names
	 *         首选的总线名
	 * @throws EsysException 抛出esys的应用异常
	 */
	public List<BusName> getPreferredBusList(final TargetSelector ts) throws EsysException {
		final List<BusName> busses = PsdzConnectionFactory.getInstance().getPreferredBusList(ts);
		// Puts `BUSNAME_UNKNOWN` first by changing the factory's returned list in place. Because
		// `findBus` returns the first match, this entry wins whenever it matches the name or id.
		busses.add(0, BusName.BUSNAME_UNKNOWN);
		return busses;
	}

	/**
	 * 通过BusName
	 * 
	 * @param selector
	 *            目标选择器
	 * @param busName
	 *            BusName 名称
	 * @param busId
	 *            BusName Id
	 * @return BusName
	 *         返回总线名
	 * @throws EsysException 抛出esys的应用异常
	 */
	private BusName findBus(final TargetSelector selector, final String busName, final Integer busId) throws EsysException {
		final List<BusName> busses = this.getPreferredBusList(selector);
		return this.findBus(busses, busName, busId);
	}

	/**
	 * A bus matches by `toString()` name or by id, and either one is enough; the first match in
	 * list order is returned. With no match it throws C373, naming the request as "name, id" (for
	 * example "X, 3") or just the one given, along with the bracketed list of candidates.
	 */
	private BusName findBus(final List<BusName> busses, final String busName, final Integer busId) throws EsysException {
		if (busName == null && busId == null) {
			throw new IllegalArgumentException("One parameter of busName and busId must not be null.");
		}
		for (final BusName result : busses) {
			if ((busName != null && result.toString().equals(busName)) ||
					(busId != null && result.getId() == busId)) {
				return result;
			}
		}
		String bus = "";
		if(busName!=null){
			bus = busName;
		}
		if(busId!=null){
			if(busName!=null){
				bus+=", ";
			}
			bus+=busId.toString();
		}
		StringBuilder b = new StringBuilder().append("[");
		for (final BusName bn : busses) {
			b.append(bn.toString()).append(",");
		}
		if(b.length() > 1){
			b.setLength(b.length()-1);
		}
		b.append("]");
		throw new EsysAppException("C373", bus, b);
	}

	/**
	 * 获取总线
	 * 
	 * @return BusName 总线
	 */
	public BusName getBusFromProperties(List<BusName> busses) {
		// Looks up the bus by id only. If no bus matches, the error is handled and
		// `BUSNAME_UNKNOWN` is returned instead of an exception.
		final int busInt = ConnectionPropertiesReader.getBusIdFromPropertiesAsInt();
		try {
			return this.findBus(busses, null, busInt);
		} catch (EsysException ex) {
			EsysFactory.createErrorHandler().handle(ex);
			return BusName.BUSNAME_UNKNOWN;
		}
	}

	/**
	 * Series
	 * @return modelConnectionSeries
	 */
	public SelectableList getModelConnectionSeries() {
		return modelConnectionSeries;
	}

	/**
	 * IStufe 
	 *
	 * @return SelectableList(SelectableListItem)
	 */
	public SelectableList getModelConnectionIStepShipment() {
		return modelConnectionIStepShipment;
	}

	/**
	 * <b>Request</b> vehicle connection parameters. If there are parameters which cannot be requested, an exception will be thrown and set parameters will be <b>added</b>.
	 *
	 * @throws EsysException
	 *             if request was not possible
	 */
	public void requestVehicleConnectionParameters() throws EsysException {
		//try both commands, remember exceptions, then throw all exceptions at once			
		EsysException ex = null;
		// Both requests are always tried, series first. A failed request leaves its value as "",
		// and that "" is still added to the list. If both fail, the two exceptions are thrown
		// together as one `CommandExecutionException`.
		String series = "";
		try {
			PsdzVcm.getInstance().requestFaFromMaster();
			series = PsdzVcm.getInstance().getStandardFaFromPsdzResult().getEntwicklungsbaureihe();
		} catch (EsysException e) {
			ex = e;
		}
		getModelConnectionSeries().addSelection(series);

		String iStep = "";
		try {
			PsdzVcm.getInstance().requestIStufe(IStufeType.SHIPMENT);
			iStep = PsdzVcm.getInstance().getStringFromPsdzResult();
		} catch (EsysException e) {
			if (ex == null) {
				ex = e;
			} else {
				ex = new CommandExecutionException(new EsysException[] { ex, e });
			}
		}
		getModelConnectionIStepShipment().addSelection(iStep);

		if (ex != null) {
			throw ex;
		}
	}

	/**
	 * 重启连接
	 *
	 */
	public void reopenConnection() {
		// The HTTP server is started here regardless of `HttpUpdate.Activation` or connection
		// type. If any step throws, the error is handled and `isConnected` keeps whatever value it
		// had at that point; it is false once the close has finished.
		try {
			closeConnection();
			PsdzHttp.getInstance().configureAndStartHttpServer();
			isConnected = PsdzConnection.reopenConnection();
		} catch (final EsysException e) {
			EsysFactory.createErrorHandler().handle(e);
		}
	}

	/**
	 * 关闭连接
	 *
	 * @throws EsysException 抛出esys的应用异常
	 */
	public void closeConnection() throws EsysException {
		PsdzConnection.closeConnection();
		// The flag is cleared only after the close returns normally. If the close throws, it stays
		// unchanged.
		isConnected = false;
	}

	private boolean isHttpServerRequired(ConnectionPropertiesReader.ConnectionType conn) {
		boolean result;
		// Only `gateway_url`, `icom_ethernet` and `vin` need the server; `bus`, `icom_d_can` and
		// any other name fall to false.
		switch (conn.name()) {
			case "gateway_url":
				result = true;
				break;
			case "icom_ethernet":
				result =  true;
				break;
			case "vin":
				result =  true;
				break;
			default:
				result =  false;
				break;
		}
		return result;
	}

	private void logConnectionProperties(ConnectionProperties cp) {
		LOGGER.log(Log.INFO, "Starting openConnection...");
		LOGGER.log(Log.INFO, "  Project= " + cp.getProject());
		LOGGER.log(Log.INFO, "  VehicleInfo= " + cp.getVehicleinfo());
		LOGGER.log(Log.INFO, "  Series= " + cp.getSeries());
		LOGGER.log(Log.INFO, "  IStepShipment= " + cp.getIStepShipment());
		LOGGER.log(Log.INFO, "  VehicleConnectionParameterRead= " + cp.isVehicleConnectionParameterRead());
		LOGGER.log(Log.INFO, "  ConnectionType= " + getConnectionTypeAsString(cp));
		LOGGER.log(Log.INFO, "  ConnectionInterface= " + getConnectionInterfaceAsString(cp));
		LOGGER.log(Log.INFO, "  BusName= " + cp.getBusName());
		LOGGER.log(Log.INFO, "  BusId= " + cp.getBusId());
		LOGGER.log(Log.INFO, "  All.AddTransmissionTimeout= "
				+ PropertyManager.getPropertyAsInt("Connection.All.AddTransmissionTimeout", 0));
		LOGGER.log(Log.INFO, "  URL= " + cp.getUrl());
		LOGGER.log(Log.INFO, "  ICOM.BasePort= " + getIcomBasePort());
		LOGGER.log(Log.INFO, "  GatewayVIN= " + cp.getGatewayVin());
		// This queries the available vehicles on every open, whatever the connection type, just to
		// log the gateway URL. If no vehicle matches, an empty URL is logged.
		VehicleId vehicleId = getVehicleId(cp.getGatewayVin());
		if (vehicleId != null) {
			LOGGER.log(Log.INFO, "  GatewayVIN.URL= " + vehicleId.getURL());
		} else {
			LOGGER.log(Log.INFO, "  GatewayVIN.URL= ");
		}
	}

	/**
	 * A null type gives "" for the log. Each known type maps to a readable label.
	 */
	private String getConnectionTypeAsString(ConnectionProperties cp) {
		ConnectionPropertiesReader.ConnectionType connectionType = cp.getConnectionType();
		if (connectionType == null) {
			return "";
		}
		String cType = "";
		switch (connectionType) {
			case bus:
				cType = "Bus";
				break;
			case gateway_url:
				cType = "Gateway URL";
				break;
			case icom_d_can:
				cType = "ICOM via DCAN";
				break;
			case icom_ethernet:
				cType = "ICOM via Ethernet";
				break;
			case vin:
				cType = "VIN via Ethernet";
				break;
			default:
				throw new IllegalArgumentException(connectionType + " is undefined for connection interface.");
		}
		return cType;
	}

	/**
	 * A null interface gives "", which is common for non-bus types. Each known interface logs
	 * under its enum name.
	 */
	private String getConnectionInterfaceAsString(ConnectionProperties cp) {
		ConnectionPropertiesReader.ConnectionInterface connectionInterface = cp.getConnectionInterface();
		if (connectionInterface == null) {
			return "";
		}
		String cInterface = "";
		switch (connectionInterface) {
			case PASS_THRU:
				cInterface = "PASS_THRU";
				break;
			case VECTOR_DIRECT:
				cInterface = "VECTOR_DIRECT";
				break;
			case VECTOR_DIRECT_FLEXRAY:
				cInterface = "VECTOR_DIRECT_FLEXRAY";
				break;
			default:
				throw new IllegalArgumentException(connectionInterface + " is undefined for connection interface.");
		}
		return cInterface;
	}

	/**
	 * Uses the same VIN match as `getVehicleIdToVin`, but returns null on no match or on any
	 * exception, so logging can never make `openConnection` fail.
	 */
	private VehicleId getVehicleId(String gwVin) {
		VehicleId vehicleId = null;
		try {
			PsdzConnectionFactory psdzConnectionFactory = PsdzConnectionFactory.getInstance();
			VehicleId[] availableVehicles = psdzConnectionFactory.requestAvailableVehicles();
			for (VehicleId availableVehicle : availableVehicles) {
				if (availableVehicle.getAsString().equals(gwVin)) {
					vehicleId = availableVehicle;
					return vehicleId;
				}
			}
			return vehicleId;
		} catch (Exception e) {
			return vehicleId;
		}
	}

}
