/*
 * Matches client class names against one fixed prefix, returning the mapped application name or
 * else the unknown application's name.
 */
package com.torvatec.ehl2.clientmapping;

public class PrefixMapper extends Mapper {
	private String prefix;
	private String appName;

	public PrefixMapper(String prefix, String appName) {
		this.prefix = prefix;
		this.appName = appName;
	}

	public String getApplicationName(String origin) {
		String res;

		if (origin.startsWith(this.prefix)) {
			res = this.appName;
		} else {
			res = Application.UNKNOWN.getName();
		}

		return res;
	}

	public boolean equals(final Mapper m) {
		boolean res = this.compareTo(m) == 0;
		return res;
	}

	public int compareTo(final Object o) {
		int res;

		if (o instanceof PrefixMapper) {
			PrefixMapper p = (PrefixMapper) o;
			// The comparison is reversed, so larger prefixes sort first: "a.b" precedes "a", and
			// ClientMap tries the more specific mapper first.
			res = p.prefix.compareTo(this.prefix);

			if (res == 0) {
				res = p.appName.compareTo(this.appName);
			}
		} else {
			res = -1;
		}

		return res;
	}
}
