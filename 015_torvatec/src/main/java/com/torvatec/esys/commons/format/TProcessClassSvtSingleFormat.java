/*
 * Maps svt TProcessClass constants to and from their value() text. A static helper offers all
 * constants sorted by name().
 */
package com.torvatec.esys.commons.format;

import com.torvatec.esys.domain.jaxb.svt.TProcessClass;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TProcessClassSvtSingleFormat extends DefaultFormat {

	@Override
	public Object parseObject(String value) throws ParseException {
		try {
			TProcessClass result = TProcessClass.fromValue(value);
			return result;
		}
		catch (Exception ex) {
			// Any exception from fromValue becomes a ParseException whose message is the input
			// text.
			throw new ParseException(value, 0);
		}
	}

	@Override
	public String format(Object obj) {
		if (obj instanceof TProcessClass) {
			return ((TProcessClass) obj).value();
		}

		// Any other object, null included, formats as the name() of UNKN rather than its value().
		return TProcessClass.UNKN.name();
	}

	public static TProcessClass[] valuesSorted() {
		List<TProcessClass> result = Arrays.asList(TProcessClass.values());
		// Sorting is by constant name(), not by value(). The list from Arrays.asList writes
		// through to its backing array, so sorting in place is permitted.
		Collections.sort(result, new Comparator<TProcessClass>() {
			@Override
			public int compare(TProcessClass o1, TProcessClass o2) {
				return o1.name().compareTo(o2.name());
			}
		});
		return result.toArray(new TProcessClass[result.size()]);
	}

}
