package com.torvatec.esys.commons.format;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Format to parse lists. e.g. "Item1[ - ]Item2[ - ]Item3" to List( "Item1", "Item2", "Item3").
 * 
 */
public class ListFormat extends DefaultFormat {

	private String separator;
	private String separatorPattern;

	/**
	 * Format to format an Object in the list to a String and back.
	 */
	private IFormat formatListItem = null;

	/**
	 * Format to format the whole String. So this formats things like "Item 1 - Item2" and checks the separator.
	 */
	private IFormat formatText;

	/**
	 * Indicates, if list items can appear only once. If it's false, then e.g. "1,2,1,3" will parsed to a List with the values
	 * "1,2,1,3", if it's true, then it will be parsed to "1,2,3". The order will not keep fixed.
	 */
	private boolean listItemsUnambiguous = false;

	private String shortDescription;

	/**
	 * The whole text is checked by an inner RegexFormat with no length limit. changeCase only
	 * affects typed characters. formatListItem stays null here, so items are plain strings.
	 */
	public ListFormat(String listItemPattern, String listItemSinglePattern, String separatorPattern, String separator,
		int changeCase) {
		this.separator = separator;
		this.separatorPattern = separatorPattern;
		this.formatText = new RegexFormat(createPattern(listItemPattern, separatorPattern), createSinglePattern(
			listItemSinglePattern, separatorPattern), changeCase, -1);
	}

	/**
	 * Example: item "[0-9]+" and separator "," give "(?:(?:[0-9]+)(?:(?:,)(?:[0-9]+))*)?". This
	 * matches "", "1" and "1,2,3", but not "1," or ",1".
	 */
	private static String createPattern(String listItemPattern, String separatorPattern) {
		StringBuffer buff = new StringBuffer();

		buff.append("(?:"); // whole list is optional
		buff.append("(?:").append(listItemPattern).append(")"); // first element
		buff.append("(?:"); // further elements
		buff.append("(?:").append(separatorPattern).append(")"); // separator
		buff.append("(?:").append(listItemPattern).append(")"); // element
		buff.append(")*)?"); // zero or more further elements

		return buff.toString();
	}

	/**
	 * Matches one character that fits either an item or the separator. RegexFormat appends "*" to
	 * allow a run of them.
	 */
	private static String createSinglePattern(String listItemSinglePattern, String separatorPattern) {
		StringBuffer buff = new StringBuffer();

		buff.append("(?:");
		buff.append("(?:").append(listItemSinglePattern).append(")"); // list item
		buff.append("|"); // or
		buff.append("(?:").append(separatorPattern).append(")"); // separator
		buff.append(")");
		return buff.toString();
	}

	@Override
	public final String format(Object obj) {
		if (obj == null) {
			return IFormat.VALUE_NULL;
		}

		// Each item is followed by the separator and the last one is cut off, so ["a","b"] with "
		// - " gives "a - b". An empty list gives "".
		if (obj instanceof List<?>) {
			StringBuffer buff = new StringBuffer();
			List<Object> objList = (List<Object>) obj;
			for (Object item : objList) {
				if (formatListItem == null) {
					buff.append(item.toString());
				}
				else {
					buff.append(formatListItem.format(item));
				}
				buff.append(separator);
			}

			// Remove last separator
			if (buff.length() > 0) {
				buff.setLength(buff.length() - separator.length());
			}

			return buff.toString();
		}

		throw new IllegalArgumentException("No List!");
	}

	@SuppressWarnings("unchecked")
	@Override
	public final Object parseObject(String value) throws ParseException {

		// Null or empty text parses to null, mirroring format(null) returning the empty string.
		if (value == null || value.length() == 0) {
			return null;
		}

		// Throws ParseException unless the whole text matches the list pattern.
		String newValue = (String) formatText.parseObject(value);
		// String.split takes a regex, so the pattern is used here, not the literal separator.
		String[] parts = newValue.split(this.separatorPattern);

		Set<Object> test = new HashSet<Object>();
		List<Object> result = new ArrayList<Object>();
		for (int i = 0; i < parts.length; i++) {
			Object entry;
			if (formatListItem == null) {
				entry = parts[i];
			}
			else {
				entry = formatListItem.parseObject(parts[i]);
			}
			// Duplicates are judged by equals and hashCode of the parsed entries. The first
			// occurrence is kept.
			if (listItemsUnambiguous) {
				if (!test.contains(entry)) {
					test.add(entry);
					result.add(entry);
				}
			}
			else {
				result.add(entry);
			}
		}

		// The result is always sorted by toString text, whatever the input order. "10,2,1" gives
		// ["1", "10", "2"], and nulls sort last.
		Collections.sort(result, new Comparator<Object>() {
			@Override
			public int compare(Object o1, Object o2) {
				if (o1 != null && o2 != null) {
					return o1.toString().compareTo(o2.toString());
				}
				else if (o1 == null) {
					if (o2 == null) {
						return 0;
					}
					else {
						return 1;
					}
				}
				else {
					return -1;
				}
			}
		});

		return result;
	}

	@Override
	public String insertString(String str) {
		return formatText.insertString(str);
	}

	public final boolean isListItemsUnambiguous() {
		return listItemsUnambiguous;
	}

	public final void setListItemsUnambiguous(boolean listItemsUnambiguous) {
		this.listItemsUnambiguous = listItemsUnambiguous;
	}

	@Override
	public final String getShortDescription() {
		return shortDescription;
	}

	public final void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

}
