/*
 * Turns a delimited event string from a diagnostic job into a PSdZMCDDiagServiceEvent stamped with
 * the event manager's current event ID. Fields are read by position, and each missing field keeps
 * its default.
 */
package com.torvatec.psdz.vehicle.connection.wrapper;

import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;

import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class EventParser {
    /**
     * StringTokenizer merges adjacent delimiters, so an empty field shifts every later field one
     * place left.
     */
    private static final String DELIMITER = "ÿ";
    private static final Logger sLogger = LoggerFactory.create();
    private static final String UNKNOWN = "UNKNOWN";

    public static PSdZMCDDiagServiceEvent parseEvent(Object pSource, String pSerialized) {
        EventManagerInternal mEventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
        StringTokenizer tokenizer = new StringTokenizer(pSerialized, DELIMITER, false);
        // The error id stays 1 when the first token is missing or not an integer.
        int errorId = 1;
        if (tokenizer.hasMoreTokens()) {
            try {
                errorId = Integer.parseInt(tokenizer.nextToken());
            } catch (NumberFormatException e) {
            }
        }
        // the second token is skipped
        if (tokenizer.hasMoreTokens()) {
            tokenizer.nextToken();
        }
        // For "5ÿxÿJobÿSvcÿErrÿLinkÿBVÿ1000" the result is error id 5, job "Job", service "Svc",
        // error "Err", link "Link", base variant "BV" and timestamp 1000, with "x" dropped.
        String jobName = UNKNOWN;
        if (tokenizer.hasMoreTokens()) {
            jobName = tokenizer.nextToken();
        }
        String serviceName = UNKNOWN;
        if (tokenizer.hasMoreTokens()) {
            serviceName = tokenizer.nextToken();
        }
        String errorName = UNKNOWN;
        if (tokenizer.hasMoreTokens()) {
            errorName = tokenizer.nextToken();
        }
        String linkName = UNKNOWN;
        if (tokenizer.hasMoreTokens()) {
            linkName = tokenizer.nextToken();
        }
        String baseVariantName = UNKNOWN;
        if (tokenizer.hasMoreTokens()) {
            baseVariantName = tokenizer.nextToken();
        }
        // The timestamp defaults to the current time; a token that does not parse is logged and
        // this default kept.
        long timestamp = System.currentTimeMillis();
        if (tokenizer.hasMoreTokens()) {
            String timestampAsString = tokenizer.nextToken();
            try {
                timestamp = Long.parseLong(timestampAsString);
            } catch (Exception largelyIgnored) {
                sLogger.info("An ASAM job provided a timestamp that was not parseable! PSdZ will ignore it.", largelyIgnored);
            }
        }
        return new PSdZMCDDiagServiceEvent(pSource, errorId, jobName, serviceName, errorName, linkName, baseVariantName, timestamp, mEventManagerInternal.getCurrentEventID());
    }
}
