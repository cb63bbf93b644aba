package com.torvatec.psdz.jobs;

import asam.d.MCDDbFlashSegment;
import asam.d.MCDException;

import java.util.LinkedList;
import java.util.List;

/*
 * This class is responsible for splitting data of a flash segment into tokens (sized packets) for
 * the purpose of flash download. It also makes it possible to return to a previous download
 * position, e.g. for handling of lost connection while download is in progress.
 */
public
class TransferBuffer {

  private MCDDbFlashSegment mSegment;
  private BackupBuffer mBackupBuffer;
  private int mTokenSize;
  private byte[] mChunk;
  private int mChunkPos;
  private int mRemainingChunkSize;
  private int mTokenCounter;



  /**
   * Creates a new TransferBuffer with implicit usage of whole segment data.
   * 
   * @param pSegment The flash data segment.
   * @param pChunkSize The desired size of flash data chunks.
   * @param pTokenSize The size of data packets to send as download token for the ecu.
   * @param pBackSteps The number of tokens to keep for possible step back operations.
   * @throws MCDException
   */
  public
  TransferBuffer (MCDDbFlashSegment pSegment, int pChunkSize, int pTokenSize, int pBackSteps)
      throws MCDException {
    // A range of 0 and 0 is the special case that selects the whole segment.
    this(pSegment, 0, 0, pChunkSize, pTokenSize, pBackSteps);
  }



  /**
   * Creates a new TransferBuffer with explicit usage of segment data.
   * 
   * @param pSegment The flash data segment to use.
   * @param pRangeStart The start address of used data range.
   * @param pRangeEnd The end address of used data range.
   * @param pChunkSize The desired size of flash data chunks.
   * @param pTokenSize The size of data packets to send as download token for the ecu.
   * @param pBackSteps The number of tokens to keep for possible step back operations.
   * @throws MCDException
   */
  public
  TransferBuffer (MCDDbFlashSegment pSegment, long pRangeStart, long pRangeEnd, int pChunkSize,
      int pTokenSize, int pBackSteps) throws MCDException {
    mSegment = pSegment;
    mTokenSize = pTokenSize;
    // The first chunk is read eagerly, so construction itself can throw MCDException.
    mChunk = pSegment.getFirstBinaryDataChunk(pChunkSize);
    // Only the pair 0 and 0 means no range. Any other pair, even one with a single zero, takes the
    // range path.
    if (pRangeStart == 0 && pRangeEnd == 0) {
      mChunkPos = 0;
      mRemainingChunkSize = mChunk.length;
    } else {
      // get initial chunk position
      long chunkPos = pRangeStart - mSegment.getSourceStartAddress();
      // The position is an offset into the chunk and is clamped to 0 below the source start. For
      // example, source start 0x1000 and range start 0x1010 give position 16.
      mChunkPos = chunkPos < 0 ? 0 : (int) chunkPos;
      // get remaining chunk range; the range end address is inclusive
      long chunkSize = pRangeEnd - mSegment.getSourceStartAddress() - mChunkPos + 1;
      mRemainingChunkSize = (int) Math.min(chunkSize, mChunk.length - mChunkPos);
    }
    mTokenCounter = 0;
    mBackupBuffer = new BackupBuffer(pBackSteps);
  }



  /**
   * Checks whether there are tokens left to download.
   * 
   * @return True if there are tokens left, false otherwise.
   * @throws MCDException
   */
  public
  boolean hasTokens () throws MCDException {
    // Tokens remain while the current chunk has bytes, the segment has more chunks, or a step-back
    // replay is pending.
    return mRemainingChunkSize > 0 || mSegment.hasNextBinaryDataChunk() || mBackupBuffer.isActive();
  }



  /**
   * Returns the current data transfer mode.
   * 
   * @return The current mode which can be either normal mode or backup mode. In normal mode the
   *         data is send directly from the flash data segment. In backup mode tokens are send from
   *         internal backup buffer in the order they were send before.
   */
  public
  boolean backupMode () {
    return mBackupBuffer.isActive();
  }



  /**
   * Returns the next transfer token for download.
   * 
   * @return A TransferToken.
   * @throws MCDException
   */
  public
  TransferToken getNext () throws MCDException {
    // Call only while hasTokens() is true. With no bytes left, tokenSize becomes 0 and an empty
    // token is still counted and kept.
    TransferToken transferToken = null;
    // ---backup mode---
    if (mBackupBuffer.isActive()) {
      transferToken = mBackupBuffer.pop();
    }
    // ---normal mode---
    else {
      int tokenSize;
      // check if next chunk is needed
      if (mRemainingChunkSize <= 0 && mSegment.hasNextBinaryDataChunk()) {
        mChunk = mSegment.getNextBinaryDataChunk();
        mRemainingChunkSize = mChunk.length;
        mChunkPos = 0;
      }
      // set size for next token
      if (mRemainingChunkSize >= mTokenSize) {
        tokenSize = mTokenSize;
        mRemainingChunkSize -= mTokenSize;
      } else {
        tokenSize = mRemainingChunkSize;
        mRemainingChunkSize = 0;
      }
      // assemble token
      byte[] data = new byte[tokenSize];
      System.arraycopy(mChunk, mChunkPos, data, 0, tokenSize);
      mChunkPos += tokenSize;
      // The counter wraps within one byte. The first token gets 1, the 255th gets 255 and the
      // 256th gets 0.
      mTokenCounter = (mTokenCounter + 1) % 256;
      transferToken = new TransferToken(data, mTokenCounter);
      // push token instance to buffer
      mBackupBuffer.push(transferToken);
    }
    return transferToken;
  }



  /**
   * Performs a step back operation: switches to backup mode so that the kept tokens are sent again.
   */
  public
  void stepBack () {
    // Replays the kept tokens oldest first. At least one token must have been sent, because pop on
    // an empty list throws.
    mBackupBuffer.activate();
  }

  /*
   * Wraps a data packet that has to be sent to ecu in order to download a flash segment.
   */

  public static
  class TransferToken {

    /**
     * Holds the array passed in, and getData returns that same array.
     */
    private byte[] data;
    private int blockSequenceCounter;



    public
    TransferToken (byte[] pToken, int pBlockSequenceCounter) {
      data = pToken;
      blockSequenceCounter = pBlockSequenceCounter;
    }



    public
    byte[] getData () {
      return data;
    }



    public
    int getBlockSequenceCounter () {
      return blockSequenceCounter;
    }
  }

  /*
   * Keeps the last sent tokens for step back operations.
   */

  public static
  class BackupBuffer {

    private List mTransferTokens;
    private int mCapacity;
    private boolean mActive = false;



    public
    BackupBuffer (int pCapacity) {
      this.mCapacity = pCapacity;
      this.mTransferTokens = new LinkedList();
    }



    public
    void push (TransferToken pToken) {
      mTransferTokens.add(pToken);
      // When capacity is exceeded, the oldest token is dropped. A capacity of 0 keeps nothing.
      if (mTransferTokens.size() > mCapacity)
        mTransferTokens.remove(0);
    }



    public
    TransferToken pop () {
      // Tokens are taken in FIFO order. Once the list is empty, backup mode ends and getNext
      // returns to reading the segment.
      TransferToken token = (TransferToken) mTransferTokens.remove(0);
      if (!hasTokens())
        deactivate();
      return token;
    }



    public
    boolean isActive () {
      return mActive;
    }



    private
    boolean hasTokens () {
      return mTransferTokens.size() > 0;
    }



    public
    void activate () {
      mActive = true;
    }



    private
    void deactivate () {
      mActive = false;
    }
  }
}
