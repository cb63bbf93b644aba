package com.torvatec.ehl2.clientmapping;

import com.torvatec.ehl2.EHLContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * The ClientMap class is the central component of the clientmapping. Each
 * producer of log messages as well as each configurable framework component is
 * mapped to an {@link Application}object. This is done by the package
 * patterns, as show in the following example:
 * 
 *  <pre>
 * // Client A will be associated with "APP_A"
 * clientMap.addMapping(&quot;hello.world.clientA&quot;, &quot;APP_A&quot;);
 * // Client B will be associated with "APP_B"
 * clientMap.addMapping(&quot;hello.world.*&quot;, &quot;APP_B&quot;);        // client B
 * &lt;/pre&gt;
 * A call to the method {@link #getApplication(Object)}with an instance of class
 * <code>ClientA</code> will then return the application with name
 * <code>APP_A</code>.
 * <p>
 * {@link Application}
 */
public class ClientMap {
	/**
	 * Created lazily by getInstance and kept for the life of the class.
	 */
	private static ClientMap instance;

	// use the UNKNOWN constant as compare criteria,
	// which works with strict reference compare only
	private static final String UNKNOWN;

	private Map package2applicationName = new HashMap();

	private Map name2Application = new HashMap();

	/**
	 * Ordered by Mapper.compareTo. PrefixMapper compares in reverse, so longer prefixes come
	 * first: "hello.world.clientA" is tried before "hello.world.". Mappers that compare equal are
	 * kept once.
	 */
	private SortedSet mappers = new TreeSet();

	static {
		// Triggers EHLContext.getInstance before UNKNOWN is taken from Application.
		EHLContext.getInstance();
		// Holds the very reference of Application.UNKNOWN's name. getApplicationName and
		// getApplicationForName compare against it with ==.
		UNKNOWN = Application.UNKNOWN.getName();
	}

	/**
	 * Retrieves the ClientMap instance.
	 * 
	 * @return returns the only instance of this class
	 */
	public static synchronized ClientMap getInstance() {
		if (instance == null) {
			instance = new ClientMap();
		}

		return instance;
	}

	/**
	 * Private constructor for the singleton pattern
	 */
	private ClientMap() {
		super();
	}

	/**
	 * Maps a package name pattern to an application name.
	 * <p>
	 * The package name pattern end always be a package name with a trailing
	 * wildcard character (*), e.g <code>com.torvatec.ehl2.pkA*</code>matches
	 * <ul>
	 * <li><code>com.torvatec.ehl2.pkA</code> and
	 * <li><code>com.torvatec.ehl2.pkA.SubPackageA</code>
	 * <ul>
	 * but does not match
	 * <ul>
	 * <li>com.torvatec.ehl2.PackageB.
	 * </ul>
	 * <p>
	 * If a pattern string does not contain a wildcard character, it is
	 * compared with the exact package name of the client.
	 * 
	 * @param pattern
	 *            the package name pattern
	 * @param appName
	 *            the name of the application.
	 */
	public void addMapping(String pattern, String appName) {
		// Only the text before the first '*' is kept and anything after it is ignored, so
		// "hello.world.*" gives the prefix "hello.world.". A null pattern throws
		// NullPointerException.
		if (pattern.indexOf('*') >= 0) {
			String prefix = pattern.substring(0, pattern.indexOf('*'));
			PrefixMapper p = new PrefixMapper(prefix, appName);
			addMapper(p);
		} else {
			// Exact mappings are checked before any mapper. Mapping the same pattern again
			// replaces the application name.
			package2applicationName.put(pattern, appName);
		}
	}

	public void addMapper(Mapper p) {
		this.mappers.add(p);
	}

	/**
	 * Retrieves an application by it's name. If no application with the
	 * specified name is known, the method creates a new Application instance.
	 * 
	 * @param appName
	 *            the name of the application
	 * @returns the application with the specified name.
	 */
	public Application getApplicationForName(String appName) {
		// Only the UNKNOWN reference itself yields Application.UNKNOWN; an equal string from
		// elsewhere gets its own Application entry. A null name reaches new Application(null) and
		// throws NullPointerException.
		Application res = Application.UNKNOWN;

		// this is a very cheap way to ensure, that referenced
		// Application objects are only created once for each
		// application name
		// this component relies on the string intern identity.
		// Ie. for two strings s1, s2 of equal contents:
		// s1.intern() == s2.intern()

		if (appName != UNKNOWN) {
			// Lookup and insert share one lock, so every name maps to a single Application
			// instance.
			synchronized (this.name2Application) {
				res = (Application) this.name2Application.get(appName);

				if (res == null) {
					res = new Application(appName);
					this.name2Application.put(appName, res);
				}
			}
		}

		return res;
	}

	/**
	 * Retrieves an application by the package of the specified client name
	 * 
	 * @param clientName
	 *            the class name of the client
	 * @see ClientMap#getApplicationName(Class)
	 * @see ClientMap#getApplication(Class)
	 * @see ClientMap#getApplication(Object)
	 */
	public Application getApplication(String clientName) {
		Application res;
		String appName = getApplicationName(clientName);
		res = getApplicationForName(appName);
		return res;
	}

	/**
	 * Retrieves an application by the package of the specified client Class.
	 * 
	 * @see ClientMap#getApplicationName(Class)
	 */
	public Application getApplication(Class client) {
		return getApplication(client.getName());
	}

	/**
	 * Retrieves an application by the package of the specified client object.
	 * 
	 * @see ClientMap#getApplicationName(Object)
	 */
	public Application getApplication(Object client) {
		return getApplication(client.getClass().getName());
	}

	/**
	 * Retrieves the application name for the specified client.
	 * 
	 * @param client
	 *            the name of the client
	 * @return the name of the application or {@link Application#UNKNOWN}if no
	 *         application could be found.
	 */
	public String getApplicationName(String client) {
		String res = null;
		// The package is everything before the last '.', e.g. "a.b.C" gives "a.b". A name without
		// '.' skips the exact lookup.
		int index = client.lastIndexOf('.');

		if (index >= 0) {
			String packageName = client.substring(0, index);
			res = (String) package2applicationName.get(packageName);
		}

		if (res == null) {
			res = UNKNOWN;

			// Stops at the first mapper whose result is not the UNKNOWN reference. A mapper
			// returning null also stops the loop, and null is returned.
			for (Iterator it = this.mappers.iterator(); it.hasNext()
					&& res == UNKNOWN;) {
				Mapper m = (Mapper) it.next();
				res = m.getApplicationName(client);
			}

		}

		return res;
	}

	/**
	 * Retrieves the application name for the specified client.
	 * 
	 * @param client
	 *            the client class
	 * @return the name of the application or {@link Application#UNKNOWN}if no
	 *         application could be found.
	 * @see ClientMap#getApplication(Class)
	 */
	public String getApplicationName(Class client) {
		return getApplicationName(client.getName());
	}

	/**
	 * Retrieves the application name for the specified client.
	 * 
	 * @param client
	 *            an instance of the client
	 * @return the name of the application or {@link Application#UNKNOWN}if no
	 *         application could be found.
	 * @see ClientMap#getApplication(Object)
	 */
	public String getApplicationName(Object client) {
		return getApplicationName(client.getClass().getName());
	}

}
