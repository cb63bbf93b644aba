/*
 * Converts string identifiers into psdz VIN and SGBMID objects and interprets the security
 * permission response. handleResponse branches on the response status. On failure it resets the
 * SWLDeveloperLicence singleton and turns the first failure into an exception, using the HTTP
 * status when the cause carries one. On success it stores role, validity, quota and certificate
 * expiry in that singleton and reports each VIN and SGBMID permission to the progress monitor.
 */
package com.torvatec.esys.domain.backend;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzEtoCtoUtil;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.securecoding.SwlSecurityPermissionResponseCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SwlSecHelper
{
    /**
     * Each string becomes one VIN in input order, and an empty input gives an empty list.
     */
    public static List<VIN> createVinList(List<String> vinList)
    {
        List<VIN> vinTos = new ArrayList<VIN>();
        for (String vinString : vinList)
        {
            VIN vinTo = new VIN(vinString);
            vinTos.add(vinTo);
        }

        return vinTos;
    }

    public static List<SGBMID> createSgbmidList(List<String> sgbmnoList)
    {
        List<SGBMID> sgbmids = new ArrayList<SGBMID>();
        for (String sgbmnoString : sgbmnoList)
        {
            // The string is parsed as hexadecimal into the id, the process class is fixed and the
            // three remaining numeric arguments are zero.
            SGBMID sgbmid = new SGBMID(ProcessClass.PC_UNKNOWN_A, HexUtils.hexStringToLong(sgbmnoString), 0, 0, 0);
            sgbmids.add(sgbmid);
        }

        return sgbmids;
    }

    public static void handleResponse(SwlSecurityPermissionResponseCto permissions,
            IProgressMonitor monitor) throws EsysException
    {
        boolean statusSuccess = permissions.getStatus();
        if (!statusSuccess)
        {
            // Reset comes before the failure is thrown, so isLoggedIn reports false after a failed
            // check.
            SWLDeveloperLicence.getInstance().reset();
            handleFailures(permissions.getFailures());
        }
        else
        {
            doHandleResponse(permissions, monitor);
        }
    }

    private static void handleFailures(Set<SecurityBackendRequestFailureCto> failures)
            throws EsysException
    {
    	// An empty failure set gets a generic exception, because the code below needs at least one
    	// element.
    	if ( failures.isEmpty() )
    	{
    		throw new EsysException("CheckSwlSecurityPermissions failed, but no failure description returned!"); //$NON-NLS-1$
    	}
        // Only one failure is inspected, and which one comes first depends on the set's iteration
        // order.
        SecurityBackendRequestFailureCto failure = failures.iterator().next();

        // For message id 2064 the second argument picks the path: an Integer is treated as an HTTP
        // status and a String leads to C631 with the failure URL. The args array must therefore
        // hold at least two entries.
        if (failure.getCause().getMessageId() == 2064)
        {
            Object[] args = failure.getCause().getArgs();
            Object obj = args[1];
            if ( obj instanceof Integer )
            {
                // handleHttpErrorCode throws on every path, so the String check below is never
                // reached for an Integer.
                handleHttpErrorCode(((Integer)obj).intValue(), failure.getCause());
            }
            if ( obj instanceof String )
            {
                String failureStr = PsdzEtoCtoUtil.handleSecurityBackendRequestFailureCto(failures);
                throw new EsysAppException("C631", new Object[] { failure.getUrl() }, new PsdzException(failureStr, null, null)); //$NON-NLS-1$
            }
        }

        // Reached when the id differs or the second argument is neither Integer nor String, and
        // the message is built from the whole failure set.
        String message = PsdzEtoCtoUtil.handleSecurityBackendRequestFailureCto(failures);
        throw new EsysException("L006", new Object[] {message}); //$NON-NLS-1$
    }

    /**
     * Maps a status to a message code and throws on every path. 302 and 401 share C630, any value
     * from 500 to 599 such as 503 gives C638, and an unlisted value such as 418 gives C639 with
     * the localized error attached as cause.
     */
    private static void handleHttpErrorCode(int statusCode, LocalizableMessageTo localizableError) throws EsysException
    {
        if (statusCode == 302)
        {
            throw new EsysException("C630", new Object[] { statusCode }); //$NON-NLS-1$
        }
        else if (statusCode == 400)
        {
            throw new EsysException("C632", new Object[] { statusCode }); //$NON-NLS-1$
        }
        else if (statusCode == 401)
        {
            throw new EsysException("C630", new Object[] { statusCode }); //$NON-NLS-1$
        }
        else if (statusCode == 402)
        {
            throw new EsysException("C633", new Object[] { statusCode }); //$NON-NLS-1$
        }
        else if (statusCode == 403)
        {
            throw new EsysException("C634", new Object[] { statusCode }); //$NON-NLS-1$
        }
        else if (statusCode == 404)
        {
            throw new EsysException("C635", new Object[] { statusCode }); //$NON-NLS-1$
        }
        else if (statusCode == 407)
        {
            throw new EsysException("C636", new Object[] { statusCode }); //$NON-NLS-1$
        }
        else if (statusCode == 408)
        {
            throw new EsysException("C637", new Object[] { statusCode }); //$NON-NLS-1$
        }
        else if (statusCode >= 500 && statusCode < 600)
        {
            throw new EsysException("C638", new Object[] { statusCode }); //$NON-NLS-1$
        }

        /* anything else */
        throw new EsysException("C639", new Object[] { statusCode }, new PsdzException(localizableError.toString(), null, null)); //$NON-NLS-1$
    }

    private static void doHandleResponse(SwlSecurityPermissionResponseCto permissions, IProgressMonitor monitor)
    {
    	// Both the validity and the certificate expiry are formatted day.month.year with this
    	// pattern.
    	DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    	
        //estRole
    	SWLDeveloperLicence.ESTRole estRole = SWLDeveloperLicence.ESTRole.valueOf(permissions.getESTRole());
        //validityDate
        String validityAsDateString = formatter.format(permissions.getValidity());
        //certQouta
        int certQouta = permissions.getCertificateQouta();
        //certExpiryTime
        ZonedDateTime certificateExpiryTime = permissions.getCertificateExpiryTime();
        // A missing expiry becomes an empty string, which setESTRole turns into BASIC auth, while
        // a present expiry gives CERTIFICATE.
        String certExpiryTimeString = certificateExpiryTime == null ? "" : formatter.format(certificateExpiryTime);

        SWLDeveloperLicence.getInstance().setESTRole(estRole, validityAsDateString, certQouta, certExpiryTimeString);

        // Each map entry causes one beginTask call, and empty maps produce none.
        printVinPermissions(permissions, monitor);
        printSgbmPermissions(permissions, monitor);
    }

    private static void printVinPermissions(SwlSecurityPermissionResponseCto permissions,
            IProgressMonitor monitor)
    {
        Map<VIN, Boolean> vinPermissions = permissions.getVINPermissionsMap();
        for (Map.Entry<VIN, Boolean> vinBooleanEntry : vinPermissions.entrySet())
        {
            monitor.beginTask("C597", new Object[] { vinBooleanEntry.getKey().getVIN(), //$NON-NLS-1$
                    vinBooleanEntry.getValue().toString() });
        }
    }

    private static void printSgbmPermissions(SwlSecurityPermissionResponseCto permissions,
            IProgressMonitor monitor)
    {
        Map<SGBMID, Boolean> sgbmPermissions = permissions.getSGBMIDPermissionsMap();
        for (Map.Entry<SGBMID, Boolean> sgbmBooleanEntry : sgbmPermissions.entrySet())
        {
            monitor.beginTask("C598", new Object[] { sgbmBooleanEntry.getKey().getID(), //$NON-NLS-1$
                    sgbmBooleanEntry.getValue().toString() });
        }
    }

}
