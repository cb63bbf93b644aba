/*
 * Marks session identifiers as belonging to application sessions; ApplicationManager keys its
 * session-ID map with these and casts getIdentifier results to this type.
 */
package com.torvatec.b2v.com.application.sessions;

import com.torvatec.b2v.com.datastructures.SessionId;

public class ApplicationSessionId extends SessionId
{
   // **************************************************************************
   //
   // Fields
   //
   // **************************************************************************

   private static final long serialVersionUID = 1L;
}
