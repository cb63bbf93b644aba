package com.torvatec.psdz.macros.checkcoding;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programmer.spec.TaskExecutorBCI;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RegistryTypeInternal(implementor = CheckCoding.class, scope = ServiceConfiguration.ServiceScope.DEFAULT)
public class CheckCoding
{
	private final CheckCodingTaskFactory mTaskFactory;
	private final TaskExecutorBCI mTaskExecutor;

	public CheckCoding(final CheckCodingTaskFactory pTaskFactory, final TaskExecutorBCI pTaskExecutor)
	{
		mTaskFactory = pTaskFactory;
		mTaskExecutor = pTaskExecutor;
	}

	/**
	 * Performs a CPS check for the given ECUs.
	 * 
	 * 
	 * 
	 * @param pInstalledEcus
	 *            Final list of linked ECUs, i.e. ECUs possibly needed while
	 *            communicating with any PathToEcu ECU
	 * @param pEcusToCheck
	 *            ECUs for which a CPS must be checked
	 * @param pExpectedCodingCertificationStamp
	 *            - a {@code byte[]} representing the expected CPS - just the
	 *            last 7 bytes are compared
	 * @param pVin
	 *            the vehicle identification number
	 * @return a map containing the ECUs that have a
	 *         different CPS than expected. The value is an array representing
	 *         the actual CPS of that ECU. If the CPS could not be read, an
	 *         empty CPS is used as the actual one.
	 */
	public Map<ECUIdentifier, byte[]> checkCoding(final Collection<ECUIdentifier> pInstalledEcus,
		final Collection<ECUIdentifier> pEcusToCheck, final byte[] pExpectedCodingCertificationStamp,
		final VIN pVin)
	{
		// One task is created per ECU in pEcusToCheck. All tasks share a topology built from
		// pInstalledEcus, so ECUs on the path to a checked ECU are known too.
		final List<CheckCodingTask> tasks = mTaskFactory.createTasks(pInstalledEcus, pEcusToCheck,
			pExpectedCodingCertificationStamp, pVin);
		// The results are read from the tasks' own state, so this call must finish before
		// consolidating.
		mTaskExecutor.executeParallel(tasks);
		return consolidateResult(tasks);
	}

	/**
	 * Only ECUs whose stamp differs from the expected one are put into the map. The map is empty
	 * when every stamp matches or nothing was checked.
	 */
	private static Map<ECUIdentifier, byte[]> consolidateResult(final List<CheckCodingTask> pTasks)
	{
		final Map<ECUIdentifier, byte[]> result = new HashMap<>();
		for (CheckCodingTask task : pTasks)
		{
			if (task.isCodingCertificationStampOtherThanExpected())
			{
				// The stamp is a copy, so callers cannot change the task's state through the
				// returned array.
				result.put(task.getEcuIdentifier(), task.getActualCodingCertificationStamp());
			}
		}
		return result;
	}
}
