package com.torvatec.b2v.com.util.config;

import com.torvatec.b2v.com.logging.Errors;
import com.torvatec.b2v.logging.Category;
import com.torvatec.b2v.logging.Level;
import com.torvatec.b2v.logging.Logger;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Configuration for this package. <code>config.properties</code>
 */
public class InetConfig
{
    private static final Logger LOGGER = Logger.getLogger(InetConfig.class);
    /**
     * Static order matters: LOGGER must be initialized before this constructor runs, since the
     * constructor can log.
     */
    private static final InetConfig theInstance = new InetConfig();
    /**
     * Must be declared before rmiSocketFactory. Building the factory calls getLocalHost(), which
     * filters through isExcluded() and needs this list.
     */
    private final List excludedNetworks = getExcludedNetworks();

    /**
     * If this initializer were moved below rmiSocketFactory, it would reset the address cached
     * during construction to null.
     */
    private InetAddress localHost = null;
    private InetAddress loopback = null;
    private RMISocketFactory rmiSocketFactory = new RMISocketFactory(this.getLocalHost());


    /**
     * @return The instance of configuration.
     */
    public static InetConfig getInstance()
    {
        return theInstance;
    }

    /**
     * Returns the single local address of the system.
     * If there is more than one non-loopback address,
     * the first in hashmap iteration is chosen.
     * In this case, a warning is printed.
     * If there is only one (type of) address, it is chosen.
     * This method must not throw a <code>UnknownHostException</code>
     * because no remote hosts are involced.
     *
     * @return local IP address
     * @throws IllegalStateException when no local address can be found.
     */
    public InetAddress getLocalHost() throws IllegalStateException
    {
        // Only a successful result is cached. After a failure, the next call retries.
        if (null != this.localHost)
        {
            return this.localHost;
        }

        Set addrs = new HashSet();
        int nonLoopbackCount = this.getLocalAddresses (addrs, false, true, true);
        if (0 == addrs.size())
        {
            // no addresses
            LOGGER.log(Errors.IO_ERROR, "Cannot detect local addresses.", Level.FATAL, Category.COMMUNICATION);
            throw new IllegalStateException("Cannot detect local address.");
        }

        // choose first non-loopback address, or any address if there is none
        for (Iterator it = addrs.iterator(); true == it.hasNext();)
        {
            InetAddress addr = (InetAddress)it.next();
            // With no non-loopback address, any address is accepted, which may be a loopback.
            // Otherwise loopbacks are skipped.
            if ((0 == nonLoopbackCount) || false == addr.isLoopbackAddress())
            {
                // HashSet order is unspecified, so on a multihomed host the chosen address can
                // differ between runs.
                if (1 < nonLoopbackCount)
                {
                    LOGGER.log(Errors.CONFIGURATION_ERROR,
                        "Cannot detect unique local address on multihomed system. Choosing IP \"{0}\".",
                        Level.WARN, Category.COMMUNICATION, new Object[] { addr });
                }

                this.localHost = addr;
                return addr;
            }
        }

        LOGGER.log(Errors.SOCKET_ERROR, "Cannot detect any local network address.",
            Level.FATAL, Category.SYSTEM);
        throw new IllegalStateException("Cannot detect any local network address.");
    }

    /**
     * Returns all IPs of local addresses on all interfaces.
     * Excluded networks are skipped if filter is set.
     * @param addrs     target set
     * @param ignoreLoopbacks set true to not return loopback addresses (e.g. 127.0.0.1)
     * @param ignoreIPv6 set true to not return IPv6 addresses
     * @param filter    set to true to filter excluded networks.
     * @return no. of found non-loopback addresses
     */
    public int getLocalAddresses (Set addrs, boolean ignoreLoopbacks, boolean ignoreIPv6, boolean filter)
    {
        int nonLoopbackCount = 0;
        // Any previous contents of the caller's set are discarded.
        addrs.clear();

        try
        {
            for (Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
                true == interfaces.hasMoreElements();)
            {
                final NetworkInterface interf = (NetworkInterface)interfaces.nextElement();
                for (Enumeration addresses = interf.getInetAddresses(); true == addresses.hasMoreElements();)
                {
                    InetAddress addr = (InetAddress)addresses.nextElement();
                    if ((true == ignoreIPv6) && (addr instanceof Inet6Address))
                    {
                        // IPv6 address skipped
                        continue;
                    }

                    // Loopback addresses are never checked against excluded networks and never
                    // counted.
                    if (true == addr.isLoopbackAddress())
                    {
                        if (true == ignoreLoopbacks)
                        {
                            // loopback addresses not accepted
                            continue;
                        }
                    }
                    else
                    {
                        if ((true == filter) && (true == isExcluded(addr)))
                        {
                            // excluded, don't accept
                            continue;
                        }
                        else
                        {
                            // The count covers only addresses actually added, so it never includes
                            // excluded ones.
                            nonLoopbackCount++;
                        }
                    }

                    addrs.add(addr);
                }
            }
        }
        catch (SocketException e)
        {
            // Enumeration stops here. addrs keeps what was collected so far, and the partial count
            // is returned.
            LOGGER.log(Errors.SOCKET_ERROR, "Cannot enumerate network interfaces.", Level.FATAL, Category.SYSTEM, e);
        }

        return nonLoopbackCount;
    }

    /**
     * Returns the loopback address. This method must not throw a <code>UnknownHostException</code>
     * because no remote hosts are involced.
     * @return loopback IP address
     * @throws IllegalStateException when no loopback address can be found.
     */
    public InetAddress getLoopbackAddress() throws IllegalStateException
    {
        if (null != this.loopback)
        {
            return this.loopback;
        }

        Set addrs = new HashSet();
        // The filter is off because isExcluded() never excludes loopbacks anyway.
        this.getLocalAddresses(addrs, false, true, false);

        for (Iterator it = addrs.iterator(); true == it.hasNext();)
        {
            InetAddress addr = (InetAddress)it.next();
            if (true == addr.isLoopbackAddress())
            {
                this.loopback = addr;
                return addr;
            }
        }

        LOGGER.log(Errors.IO_ERROR, "Cannot detect local loopback address.", Level.FATAL, Category.COMMUNICATION);
        throw new IllegalStateException("Cannot detect local loopback address.");
    }

    /**
     * @return rmiSocketFactory for this application
     */
    public RMISocketFactory getRMISocketFactory()
    {
        return this.rmiSocketFactory;
    }

    private InetConfig()
    {
        // nothing to do
    }

    /**
     * Returns true if given address lies in one of the excluded networks.
     * Zero bytes of an excluded network match any value.
     * @param addr address to be checked
     * @return true if excluded, false if not.
     */
    private boolean isExcluded(InetAddress addr)
    {
        if (true == addr.isLoopbackAddress())
        {
            // loopback is not excluded
            return false;
        }

        if (null == this.excludedNetworks)
        {
            // no excluded networks configured
            return false;
        }


        // 4 bytes for IPv4, 16 for IPv6.
        byte[] addrBytes = addr.getAddress();

        for (Iterator it = this.excludedNetworks.iterator(); true == it.hasNext();)
        {
            byte[] network = (byte[])it.next();
            if (network.length != addrBytes.length)
            {
                // different address family, cannot match
                continue;
            }
            boolean matches = true;
            for (int i = 0; network.length > i; i++)
            {
                if ((0 != network[i]) && (network[i] != addrBytes[i]))
                {
                    // addr not matched network to exclude
                    matches = false;
                    break;
                }
            }

            if (true == matches)
            {
                LOGGER.log("IP \"{0}\" matches excluded network.", Level.INFO, Category.SYSTEM, new Object[] { addr });
                return true;
            }
        }

        return false;
    }

    /** List of excluded networks, or null if none are configured. */
    private static List getExcludedNetworks()
    {
        String excludedList = Configuration.getInstance().getParameter("B2V_com", "Networks.Excluded");
        if (null == excludedList)
        {
            return null;
        }

        String[] excluded = excludedList.split("[ \t]");
        if (null == excluded)
        {
            return null;
        }

        List retVal = new ArrayList();
        for (int i = 0; excluded.length > i; i++)
        {
            if ((null == excluded[i]) || (0 == excluded[i].length()))
            {
                continue;
            }

            // parse excluded list
            try
            {
                // A literal IP is parsed directly. A host name here triggers a name lookup.
                InetAddress network = InetAddress.getByName(excluded[i]);
                retVal.add(network.getAddress());
            }
            catch (UnknownHostException e)
            {
                // A bad entry is logged and skipped. The remaining entries still apply.
                LOGGER.log(Errors.CONFIGURATION_ERROR, "Illegal network address to be excluded: \"{0}\". Ignored.",
                    Level.ERROR, Category.CONFIGURATION, new Object[] { excluded[i] });
            }
        }

        // Can be empty but not null when the parameter is set. That case returns false from
        // isExcluded() just as null does.
        return retVal;
    }
}
