/*
 * Builds a timed service call from a pair of log entries. The start and end times come from the
 * two entries, while the link, the service name and the description are parsed from the end
 * entry's extended message. The end entry's text is kept, and each is... check looks for a fixed
 * error phrase in it. toString and toCsv format times with the inherited HH:mm:ss,SSS formatter.
 */
package com.torvatec.esys.domain.analyzer.entry;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Service extends SimpleInterval {

	private static final String P2_TIMEOUT = "TIMEOUTP2CAN";
	private static final String T2_TIMEOUT = "TIMEOUTT2";
	private static final String VCI = "VCI-specific error occured";
	private static final String INVALID_KEY = "invalidKey";
	private static final String SEC_ACC_DENIED = "securityAccessDenied";
	private static final String NOT_SUPPORTED = "serviceNotSupportedInActiveSession";
	private static final String REQUESTOOR = "requestOutOfRange";
	private static final String GPD_UNKNOWN = "GPD responses unknown message";
	private static final String CONDITIONS = "conditionsNotCorrect";
	private static final String INTERNAL = "internal error";
	private static final String NO_MATCHING_RESP = "No matching response in ODX file found";
	/**
	 * For example, "***** Link: L1, Service: ReadId - Read data: 12 bytes" gives link "L1", name
	 * "ReadId" and description "Read data". The description stops at the first character that is
	 * not a word character, parenthesis or space. DOTALL lets the trailing .* run across line
	 * breaks.
	 */
	private static final Pattern SERVICE_PATTERN = Pattern.compile(
			"\\*\\*\\*\\*\\* Link: (\\w*), Service: (\\w*) - ([\\w\\(\\) ]*).*",
			Pattern.DOTALL);
	private String description;
	private String link;
	private String text;

	public Service(PSdZEntry start, PSdZEntry end) {
		setStart(start.getTimestamp());
		setEnd(end.getTimestamp());

		String message = end.getExtMessage();
		Matcher matcher = SERVICE_PATTERN.matcher(message);
		// A message that does not match throws IllegalStateException, so building from a pair
		// whose end entry is not a service log line fails.
		if (!matcher.matches()) {
			throw new IllegalStateException("no link found in service log: "
					+ message);
		} else {
			this.link = matcher.group(1);
			this.setName(matcher.group(2));
			this.description = matcher.group(3);
		}
		this.text = end.getText();
	}

	/**
	 * Each is... method here is a case-sensitive substring test on the end entry's text. Several
	 * can be true at once if the text holds several phrases.
	 */
	public boolean isNoMatchingResponse() {
		return text.contains(NO_MATCHING_RESP);
	}

	public boolean isP2Timeout() {
		return text.contains(P2_TIMEOUT);
	}

	public boolean isRequestOutOfRange() {
		return text.contains(REQUESTOOR);
	}

	public boolean isT2Timeout() {
		return text.contains(T2_TIMEOUT);
	}

	public boolean isVciError() {
		return text.contains(VCI);
	}

	public boolean isConditionsNotCorrect() {
		return text.contains(CONDITIONS);
	}

	public boolean isInternalError() {
		return text.contains(INTERNAL);
	}

	public boolean isGpdUnknown() {
		return text.contains(GPD_UNKNOWN);
	}

	public boolean isInvalidKey() {
		return text.contains(INVALID_KEY);
	}

	public boolean isSecAccessDenied() {
		return text.contains(SEC_ACC_DENIED);
	}

	public boolean isNotSupported() {
		return text.contains(NOT_SUPPORTED);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("Service[");
		buffer.append("start=").append(this.dateFormat.format(this.getStart()))
				.append(", ");
		buffer.append("end=").append(this.dateFormat.format(this.getEnd()))
				.append(", ");
		buffer.append("duration=").append(this.getDuration()).append(", ");
		buffer.append("name=").append(this.getName()).append(", ");
		buffer.append("link=").append(this.link).append(", ");
		buffer.append("description=").append(this.description).append("]");
		return buffer.toString();
	}

	/**
	 * This method returns the Service object as semicolon separated list
	 */
	@Override
	public String toCsv() {
		// Writes start;end;duration;name;link;description. Unlike the inherited toCsv, it adds no
		// trailing semicolon.
		StringBuilder buffer = new StringBuilder();
		buffer.append(this.dateFormat.format(this.getStart())).append(";");
		buffer.append(this.dateFormat.format(this.getEnd())).append(";");
		buffer.append(this.getDuration()).append(";");
		buffer.append(this.getName()).append(";");
		buffer.append(this.link).append(";");
		buffer.append(this.description);
		return buffer.toString();
	}

	/**
	 * Returns a new unnamed SimpleInterval with the same start and end, so later setStart or
	 * setEnd calls on this service do not change it.
	 */
	public Interval getInterval() {
		return new SimpleInterval(this.getStart(), this.getEnd());
	}
}
