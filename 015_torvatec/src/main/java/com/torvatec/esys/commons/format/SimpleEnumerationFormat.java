package com.torvatec.esys.commons.format;

import com.torvatec.esys.commons.EsysPreconditions;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Simple enumeration format to select a single objet from a list of objects. This enumeration format does not offer the ability to
 * parse new values. It only offers to choose one value of a list.
 * 
 */
public class SimpleEnumerationFormat extends DefaultFormat implements IEnumerationFormat {

	private List<String> possibleValues;
	private final IFormat singleObjectFormat;
	/**
	 * Null means null values are not allowed; see isNullAllowed.
	 */
	private final String nullValue;

	public SimpleEnumerationFormat() {
		this(new String[0]);
	}

	public SimpleEnumerationFormat(Object[] values) {
		this(values, new DefaultFormat());
	}

	public SimpleEnumerationFormat(Object[] values, IFormat singleFormat) {
		this(values, singleFormat, null);
	}

	/**
	 * @param values
	 * @param singleFormat
	 * @param nullValue
	 *            value that is used as marker for a null value or <code>null</code> if null values are not allowed
	 */
	public SimpleEnumerationFormat(Object[] values, IFormat singleFormat, String nullValue) {
		// singleObjectFormat must be set and checked before setPossibleValues, which formats every
		// value with it.
		this.nullValue = nullValue;
		this.singleObjectFormat = singleFormat;
		EsysPreconditions.nonNull(singleFormat);
		setPossibleValues(values);
	}

	@Override
	public String format(Object obj) {
		// Without a nullValue, null is passed to singleObjectFormat.format.
		if (obj == null && this.isNullAllowed()) {
			return this.nullValue;
		}
		String result = this.singleObjectFormat.format(obj);
		// Membership is compared on the formatted strings, not on the objects.
		if (!this.possibleValues.contains(result)) {
			throw new IllegalArgumentException(createMessage(result));
		}
		return result;
	}

	private String createMessage(String value) {
		return "The enumeration does not contain the value \"" + value + "\" (" + this.possibleValues.toString() + ")!";
	}

	@Override
	public Object parseObject(String value) throws ParseException {
		// Checked first, so a possible value equal to nullValue parses to null.
		if (this.isNullAllowed() && this.nullValue.equals(value)) {
			return null;
		}
		// The text must equal a formatted possible value exactly before singleObjectFormat parses
		// it.
		if (!this.possibleValues.contains(value)) {
			throw new ParseException(createMessage(value), -1);
		}
		return this.singleObjectFormat.parseObject(value);
	}

	@Override
	public void setPossibleValues(Object[] values) {
		// Fails only for a null array.
		if (!(values instanceof Object[])) {
			throw new IllegalArgumentException("Parameter has to be a Object[] containing Strings not null!");
		}
		// Replaces the previous list rather than adding to it.
		this.possibleValues = new ArrayList<String>();
		for (int i = 0; i < values.length; i++) {
			this.possibleValues.add(this.singleObjectFormat.format(values[i]));
		}
	}

	@Override
	public Object[] getPossibleValues() {
		return this.possibleValues.toArray(new String[this.possibleValues.size()]);
	}

	@Override
	public boolean isNullAllowed() {
		return this.nullValue != null;
	}
}
