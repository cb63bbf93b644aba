package com.torvatec.prodias.io.tcp;

import asam.d.MCDException;
import asam.d.MCDValue;

import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.io.CommunicationChannel;
import com.torvatec.prodias.io.CommunicationDevice;
import com.torvatec.prodias.io.CommunicationLink;
import com.torvatec.prodias.io.CommunicationProcessor;
import com.torvatec.prodias.io.DefaultCommunicationProcessor;
import com.torvatec.prodias.io.NoOpCommunicationChannel;
import com.torvatec.prodias.io.NoOpCommunicationProcessor;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Every instance has the same device string, so any two devices are equal and share one hash code.
 */
public class HsfzTcpCommunicationDevice implements CommunicationDevice {
    private static final Log sLog = LoggerFactory.create();
    private static final String DEVICE_STRING = "HsfzTcp";
    private ConfigurationProvider mConfigurationProvider;

    /**
     * Only builds and logs a debug line of the local host and each network interface with its
     * addresses; lookup failures surface as IOException.
     */
    public HsfzTcpCommunicationDevice() throws IOException {
        StringBuilder sb = new StringBuilder("created HsfzTcp device on host ").append(InetAddress.getLocalHost());
        Enumeration<NetworkInterface> ifs = NetworkInterface.getNetworkInterfaces();
        // getNetworkInterfaces returns null when no interfaces are found.
        if (ifs == null) {
            sb.append(", no network interfaces found");
        } else {
            NetworkInterface networkInterface;
            while (ifs.hasMoreElements()) {
                networkInterface = ifs.nextElement();
                sb.append(", interface ").append(networkInterface.getDisplayName());
                sb.append('(').append(networkInterface.getName()).append(')');
                sb.append('{');
                Enumeration<InetAddress> inas = networkInterface.getInetAddresses();
                while (inas.hasMoreElements()) {
                    InetAddress inetAddress = inas.nextElement();
                    sb.append(inetAddress);
                    // Comma only between addresses, none after the last.
                    if (inas.hasMoreElements()) {
                        sb.append(',');
                    }
                }
                sb.append('}');
            }
        }
        sLog.debug(sb.toString());
    }

    /**
     * Converts the device into a string representation.
     * This is e.g. used for caching (if caching is possible).
     *
     * @return a string representation of this
     */
    @Override
    public String getDeviceAsString() {
        return DEVICE_STRING;
    }

    /**
     * (re-)init the device
     *
     * @throws java.io.IOException if initialisation fails
     */
    @Override
    public void init(ConfigurationProvider pConfigurationProvider) throws IOException {
        Precondition.notNull(pConfigurationProvider,"ConfigurationProvider");
        // Must run before createCommunicationProcessor, which passes this provider on; until then
        // it is null.
        mConfigurationProvider = pConfigurationProvider;
    }

    /**
     * (cleanup/sweep/...) the device (e.g. delete temporary files)
     */
    @Override
    public void cleanup() {
    }


    /**
     * Create a CommunicationChannel for this device.
     *
     * @param pComParams the com params from the DG for this device
     * @return a CommunicationChannel
     * @throws asam.d.MCDException if reading a com param value fails
     */
    @Override
    public CommunicationChannel createCommunicationChannel(Map<String, Value> pComParams) throws MCDException {
        CommunicationChannel back;
        MCDValue interfaceString;
        MCDValue tcpAddress;
        MCDValue tcpPortValue;
        MCDValue tcpAutoCloseTimeoutValue;
        // Reads all four params while holding the map's lock, so code that changes the map under
        // the same lock cannot interleave between the reads.
        synchronized (pComParams) {
            interfaceString = pComParams.get("Interface");
            // "PhysicalInterface" is the fallback key; only whether either key is present matters,
            // its value is not read here.
            if(interfaceString == null){
                interfaceString = pComParams.get("PhysicalInterface");
            }
            tcpAddress = pComParams.get("TCPIP_Address");
            tcpPortValue = pComParams.get("TCPIP_Port");
            tcpAutoCloseTimeoutValue = pComParams.get("TCPIP_AUTOCLOSETIME");
        }
        // Without an interface param the shared no-op channel is returned and address, port and
        // timeout are ignored.
        if (interfaceString == null) {
            back = NoOpCommunicationChannel.DUMMY;
        } else {
            long tcpAddressLong;
            // data type 11: unsigned 32 bit value
            if (tcpAddress == null || tcpAddress.getDataType() != 11) {
                sLog.warn("no TCPIP_Address or wrong type in com params set, using 127.0.0.1 as default");
                // Each missing or mistyped value falls back to its own default; the other valid
                // values are still used.
                tcpAddressLong = 0x7F000001;
            } else {
               tcpAddressLong = tcpAddress.getUint32();
            }
            int tcpPort;
            // data type 10: unsigned 16 bit value
            if (tcpPortValue == null || tcpPortValue.getDataType() != 10) {
                sLog.warn("no TCPIP_Port or wrong type in com params set, using 6801 as default");
                tcpPort = 6801;
            }else{
                tcpPort = tcpPortValue.getUint16();
            }
            long tcpAutoCloseTimeOut;
            // Checked against the same unsigned 32-bit type 11 as the address.
            if (tcpAutoCloseTimeoutValue == null || tcpAutoCloseTimeoutValue.getDataType() != 11) {
                sLog.info("no TCPIP_AUTOCLOSETIME or wrong type in com params set, using 3600000 as default");
                tcpAutoCloseTimeOut = 3600000L; 
            } else{
                tcpAutoCloseTimeOut = tcpAutoCloseTimeoutValue.getUint32();
            }
            StringBuilder hostStringBuilder = new StringBuilder();
            hostStringBuilder.append(tcpAddressLong>>>24 & 0xFF);
            hostStringBuilder.append('.');
            hostStringBuilder.append(tcpAddressLong>>>16 & 0xFF);
            hostStringBuilder.append('.');
            hostStringBuilder.append(tcpAddressLong>>>8 & 0xFF);
            hostStringBuilder.append('.');
            hostStringBuilder.append(tcpAddressLong & 0xFF);
            back = new HsfzTcpCommunicationChannel(hostStringBuilder.toString(), tcpPort,tcpAutoCloseTimeOut);
        }
        return back;
    }

    /**
     * Creates a CommunicationProcesser using this device and a new HsfzTcpCommunicationLink.
     * The CommunicationProcessor uses pCommunicationChannel to create communication links to the ECU.
     *
     * @param pCommunicationChannel the CommunicationChannel
     * @return a DefaultCommunicationProcessor with appropriate CommunicationLink
     * @throws IOException if the CommunicationProcessor is not available
     */
    @Override
    public CommunicationProcessor createCommunicationProcessor(CommunicationChannel pCommunicationChannel) throws IOException {
        CommunicationProcessor back;
        // No-op channels get a no-op processor; any other channel gets a
        // DefaultCommunicationProcessor with a new link on each call.
        if (pCommunicationChannel instanceof NoOpCommunicationChannel) {
            back = new NoOpCommunicationProcessor((NoOpCommunicationChannel) pCommunicationChannel);
        } else {
            CommunicationLink communicationLink;
            communicationLink = new HsfzTcpCommunicationLink();
            back = new DefaultCommunicationProcessor(mConfigurationProvider, communicationLink, pCommunicationChannel);
        }
        return back;
    }

    /**
     * Only falls reference is identical or device strings are equal
     *
     * @param pOther the other object
     * @return <code>true</code> if the objects are equal
     */
    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        HsfzTcpCommunicationDevice other = (HsfzTcpCommunicationDevice) pOther;
        return getDeviceAsString().equals(other.getDeviceAsString());
    }

    /**
     * {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    @Override
    public int hashCode() {
        return getDeviceAsString().hashCode();
    }
}
