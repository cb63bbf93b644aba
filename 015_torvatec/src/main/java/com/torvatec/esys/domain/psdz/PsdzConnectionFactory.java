/*
 * Wraps the PSdZ ConnectionFactory service for finding what can be connected to: target selectors,
 * the busses available for a target, and vehicles that answer a request. The service is looked up
 * through ServiceLocator and cached in a static field. The class is a lazily created singleton,
 * and getInstance also calls updateLogLevel. Each query wraps any failure in a PsdzException with
 * its own code. Each query also runs Psdz.psdzOperationFinally in a finally block, so it runs
 * after both success and failure.
 */
package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.psdz.api.ConnectionFactory;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Klasse fuer den Verbindungsaufbau
 *
 */
public class PsdzConnectionFactory extends AbstractPsdz {

	private static PsdzConnectionFactory instance;
	private static ConnectionFactory connectionFactory = null;

	protected PsdzConnectionFactory() throws EsysException {
		// Konstruktor nicht verfügbar
	}

	/**
	 * Synchronized, so concurrent first calls create only one instance. updateLogLevel runs on
	 * every call, not just the first.
	 */
	public static synchronized PsdzConnectionFactory getInstance() throws EsysException {
		if (PsdzConnectionFactory.instance == null) {
			PsdzConnectionFactory.instance = new PsdzConnectionFactory();
		}

		PsdzConnectionFactory.updateLogLevel();

		return PsdzConnectionFactory.instance;
	}

	/**
	 * Located once and cached. If locate returns null, the next call tries again because the null
	 * check fails again.
	 */
	private static synchronized ConnectionFactory getConnectionFactory() {

		if (null == PsdzConnectionFactory.connectionFactory) {
			PsdzConnectionFactory.connectionFactory = ServiceLocator
					.locate(ConnectionFactory.class);
		}
		return PsdzConnectionFactory.connectionFactory;
	}

	public TargetSelector[] getTargetSelectors() throws PsdzException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: getTargetSelectors");

		try {
			return getConnectionFactory().getTargetSelectors();
		} catch (final Exception e) {
			throw new PsdzException("C032", null, e);
		} finally {

			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: getTargetSelectors Ende");

		}
	}

	/**
	 * Returns the target's busses sorted by their toString text, with nulls first. For example,
	 * names "B", null, "A" come back as null, "A", "B".
	 */
	public List<BusName> getPreferredBusList(final TargetSelector target) throws PsdzException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: getPreferredBusList Start");

		try {
			final BusName[] ret = getConnectionFactory().getAvailableBusses(target);
			// Sorting this copy leaves the array from the service in its original order.
			final List<BusName> result = new ArrayList<>(Arrays.asList(ret));
			Collections.sort(result, new BusNameComparator());
			return result;

		} catch (final Exception e) {
			throw new PsdzException("C035", null, e);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: getPreferredBusList Ende");

		}
	}

	public VehicleId[] requestAvailableVehicles() throws PsdzException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: requestAvailableVehicles Start");

		try {
			return getConnectionFactory().requestAvailableVehicles();
		} catch (final Exception e) {
			throw new PsdzException("C074", null, e);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestAvailableVehicles Ende");

		}
	}

	/**
	 * Uses the natural String order of toString, which is case-sensitive, so "Z" sorts before "a".
	 * Two nulls compare equal. It is typed on Object, so a non-null element that is not a BusName
	 * throws ClassCastException at the cast.
	 */
	private class BusNameComparator implements Comparator<Object> {
		@Override
		public int compare(final Object o1, final Object o2) {


			if (o1 == null) {
				if (o2 == null) {
					return 0;
				} else {
					return -1;
				}
			}
			if (o2 == null) {
				return 1;
			}

			final BusName p1 = (BusName) o1;
			final BusName p2 = (BusName) o2;

			return p1.toString().compareTo(p2.toString());
		}
	}

}
