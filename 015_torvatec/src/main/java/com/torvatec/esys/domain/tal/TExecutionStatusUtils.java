/*
 * Scans every line of a TAL, reading the status of each transaction type present on a line, of
 * that transaction's entries, and of the line itself. It reports the ids of lines that match a set
 * of execution statuses. The two public methods share one walk and differ only in whether a status
 * counts when it is in the set or when it is outside it. Matching ids are joined into a comma
 * separated string, or null is returned when no line matches.
 */
package com.torvatec.esys.domain.tal;

import com.torvatec.esys.domain.jaxb.tal.TExecutionStatus;
import com.torvatec.esys.domain.jaxb.tal.TTA;
import com.torvatec.esys.domain.jaxb.tal.TTalLine;
import com.torvatec.esys.domain.jaxb.tal.Tal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Utils for checking the execution state of a tal node / transaction.
 * 
 */
public final class TExecutionStatusUtils {

    private TExecutionStatusUtils() {
        // NOP
    }

    /**
     * Checks whether in the tal, one of the tal lines has one of the status.
     * 
     * @return null if none found, otherwise the comma separated ids of the matching tal lines
     */
    public static String getContainedStatusInTal(Tal tal, Set<TExecutionStatus> set) {
        return checkTalForStatus(tal, set, false);
    }

    /**
     * Checks whether in the tal, all items have one of the status.
     * 
     * @return null if all of them have them, otherwise the comma separated ids of the differing tal lines
     */
    public static String getDifferentStatusInTal(Tal tal, Set<TExecutionStatus> set) {
        return checkTalForStatus(tal, set, true);
    }

    private static String checkTalForStatus(Tal tal, Set<TExecutionStatus> set, final boolean operatorNot) {
        StringBuilder sb = new StringBuilder();
        for (TTalLine talLine : tal.getTalLine()) {
            checkTalLineForStatus(talLine, set, operatorNot, sb);
        }

        if (sb.length() != 0) {
            // remove last comma
            sb.setLength(sb.length() - 2);
            return sb.toString();
        }

        return null;
    }

    private static void checkTalLineForStatus(TTalLine talLine, Set<TExecutionStatus> set, final boolean operatorNot, StringBuilder sb) {
        // A line counts if any single status on it matches: a transaction's own status, any of its
        // entries, or the line status. The |= keeps one hit from being undone by later
        // non-matches, while every present transaction is still checked.
        boolean found = false;

        if (talLine.getBlFlash() != null) {
            found |= containsString(set, talLine.getBlFlash().getStatus(), operatorNot);
            found |= checkListTTA(talLine.getBlFlash().getBlFlashTA(), set, operatorNot);

        }

        if (talLine.getCdDeploy() != null) {
            found |= containsString(set, talLine.getCdDeploy().getStatus(), operatorNot);
            found |= checkListTTA(talLine.getCdDeploy().getCdDeployTA(), set, operatorNot);
        }

        if (talLine.getFscDeploy() != null) {
            found |= containsString(set, talLine.getFscDeploy().getStatus(), operatorNot);
            found |= checkListTTA(talLine.getFscDeploy().getFscDeployTA(), set, operatorNot);
        }

        if (talLine.getHDDUpdate() != null) {
            found |= containsString(set, talLine.getHDDUpdate().getStatus(), operatorNot);
            found |= checkListTTA(talLine.getHDDUpdate().getHDDUpdateTA(), set, operatorNot);

        }

        if (talLine.getHwDeinstall() != null) {
            found |= containsString(set, talLine.getHwDeinstall().getStatus(), operatorNot);
            found |= checkListTTA(talLine.getHwDeinstall().getHwDeinstallTA(), set, operatorNot);
        }

        if (talLine.getHwInstall() != null) {
            found |= containsString(set, talLine.getHwInstall().getStatus(), operatorNot);
            found |= checkListTTA(talLine.getHwInstall().getHwInstallTA(), set, operatorNot);
        }

        if (talLine.getIBADeploy() != null) {
            found |= containsString(set, talLine.getIBADeploy().getStatus(), operatorNot);
            found |= checkListTTA(talLine.getIBADeploy().getIBADeployTA(), set, operatorNot);
        }

        if (talLine.getIdBackup() != null) {
            found |= containsString(set, talLine.getIdBackup().getStatus(), operatorNot);
            found |= checkListTTA(talLine.getIdBackup().getIdBackupTA(), set, operatorNot);
        }

        if (talLine.getIdRestore() != null) {
            found |= containsString(set, talLine.getIdRestore().getStatus(), operatorNot);
            found |= checkListTTA(talLine.getIdRestore().getIdRestoreTA(), set, operatorNot);
        }

        if (talLine.getSwDeploy() != null) {
            found |= containsString(set, talLine.getSwDeploy().getStatus(), operatorNot);
            found |= checkListTTA(talLine.getSwDeploy().getSwDeployTA(), set, operatorNot);
        }

        if (talLine.getGatewayTableDeploy() != null) {
            found |= containsString(set, talLine.getGatewayTableDeploy().getStatus(), operatorNot);
            // The gateway table transaction holds one entry rather than a list, so it is wrapped
            // in a one-element list to reuse the same entry check.
            List<TTA> l = new ArrayList<>();
            l.add(talLine.getGatewayTableDeploy().getGatewayTableDeployTA());
            found |= checkListTTA(l, set, operatorNot);
        }

        found |= containsString(set, talLine.getStatus(), operatorNot);

        if (found) {
            sb.append(talLine.getId()).append(", ");
        }
    }

    /**
     * Stops at the first matching entry, since one hit is enough to count the line.
     */
    private static boolean checkListTTA(List<? extends TTA> blFlashTA, Set<TExecutionStatus> set, final boolean operatorNot) {
        for (TTA tta : blFlashTA) {
            if (containsString(set, tta.getStatus(), operatorNot)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null status never matches in either mode, so with operatorNot a line whose statuses are
     * all null is not reported as differing. Otherwise operatorNot turns membership into
     * non-membership, so for getDifferentStatusInTal a non-null status absent from the set is the
     * hit.
     */
    private static boolean containsString(Set<TExecutionStatus> set, TExecutionStatus status, final boolean operatorNot) {
        if (status == null) {
            return false;
        }

        boolean result = set.contains(status);
        if (operatorNot) {
            return !result;
        }
        return result;
    }
}
