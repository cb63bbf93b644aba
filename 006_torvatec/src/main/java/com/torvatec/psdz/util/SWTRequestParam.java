package com.torvatec.psdz.util;

import com.torvatec.psdz.api.data.swt.FSCSCertStatus;
import com.torvatec.psdz.api.data.swt.FSCSStatus;
import com.torvatec.psdz.api.data.swt.RootCertStatus;
import com.torvatec.psdz.api.data.swt.SWIDStatus;
import com.torvatec.psdz.api.data.swt.SWSigStatus;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTType;
import com.torvatec.psdz.api.data.swt.StatusLesenResult;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.StringTokenizer;

/**
 * Utility class to parse Backend response strings<br>
 *
 */
public final class SWTRequestParam {

    /**
     * Disabled default constructor.
     */
    private SWTRequestParam() {

    }

    /**
     * Parse from the response string of the status-lesen call the resulting {@link StatusLesenResult}.<br>
     * result has the format:'Root-Cert#&lt;ignored&gt;#Root-Sig#&lt;status-liste&gt;' with<br>
     * - Status-liste = a $-separated list of status elements, each element consisting of at least six
     * ':'-separated values FC-Cert:FC:Typ:AppNo:UpgradeIndex:BackupPossible<br>
     *
     * @param pRespString the response string
     * @return parsed StatusLesenResult
     * @throws PSdZRuntimeException Throws on parsing errors
     */
    public static StatusLesenResult parseStatusLesenResult(final String pRespString) {
        StatusLesenResult slr = new StatusLesenResult();
        // StringTokenizer merges consecutive delimiters and returns no empty tokens. An empty
        // field such as "A##B#C" therefore yields 3 tokens and fails the count check instead of
        // being parsed as empty.
        StringTokenizer rootTokenizer = new StringTokenizer(pRespString, "#");
        int numberOfTokens = rootTokenizer.countTokens();
        if (numberOfTokens != 4)
            throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.WRONG_NUMBER_OF_TOKENS);
        // Parse Root-Cert
        slr.setRootCertStatus(RootCertStatus.parse(rootTokenizer.nextToken()));
        // The second field is read only to advance the tokenizer.
        rootTokenizer.nextToken(); // not needed, skipped
        // parse Root-Sig
        slr.setSWSigStatus(SWSigStatus.parse(rootTokenizer.nextToken()));
        // Status-Liste = a $-separated list of status elements, each element
        // FC-Cert:FC:Typ:AppNo:UpgradeIndex:BackupPossible
        String statusListString = rootTokenizer.nextToken();
        // A status list without '$' is treated as a single status element.
        StringTokenizer statusListTokenizer = new StringTokenizer(statusListString, "$");
        // Iterate the statusListTokenizer and create the SWIDStatus...
        while (statusListTokenizer.hasMoreTokens()) {
            String statusString = statusListTokenizer.nextToken();
            StringTokenizer statusTokenizer = new StringTokenizer(statusString, ":");
            // Empty fields between ':' are merged here too, so "a::b:c:d:e:f" counts 6 tokens and
            // shifts every value one place to the left.
            numberOfTokens = statusTokenizer.countTokens();
            // Note: there might be additional elements which not interests us. So numberOfTokens can be greater than 6.
            if (numberOfTokens < 6)
                throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.WRONG_NUMBER_OF_TOKENS);
            SWIDStatus status = new SWIDStatus();
            // Parse the FCSCertStatus
            status.setFSCSCertStatus(FSCSCertStatus.parse(statusTokenizer.nextToken()));
            // Parse the FSCStatus
            status.setFSCStatus(FSCSStatus.parse(statusTokenizer.nextToken()));
            // Parse the SWTType
            status.setSWTType(SWTType.parse(statusTokenizer.nextToken()));
            // A non-numeric AppNo, UpgradeIndex or BackupPossible throws NumberFormatException,
            // not PSdZRuntimeException. Tokens after the sixth are never read.
            int appNo = Integer.parseInt(statusTokenizer.nextToken());
            int upgrIdx = Integer.parseInt(statusTokenizer.nextToken());
            status.setSWID(new SWTApplicationID(appNo, upgrIdx));
            // Any positive number means true, so "1" and "2" give true, while "0" or a negative
            // number gives false.
            boolean backupPossible = Integer.parseInt(statusTokenizer.nextToken()) > 0;
            status.setBackupPossible(backupPossible);
            slr.getSWIDStatusses().add(status);
        }
        return slr;
    }

}
