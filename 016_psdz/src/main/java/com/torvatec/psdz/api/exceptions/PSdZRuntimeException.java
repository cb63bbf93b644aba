/*
 * Defines the base unchecked exception that carries an error id, a numeric message id, a
 * diagnostic address and up to four optional string parameters, alongside the message and cause.
 * Each constructor without a leading boolean stores these fields and then reports the instance to
 * a shared EventManager taken from the Registry. The boolean-led constructors only store the
 * fields. Subclasses call the boolean-led ones and fire the event themselves, so each exception
 * built is reported once. Parameters that are not passed stay null.
 */
package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.EventManager;
import com.torvatec.psdz.util.Registry;

public class PSdZRuntimeException extends RuntimeException {
   /**
    * Resolved once when the class initialises and shared by all subclasses, which fire their own
    * events through it.
    */
   protected static final EventManager sEventManager = (EventManager)Registry.getInstance().get(EventManager.class);
   private String mErrorId;
   private int mMessageId;
   /**
    * Diagnostic address, exposed through getDiagnosticAdress.
    */
   private int mDA;
   /**
    * Each optional parameter stays null unless a constructor taking it is used; for example, the
    * one-parameter overloads set only mParam1.
    */
   private String mParam1 = null;
   private String mParam2 = null;
   private String mParam3 = null;
   private String mParam4 = null;

   public PSdZRuntimeException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause) {
      super(pMessage, pCause);
      this.mErrorId = pErrorId;
      this.mMessageId = pMessageId;
      this.mDA = pDA;
      // Firing comes after the assignments, so listeners that read the getters already see the
      // stored id, message id and address.
      sEventManager.firePSdZException(this);
   }

   public PSdZRuntimeException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String pParam1) {
      super(pMessage, pCause);
      this.mErrorId = pErrorId;
      this.mMessageId = pMessageId;
      this.mParam1 = pParam1;
      this.mDA = pDA;
      sEventManager.firePSdZException(this);
   }

   public PSdZRuntimeException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String pParam1, String pParam2) {
      super(pMessage, pCause);
      this.mErrorId = pErrorId;
      this.mMessageId = pMessageId;
      this.mParam1 = pParam1;
      this.mParam2 = pParam2;
      this.mDA = pDA;
      sEventManager.firePSdZException(this);
   }

   public PSdZRuntimeException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String pParam1, String pParam2, String pParam3) {
      super(pMessage, pCause);
      this.mErrorId = pErrorId;
      this.mMessageId = pMessageId;
      this.mParam1 = pParam1;
      this.mParam2 = pParam2;
      this.mParam3 = pParam3;
      this.mDA = pDA;
      sEventManager.firePSdZException(this);
   }

   public PSdZRuntimeException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String pParam1, String pParam2, String pParam3, String pParam4) {
      super(pMessage, pCause);
      this.mErrorId = pErrorId;
      this.mMessageId = pMessageId;
      this.mParam1 = pParam1;
      this.mParam2 = pParam2;
      this.mParam3 = pParam3;
      this.mParam4 = pParam4;
      this.mDA = pDA;
      sEventManager.firePSdZException(this);
   }

   // Constructors with a leading flag do not fire the exception event; subclasses fire it themselves.
   public PSdZRuntimeException(boolean pDummy, String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause) {
      // pDummy is never read. Its presence alone selects this non-firing family, so true and false
      // behave the same.
      super(pMessage, pCause);
      this.mErrorId = pErrorId;
      this.mMessageId = pMessageId;
      this.mDA = pDA;
   }

   public PSdZRuntimeException(boolean pDummy, String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String pParam1) {
      super(pMessage, pCause);
      this.mErrorId = pErrorId;
      this.mMessageId = pMessageId;
      this.mParam1 = pParam1;
      this.mDA = pDA;
   }

   public PSdZRuntimeException(boolean pDummy, String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String pParam1, String pParam2) {
      super(pMessage, pCause);
      this.mErrorId = pErrorId;
      this.mMessageId = pMessageId;
      this.mParam1 = pParam1;
      this.mParam2 = pParam2;
      this.mDA = pDA;
   }

   public PSdZRuntimeException(boolean pDummy, String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String pParam1, String pParam2, String pParam3) {
      super(pMessage, pCause);
      this.mErrorId = pErrorId;
      this.mMessageId = pMessageId;
      this.mParam1 = pParam1;
      this.mParam2 = pParam2;
      this.mParam3 = pParam3;
      this.mDA = pDA;
   }

   public PSdZRuntimeException(boolean pDummy, String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String pParam1, String pParam2, String pParam3, String pParam4) {
      super(pMessage, pCause);
      this.mErrorId = pErrorId;
      this.mMessageId = pMessageId;
      this.mParam1 = pParam1;
      this.mParam2 = pParam2;
      this.mParam3 = pParam3;
      this.mParam4 = pParam4;
      this.mDA = pDA;
   }

   public PSdZRuntimeException(String pErrorId, int pMessageId, String pMessage, int pDA) {
      // Delegates with a null cause, so the five-argument constructor fires the event exactly
      // once.
      this(pErrorId, pMessageId, pMessage, pDA, (Throwable)null);
   }

   public PSdZRuntimeException(boolean pDummy, String pErrorId, int pMessageId, String pMessage, int pDA) {
      // Delegates to the flag constructor with a null cause; nothing fires here, and the calling
      // subclass must fire.
      this(pDummy, pErrorId, pMessageId, pMessage, pDA, (Throwable)null);
   }

   public String getErrorId() {
      return this.mErrorId;
   }

   public int getMessageId() {
      return this.mMessageId;
   }

   public int getDiagnosticAdress() {
      return this.mDA;
   }

   public String getParam1() {
      return this.mParam1;
   }

   public String getParam2() {
      return this.mParam2;
   }

   public String getParam3() {
      return this.mParam3;
   }

   public String getParam4() {
      return this.mParam4;
   }
}
