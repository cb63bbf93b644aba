package com.torvatec.psdz.core.common.data.ecu;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.xml.transform.sax.TransformerHandler;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public final class EcuIdentifiers {

    private static final Logger sLogger = LoggerFactory.create();

    private EcuIdentifiers() {
    }

    /**
     * Creates a human-readable String representation of the ECU identifiers provided.
     *
     * @param pECUIdentifiers The ECU identifiers to format into a String.
     * @return the generated String. If no ECU identifiers provided then the String <i>None</i> is
     *         generated.
     */
    public static String formatForDisplay(Collection<ECUIdentifier> pECUIdentifiers) {
        if ((pECUIdentifiers == null) || (pECUIdentifiers.isEmpty())) {
            return "None";
        }

        Iterator<ECUIdentifier> iterator = pECUIdentifiers.iterator();
        String result = iterator.next().toString();

        while (iterator.hasNext()) {
            result += ", " + iterator.next();
        }

        return result;
    }

    /**
     * Returns a set with all Diag addresses of the provided ECUIdentifiers.
     *
     * @param pECUIdentifiers the ECUIdentifiers as input. (Important: Can contain duplicates)
     * @return the diag addresses of all given ECU identifiers as a set of unique diag addresses.
     */
    public static Set<DiagAddress> getDiagAddresses(Collection<ECUIdentifier> pECUIdentifiers) {
        Set<DiagAddress> result = new HashSet<>();
        for (ECUIdentifier tempECUId : pECUIdentifiers) {
            result.add(tempECUId.getDiagAddress());
        }
        return result;
    }

    /**
     * Searches for the <b>first</b> ECU identifier with the given diag address. As there can be
     * multiple ECU identifiers with the same diag address, this method can <i>only</i> be used if
     * there is only one ECU identifier in the collection with this particular address.
     *
     * @param pEcuIdentifiers the collection of ECU identifiers in which the search shall be
     *            performed.
     * @param pDiagAddress the diag address to match.
     * @return the <b>first</b> matching instance of {@link ECUIdentifier} or <i>null</i> if there
     *         is no such identifier.
     */
    public static ECUIdentifier findFirstMatch(Collection<ECUIdentifier> pEcuIdentifiers, DiagAddress pDiagAddress) {
        // Null or empty inputs return null instead of throwing.
        if ((pEcuIdentifiers == null) || pEcuIdentifiers.isEmpty() || (pDiagAddress == null)) {
            return null;
        }

        for (ECUIdentifier ecuIdentifier : pEcuIdentifiers) {
            // Calling equals on the argument means an identifier whose diag address is null does
            // not cause a NullPointerException.
            if (pDiagAddress.equals(ecuIdentifier.getDiagAddress())) {
                return ecuIdentifier;
            }
        }

        return null;
    }

    /**
     * Writes the ECU identifier as an ecuID element.
     */
    public static void writeECUId(ECUIdentifier pEcuId, TransformerHandler pHandler) throws SAXException {
        pEcuId.setXML(pHandler);
    }

    /**
     * Reads an ECU identifier from an ecuID element.
     */
    public static ECUIdentifier parseECUIdentifier(Node pNode) {
        return ECUIdentifier.parseXML(pNode);
    }
}
