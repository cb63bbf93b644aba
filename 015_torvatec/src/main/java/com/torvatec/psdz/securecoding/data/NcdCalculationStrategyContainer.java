/*
 * Sorts CAFD/bootloader request pairs into one list per NcdCalculationStrategy, then reconciles
 * them so that requests sharing a bootloader move to the strategy of the request they share it
 * with. Callers add pairs through addToContainer and call moveRequestsDueToBtldDependencies after
 * all pairs are added, since it sees only the requests present at that time. The getters then
 * return the live lists. The no-strategy and local-no-sign lists are never touched by the
 * reconciliation.
 */
package com.torvatec.psdz.securecoding.data;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class NcdCalculationStrategyContainer {
    private static final Logger LOGGER = LoggerFactory.create();
    private final List<RequestNcd> calculateLocalSignLocal = new ArrayList<>();
    private final List<RequestNcd> calculateLocalSignOnline = new ArrayList<>();
    private final List<RequestNcd> calculateOnlineSignOnline = new ArrayList<>();
    private final List<RequestNcd> calculateLocalNoSign = new ArrayList<>();
    private final List<RequestNcd> failedToFindStrategy = new ArrayList<>();
    private final List<RequestNcd> locallyAvailable = new ArrayList<>();

    /**
     * Each call wraps the pair in a fresh RequestNcd and does not detect duplicates. A null
     * strategy throws NullPointerException at the switch.
     */
    public void addToContainer(final SGBMID cafd, final SGBMID btld,
        final NcdCalculationStrategy ncdCalculationStrategy) {
        switch (ncdCalculationStrategy) {
        case CALC_LOCAL_SIGN_LOCAL:
            calculateLocalSignLocal.add(new RequestNcd(cafd, btld));
            break;
        case CALC_LOCAL_SIGN_ONLINE:
            calculateLocalSignOnline.add(new RequestNcd(cafd, btld));
            break;
        case CALC_ONLINE_SIGN_ONLINE:
            calculateOnlineSignOnline.add(new RequestNcd(cafd, btld));
            break;
        case LOCAL_AVAILABLE:
            locallyAvailable.add(new RequestNcd(cafd, btld));
            break;
        case NO_STRATEGY:
            failedToFindStrategy.add(new RequestNcd(cafd, btld));
            break;
        case CALC_LOCAL_NO_SIGN:
            calculateLocalNoSign.add(new RequestNcd(cafd, btld));
            break;
        // Reached only by a constant with no case above; such requests join the failed list.
        default:
            failedToFindStrategy.add(new RequestNcd(cafd, btld));
            break;
        }
    }

    public List<RequestNcd> getCalculateLocalSignLocal() {
        return calculateLocalSignLocal;
    }

    public List<RequestNcd> getCalculateLocalSignOnline() {
        return calculateLocalSignOnline;
    }

    public List<RequestNcd> getCalculateOnlineSignOnline() {
        return calculateOnlineSignOnline;
    }

    public List<RequestNcd> getFailedToFindStrategy() {
        return failedToFindStrategy;
    }

    public List<RequestNcd> getLocallyAvailable() {
        return locallyAvailable;
    }

    public List<RequestNcd> getCalculateLocalNoSign() {
        return calculateLocalNoSign;
    }

    /**
     * Order matters. Locally available requests are first pulled into each calculation list, then
     * both local-calculation lists are pulled into online/online, so a request moved early can
     * move again. Example: bootloader B is shared by locally available A, local/local C and
     * online/online D. Step one moves A into local/local, and step three finds nothing left to
     * move. Step four then moves C and A into online/online, so all three end there.
     */
    public void moveRequestsDueToBtldDependencies() {
        moveFromAToBIfNecessary(locallyAvailable, NcdCalculationStrategy.LOCAL_AVAILABLE, calculateLocalSignLocal,
            NcdCalculationStrategy.CALC_LOCAL_SIGN_LOCAL);

        moveFromAToBIfNecessary(locallyAvailable, NcdCalculationStrategy.LOCAL_AVAILABLE, calculateLocalSignOnline,
            NcdCalculationStrategy.CALC_LOCAL_SIGN_ONLINE);

        moveFromAToBIfNecessary(locallyAvailable, NcdCalculationStrategy.LOCAL_AVAILABLE, calculateOnlineSignOnline,
            NcdCalculationStrategy.CALC_ONLINE_SIGN_ONLINE);

        moveFromAToBIfNecessary(calculateLocalSignLocal, NcdCalculationStrategy.CALC_LOCAL_SIGN_LOCAL,
            calculateOnlineSignOnline, NcdCalculationStrategy.CALC_ONLINE_SIGN_ONLINE);

        moveFromAToBIfNecessary(calculateLocalSignOnline, NcdCalculationStrategy.CALC_LOCAL_SIGN_ONLINE,
            calculateOnlineSignOnline, NcdCalculationStrategy.CALC_ONLINE_SIGN_ONLINE);
    }

    /**
     * Moves instances from input List pFromNcdRequests to pToNcdRequests if needed
     * 
     * @param pFromNcdRequests
     * @param pFromStrategy current strategy in pFromNcdRequests
     * @param pToNcdRequests
     * @param pToStrategy new strategy in pToNcdRequests
     */
    private static void moveFromAToBIfNecessary(final List<RequestNcd> pFromNcdRequests,
        final NcdCalculationStrategy pFromStrategy, final List<RequestNcd> pToNcdRequests,
        final NcdCalculationStrategy pToStrategy) {

        // Matches are collected and added after the loops, because adding to pToNcdRequests while
        // the for-each walks this ArrayList would throw ConcurrentModificationException. Requests
        // that are equal by RequestNcd equals/hashCode collapse to one, and the order in which
        // they are added follows the HashSet, not the source list.
        final Set<RequestNcd> corruptedNcds = new HashSet<>();

        // The whole source list is rescanned for each target request, so cost is target size times
        // source size. A source request is removed at its first match and cannot match again.
        for (RequestNcd givenNcdRequest : pToNcdRequests) {
            final Iterator<RequestNcd> moveCandidateNcdRequests = pFromNcdRequests.iterator();
            while (moveCandidateNcdRequests.hasNext()) {
                RequestNcd moveCandidateNcdRequest = moveCandidateNcdRequests.next();
                // The match is on the bootloader SGBMID only; the CAFD plays no part. A null
                // bootloader in a target request throws NullPointerException here.
                if (givenNcdRequest.getBtld().equals(moveCandidateNcdRequest.getBtld())) {
                    // Positional arguments are 1 candidate, 2 old strategy, 3 target request and 4
                    // new strategy, which is used twice.
                    LOGGER.debug(String.format("Switched Strategy %2$s of %1$s to %4$s, due to %3$s having %4$s",
                        moveCandidateNcdRequest, pFromStrategy, givenNcdRequest, pToStrategy));
                    corruptedNcds.add(moveCandidateNcdRequest);
                    // Removing through the iterator keeps the scan of the source list valid while
                    // deleting from it.
                    moveCandidateNcdRequests.remove();
                }
            }
        }

        pToNcdRequests.addAll(corruptedNcds);
    }
}
