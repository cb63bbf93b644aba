/*
 * Holds two bounded queues that decouple the HSFZ side from the FlexRay dispatch code. read and
 * write are the HSFZ-facing calls, while put and take are used by FlexRayMessageManager. Written
 * frames go to the output queue for the dispatch thread. Frames the manager puts, such as incoming
 * messages, ACKs and issue frames, are returned by read.
 */
package com.torvatec.prodias.drv.vectorflexray;

import com.torvatec.prodias.drv.SyncHandler;
import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.logging.Log;

public class FlexRaySyncHandler implements SyncHandler {

  private static final int DEFAULT_INPUT_QUEUE_CAPACITY = 100;
  private static final int DEFAULT_OUTPUT_QUEUE_CAPACITY = 100;
  private static final Log log = LoggerFactory.create();

  private final BlockingQueue<HsfzFrame> inputQueue;
  private final BlockingQueue<HsfzFrame> outputQueue;

  public FlexRaySyncHandler() {
    this(DEFAULT_INPUT_QUEUE_CAPACITY, DEFAULT_OUTPUT_QUEUE_CAPACITY);
  }

  /**
   * Both capacities must be positive, since LinkedBlockingQueue rejects zero or less. The default
   * constructor uses 100 for each.
   */
  public FlexRaySyncHandler(int inputQueueCapacity, int outputQueueCapacity) {
    this.inputQueue = new LinkedBlockingQueue<>(inputQueueCapacity);
    this.outputQueue = new LinkedBlockingQueue<>(outputQueueCapacity);
  }

  @Override
  public HsfzFrame read() throws IOException {
    try {
      // Blocks until a frame is available. An interrupt is turned into an IOException, so callers
      // see it as an I/O failure.
      final HsfzFrame hsfzFrame = inputQueue.take();
      
      log.debug("A HSFZ frame was read from the input queue: " + hsfzFrame);
      
      return hsfzFrame;
    } catch (InterruptedException ie) {
      throw new IOException("Interrupted during input queue read.", ie);
    }
  }

  @Override
  public void write(HsfzFrame hsfzFrame) throws IOException {
    try {
      // Blocks once the output queue is full (100 frames by default), which holds the writer to
      // the dispatch thread's pace. The queue rejects a null frame with a NullPointerException.
      outputQueue.put(hsfzFrame);
      
      log.debug("A HSFZ frame was written to the output queue: " + hsfzFrame);
    } catch (InterruptedException ie) {
      throw new IOException("Interrupted during output queue write.", ie);
    }
  }
  
  @Override
  public void cleanup() {
    // nothing to clean up
  }

  public void put(HsfzFrame hsfzFrame) throws InterruptedException {
    inputQueue.put(Objects.requireNonNull(hsfzFrame));
  }

  public HsfzFrame take() throws InterruptedException {
    return outputQueue.take();
  }

  public BlockingQueue<HsfzFrame> getInputQueue() {
    return inputQueue;
  }

  public BlockingQueue<HsfzFrame> getOutputQueue() {
    return outputQueue;
  }
}
