/*
 * Turns a delimiter-separated string reported by an ASAM job into a PSdZMCDDiagServiceEvent.
 * Tokens are read by position: error id, one skipped field, job, service, error name, link, base
 * variant and timestamp. A missing token keeps its default (1, UNKNOWN or the current time), and
 * an error id or timestamp that does not parse also keeps its default.
 */
package com.torvatec.psdz.vehicle.connection.wrapper;

import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;

import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class EventParser {

	private static final String DELIMITER = "\u00ff";
	private static final String UNKNOWN = "UNKNOWN";

	private static final Logger sLogger = LoggerFactory.create();

	public static PSdZMCDDiagServiceEvent parseEvent(Object pSource, String pSerialized) {
		EventManagerInternal mEventManagerInternal =
				Registry.getInstance().get(EventManagerInternal.class);
		// StringTokenizer merges adjacent delimiters and returns no empty tokens, so an empty
		// field shifts every later value one position to the left.
		StringTokenizer tokenizer = new StringTokenizer(pSerialized, DELIMITER, false);

		int errorId = 1;
		if (tokenizer.hasMoreTokens()) {
			try {
				errorId = Integer.parseInt(tokenizer.nextToken());
			} catch (NumberFormatException e) {
				// ignore
			}
		}

		if (tokenizer.hasMoreTokens()) {
			// the second token is skipped
			tokenizer.nextToken();
		}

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

		long timestamp = System.currentTimeMillis();
		if (tokenizer.hasMoreTokens()) {
			String timestampAsString = tokenizer.nextToken();

			try {
				timestamp = Long.parseLong(timestampAsString);
			} catch (Exception largelyIgnored) {
				sLogger.info("An ASAM job provided a timestamp that was not parseable! PSdZ will ignore it.",
						largelyIgnored);
			}
		}

		// The event id comes from the event manager at parse time, not from the serialized string.
		return new PSdZMCDDiagServiceEvent(pSource, errorId, jobName, serviceName, errorName,
		        linkName, baseVariantName, timestamp, mEventManagerInternal.getCurrentEventID(), new ExecutionContext(ContextCategory.UNDEFINED));
	}
}
