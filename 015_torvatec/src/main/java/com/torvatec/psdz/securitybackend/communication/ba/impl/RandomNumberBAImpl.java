package com.torvatec.psdz.securitybackend.communication.ba.impl;

import com.torvatec.psdz.securitybackend.communication.ba.RandomNumberBA;
import com.torvatec.psdz.securitybackend.communication.ba.SecurityBackendResponseStoreBA;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This class will be used to generate unique Request ids to separate between different calls to {@link SendRequestToSecurityBackendBA}.
 * This is important in case of asynchronous calls (PSdZ requesting multiple Security Backend calls at the same time.
 */
public class RandomNumberBAImpl implements RandomNumberBA {

  private final SecurityBackendResponseStoreBA mCbbResponseStoreBA;

  /** Ids handed out that the store did not know yet when last checked. */
  private final Set<Integer> mIssuedIds = new HashSet<Integer>();

  public RandomNumberBAImpl(SecurityBackendResponseStoreBA pCbbResponseStoreBA) {
    super();
    mCbbResponseStoreBA = pCbbResponseStoreBA;
  }

  /**
   * @see com.torvatec.psdz.securitybackend.communication.ba.RandomNumberBA#generateRandomId()
   */
  @Override
  public synchronized SecurityBackendRequestId generateRandomId() {
    // Forgets issued ids that the store now knows, as the store check below covers them.
    Iterator<Integer> issued = mIssuedIds.iterator();
    while (issued.hasNext()) {
      if (mCbbResponseStoreBA.get(new SecurityBackendRequestId(issued.next()))
          .getProgressStatus() != SecurityBackendRequestProgressStatus.UNKNOWN_REQUEST_ID) {
        issued.remove();
      }
    }
    // The id is the time of day as digits, e.g. 9:05:07.042 gives "95742" and so 95742; the
    // largest, 23:59:59.999, gives 235959999, which fits in an int.
    int value = Integer.parseInt(generateTimeString());
    SecurityBackendRequestId randomId = new SecurityBackendRequestId(value);
    // Generates again until the id was not issued before and the store reports it as unknown. The store returns a dummy for
    // absent ids, so get never yields null here; retries can repeat a value until the clock moves
    // on.
    while (mIssuedIds.contains(value) || mCbbResponseStoreBA.get(randomId)
        .getProgressStatus() != SecurityBackendRequestProgressStatus.UNKNOWN_REQUEST_ID) {
      // generate another random id
      value = Integer.parseInt(generateTimeString());
      randomId = new SecurityBackendRequestId(value);
    }
    mIssuedIds.add(value);
    return randomId;
  }

  /**
   * The time string is hour of day, minute, second and millisecond concatenated without padding.
   */
  private static String generateTimeString() {
    // Uses the current time in the default time zone.
    Calendar now = new GregorianCalendar();
    StringBuilder timeOfGeneration = new StringBuilder();
    timeOfGeneration.append(now.get(Calendar.HOUR_OF_DAY)).append(now.get(Calendar.MINUTE))
        .append(now.get(Calendar.SECOND)).append(now.get(Calendar.MILLISECOND));
    return timeOfGeneration.toString();
  }

}
