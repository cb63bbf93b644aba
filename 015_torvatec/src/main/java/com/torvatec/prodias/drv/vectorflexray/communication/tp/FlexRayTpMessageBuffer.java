/*
 * Holds one flow-control buffer, one incoming buffer and one data buffer, each created once in the
 * constructor and handed out by its getter. Components that share this object therefore share the
 * buffers: the incoming handler reads from the incoming buffer and keeps conversations in the data
 * buffer.
 */
package com.torvatec.prodias.drv.vectorflexray.communication.tp;

import com.torvatec.prodias.drv.vectorflexray.communication.tp.buffer.DataBuffer;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.buffer.FcBuffer;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.buffer.IncomingBuffer;

public class FlexRayTpMessageBuffer
{
   private final FcBuffer           flowControlBuffer;
   private final IncomingBuffer     incomingBuffer;
   private final DataBuffer         dataBuffer;

   public FlexRayTpMessageBuffer()
   {
      this.flowControlBuffer = new FcBuffer();
      this.incomingBuffer = new IncomingBuffer();
      this.dataBuffer = new DataBuffer();
   }

   public FcBuffer getFlowControlBuffer()
   {
      return flowControlBuffer;
   }

   public IncomingBuffer getIncomingBuffer()
   {
      return incomingBuffer;
   }

   public DataBuffer getDataBuffer()
   {
      return dataBuffer;
   }

}
