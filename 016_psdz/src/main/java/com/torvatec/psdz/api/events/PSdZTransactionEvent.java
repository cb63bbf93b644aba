/*
 * Reports transaction counts for an ECU as a TRANSACTION event: how many were processed, how many
 * were processed with an error and how many are processing. It also records the transaction
 * category and an optional SGBMID. The two constructors differ only in the SGBMID, which the
 * shorter one leaves null. Setters can replace the ECU id and the SGBMID after construction, but
 * the counts and the category cannot change.
 */
package com.torvatec.psdz.api.events;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;

public class PSdZTransactionEvent
  extends PSdZEvent
{
  private ECUIdentifier mEcuId;
  /**
   * Null when built with the constructor that takes no SGBMID, until setSGBMID is called.
   */
  private SGBMID mSGBMID;
  /**
   * The three counts are stored without range checks; PSdZTransactionProgressEvent passes -1 for
   * all of them.
   */
  private int mTransactionsProcessed;
  private int mTransactionsProcessedWithError;
  private int mTransactionsProcessing;
  private TACategories mTransactionType;
  
  public PSdZTransactionEvent(Object pSource, String pMessage, ECUIdentifier pECUID, TACategories pTransactionType, SGBMID pSGBMID, int pTransactionsProcessed, int pTransactionsProcessedWithError, int pTransactionsProcessing)
  {
    super(pSource, pMessage, PSdZEventType.TRANSACTION);
    
    this.mEcuId = pECUID;
    this.mTransactionType = pTransactionType;
    this.mSGBMID = pSGBMID;
    this.mTransactionsProcessed = pTransactionsProcessed;
    this.mTransactionsProcessedWithError = pTransactionsProcessedWithError;
    this.mTransactionsProcessing = pTransactionsProcessing;
  }
  
  public PSdZTransactionEvent(Object pSource, String pMessage, ECUIdentifier pECUID, TACategories pTransactionType, int pTransactionsProcessed, int pTransactionsProcessedWithError, int pTransactionsProcessing)
  {
    super(pSource, pMessage, PSdZEventType.TRANSACTION);
    
    this.mEcuId = pECUID;
    this.mTransactionType = pTransactionType;
    this.mTransactionsProcessed = pTransactionsProcessed;
    this.mTransactionsProcessedWithError = pTransactionsProcessedWithError;
    this.mTransactionsProcessing = pTransactionsProcessing;
  }
  
  public ECUIdentifier getECUIdentifier()
  {
    return this.mEcuId;
  }
  
  public SGBMID getSGBMID()
  {
    return this.mSGBMID;
  }
  
  public int getTransactionsProcessed()
  {
    return this.mTransactionsProcessed;
  }
  
  public int getTransactionsProcessedWithError()
  {
    return this.mTransactionsProcessedWithError;
  }
  
  public int getTransactionsProcessing()
  {
    return this.mTransactionsProcessing;
  }
  
  public TACategories getTransactionType()
  {
    return this.mTransactionType;
  }
  
  public void setECUIdentifier(ECUIdentifier pEcuId)
  {
    this.mEcuId = pEcuId;
  }
  
  public void setSGBMID(SGBMID pSGBMID)
  {
    this.mSGBMID = pSGBMID;
  }
}
