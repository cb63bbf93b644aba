/*
 * Acts as the TCP factory for channels and processors. createCommunicationChannel reads connection
 * parameters from a com-param map and fills defaults for absent or mistyped entries. It returns a
 * dummy channel when no interface is named; otherwise it returns a DoIP or HSFZ channel.
 * createCommunicationProcessor maps each channel type to its matching link and wraps it in a
 * DefaultCommunicationProcessor, using the configuration stored by init. For that reason init has
 * to run before processors are created. Equality depends only on the device string, so every
 * instance equals every other.
 */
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
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * The TCP device is used for communication over TCP/IP using either HSFZ or DoIP.
 */
public class TcpCommunicationDevice implements CommunicationDevice {

    private static final Log sLog = LoggerFactory.create();

    private static final String DEVICE_STRING = "Tcp";

    private ConfigurationProvider mConfigurationProvider;

    /**
     * The constructor only builds a debug line listing each network interface and its addresses. A
     * SocketException is recorded in that line rather than thrown.
     */
    public TcpCommunicationDevice() {
        // give some diagnostics help
        StringBuilder sb = new StringBuilder("created Tcp device");
        try {
            Enumeration<NetworkInterface> ifs = NetworkInterface.getNetworkInterfaces();
            while (ifs.hasMoreElements()) {
                NetworkInterface networkInterface = ifs.nextElement();
                sb.append(", interface ").append(networkInterface.getDisplayName());
                sb.append('(').append(networkInterface.getName()).append(')');
                sb.append('{');
                Enumeration<InetAddress> inas = networkInterface.getInetAddresses();
                while (inas.hasMoreElements()) {
                    InetAddress inetAddress = inas.nextElement();
                    sb.append(inetAddress);
                    // A comma goes only between addresses, so one interface prints as
                    // {addr1,addr2}.
                    if (inas.hasMoreElements()) {
                        sb.append(',');
                    }
                }
                sb.append('}');
            }
        } catch (SocketException ignored) {
            sb.append(", no network interfaces found");
        }
        sLog.debug(sb.toString());
    }

    @Override
    public String getDeviceAsString() {
        return DEVICE_STRING;
    }

    @Override
    public void init(ConfigurationProvider pConfigurationProvider) {
        // A null provider is rejected here, so later processor creation always gets a provider
        // once init has run.
        Precondition.notNull(pConfigurationProvider, "ConfigurationProvider");
        mConfigurationProvider = pConfigurationProvider;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public CommunicationChannel createCommunicationChannel(Map<String, Value> pComParams) throws MCDException {
        CommunicationChannel back;
        MCDValue physicalInterface, tcpIp, tcpPort, tcpAutoCloseTimeout, tcpDoIp, diagAddrTester, tcpDoipSSL;
        // All lookups happen while holding the map's monitor, giving a consistent snapshot against
        // other code that locks the same map.
        synchronized (pComParams) {
            physicalInterface = pComParams.get("Interface");
            // "Interface" takes precedence, and "PhysicalInterface" is consulted only when it is
            // absent.
            if (physicalInterface == null) {
                physicalInterface = pComParams.get("PhysicalInterface");
            }
            tcpIp = pComParams.get("TCPIP_Address");
            tcpPort = pComParams.get("TCPIP_Port");
            tcpAutoCloseTimeout = pComParams.get("TCPIP_AUTOCLOSETIME");
            tcpDoIp = pComParams.get("TCPIP_DOIP");
            diagAddrTester = pComParams.get("DIAGADDR_TESTER");
            tcpDoipSSL = pComParams.get("TCPIP_DOIP_SSL");
        }
        if (physicalInterface == null) {
            // The shared no-op channel is returned, and every other parameter is ignored.
            back = NoOpCommunicationChannel.DUMMY;
        } else {
            long ip;
            // Each parameter is used only if it is present and carries the expected data type
            // code. Otherwise the default applies, with a log entry for most of them.
            if (tcpIp != null && tcpIp.getDataType() == 11) {
                ip = tcpIp.getUint32();
            } else {
                ip = 127 << 24 | 1; // 127.0.0.1
                sLog.warn("no TCPIP_Address or wrong type in com params set, using 127.0.0.1 as default");
            }
            int port;
            if (tcpPort != null && tcpPort.getDataType() == 10) {
                port = tcpPort.getUint16();
            } else {
                port = 6801;
                sLog.warn("no TCPIP_Port or wrong type in com params set, using " + port + " as default");
            }
            long autoCloseTimeout;
            if (tcpAutoCloseTimeout != null && tcpAutoCloseTimeout.getDataType() == 11) {
                autoCloseTimeout = tcpAutoCloseTimeout.getUint32();
            } else {
                // 60 * 60 * 1000 = 3600000 ms, i.e. one hour.
                autoCloseTimeout = 60 * 60 * 1000;
                sLog.info("no TCPIP_AUTOCLOSETIME or wrong type in com params set, using " + autoCloseTimeout + " as default");
            }
            boolean doIpToUse;
            // Any nonzero value selects DoIP. When the entry is missing or mistyped, HSFZ is used.
            if (tcpDoIp != null && tcpDoIp.getDataType() == 11) {
                doIpToUse = tcpDoIp.getUint32() != 0;
            } else {
                doIpToUse = false;
            }
            int diagAddrTesterToUse;
            if (diagAddrTester != null && diagAddrTester.getDataType() == 11) {
                // After the cast, a value above 2147483647 becomes negative, which the DoIP
                // channel constructor rejects. HSFZ channels do not use this value.
                diagAddrTesterToUse = (int) diagAddrTester.getUint32();
            } else {
                diagAddrTesterToUse = 0xf4;
                sLog.warn("no DIAGADDR_TESTER or wrong type in com params set, using 0xF4 as default");
            }
            boolean useSSL;
            // SSL is passed only to the DoIP channel; the HSFZ channel is always created without
            // it.
            if (tcpDoipSSL != null && tcpDoipSSL.getDataType() == 11) {
                useSSL = tcpDoipSSL.getUint32() != 0;
            } else {
                useSSL = false;
            }
            StringBuilder host = new StringBuilder();
            host.append((ip >>> 24) & 0xff).append('.');
            host.append((ip >>> 16) & 0xff).append('.');
            host.append((ip >>> 8) & 0xff).append('.');
            host.append(ip & 0xff);
            if (doIpToUse) {
                back = new DoipTcpCommunicationChannel(host.toString(), port, autoCloseTimeout, diagAddrTesterToUse, useSSL);
            } else {
                back = new HsfzTcpCommunicationChannel(host.toString(), port, autoCloseTimeout);
            }
        }
        return back;
    }

    @Override
    public CommunicationProcessor createCommunicationProcessor(CommunicationChannel pCommunicationChannel) throws IOException {
        CommunicationProcessor back;
        // A no-op channel gets a no-op processor, so no TCP link is ever opened for it.
        if (pCommunicationChannel instanceof NoOpCommunicationChannel) {
            back = new NoOpCommunicationProcessor((NoOpCommunicationChannel) pCommunicationChannel);
        } else {
            CommunicationLink communicationLink;
            // The link type is chosen from the concrete channel class created by
            // createCommunicationChannel.
            if (pCommunicationChannel instanceof HsfzTcpCommunicationChannel) {
                communicationLink = new HsfzPlainTcpCommunicationLink();
            } else if (pCommunicationChannel instanceof DoipTcpCommunicationChannel) {
                communicationLink = new DoipPlainTcpCommunicationLink();
            } else {
                // Any other channel implementation cannot be served by this device.
                throw new IOException("can't create communication process for unknown communication channel " + pCommunicationChannel);
            }
            // mConfigurationProvider is whatever init stored, and it is null if init was never
            // called.
            back = new DefaultCommunicationProcessor(mConfigurationProvider, communicationLink, pCommunicationChannel);
        }
        return back;
    }

    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        } else if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        } else {
            TcpCommunicationDevice other = (TcpCommunicationDevice) pOther;
            // getDeviceAsString always returns the same constant, so all instances compare equal.
            return getDeviceAsString().equals(other.getDeviceAsString());
        }
    }

    @Override
    public int hashCode() {
        // This is consistent with equals, since both use only the device string.
        return getDeviceAsString().hashCode();
    }
}
