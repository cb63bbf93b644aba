/*
 * Remembers the source address of the most recent outgoing message as the tester address and lets
 * an incoming TP message pass only when its target equals that address. A null outgoing message
 * clears the address. While no address is set, and for a null message, matches returns false.
 */
package com.torvatec.prodias.drv.vectorflexray.communication.tp;

import com.torvatec.prodias.drv.vectorflexray.communication.FlexRayMsg;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.msg.FlexRayTpMsg;
import com.torvatec.prodias.util.LoggerFactory;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.logging.Log;

public class IncomingTpMessageFilter
{
   private static final int      NO_VALUE  = -1;

   private static final Log      log       = LoggerFactory.create();

   /**
    * Holds -1 while no address is set; it is atomic so that updates and reads from different
    * threads see a consistent value.
    */
   private final AtomicInteger   latestTesterAddress = new AtomicInteger(NO_VALUE);

   public void setFilterByOutgoingMessage(FlexRayMsg outgoingMsg)
   {
      if (outgoingMsg != null)
      {
         int sourceAddress = outgoingMsg.getSourceAddress();
         int old = latestTesterAddress.getAndSet(sourceAddress);
         if (old != sourceAddress)
         {
            if (log.isDebugEnabled())
            {
               log.debug("Set the filter value to " + Integer.toHexString(sourceAddress));
            }
         }
      }
      else
      {
         int old = latestTesterAddress.getAndSet(NO_VALUE);
         if (old != NO_VALUE && log.isDebugEnabled())
         {
            log.debug("Removed filter value");
         }
      }
   }

   public boolean matches(FlexRayTpMsg incomingTpMessage)
   {
      if (incomingTpMessage == null)
      {
         return false;
      }

      int testerAddress = latestTesterAddress.get();
      if (testerAddress == NO_VALUE)
      {
         return false;
      }

      return incomingTpMessage.getTargetAddress() == testerAddress;
   }
}
