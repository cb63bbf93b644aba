package com.torvatec.ehl2.clientmapping;

/**
 * Rules for the {@link ClientMap}are packaged with this POJO.
 * 
 * @see ClientMap#addMapper(Mapper)
 */
public abstract class Mapper implements Comparable {

	/**
	 * Finds a corresponding application for the specified client object
	 */
	public abstract String getApplicationName(String client);

	/**
	 * Equality is compareTo() == 0, the same test the TreeSet in ClientMap uses to drop
	 * duplicates.
	 */
	public boolean equals(Mapper m) {
		return this.compareTo(m) == 0;
	}

	public boolean equals(Object o) {
		if (o instanceof Mapper) {
			return this.equals((Mapper) o);
		} else {
			return false;
		}
	}
}
