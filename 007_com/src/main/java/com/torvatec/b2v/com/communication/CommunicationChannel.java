package com.torvatec.b2v.com.communication;

import com.torvatec.b2v.com.communication.sessions.CommunicationSessionId;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/*
 * Interface of an object that describes the properties of communication
 * channel. This is either a server port for TCP/IP channel or a input and
 * output queue names for JMS channel.
 */
public interface CommunicationChannel
{
   /*
    * Object for typesafe enumeration of channel types.
    */
   class Type implements Serializable
   {
      private static final long serialVersionUID = 2L;
      /*
       * List of all possible values.
       */
      public static final CommunicationChannel.Type[] ALL_VALUES = new CommunicationChannel.Type[] { new Type(0, "TCP/IP channel"), new Type(1, "JMS channel") };

      /*
       * Forces reinstancing of the singletons on deserialization.
       */
      private Object readResolve() throws ObjectStreamException
      {
         try
         {
            // The key must equal the index in ALL_VALUES: TYPE_IP is 0 and TYPE_JMS is 1.
            // Returning the shared instance keeps == comparisons valid after deserialization.
            // The interface constants are the same instances as those held in ALL_VALUES.
            return new CommunicationChannel.Type[] { TYPE_IP, TYPE_JMS }[this.key];
         }
         catch (ArrayIndexOutOfBoundsException e)
         {
            // A negative or unknown key fails deserialization instead of creating a new Type.
            throw new InvalidObjectException("No match for key found");
         }
      }

      public String toString()
      {
         return this.debugText;
      }

      // **************************************************************************
      //
      // Internals 
      //
      // **************************************************************************

      private Type(int key, String debugText)
      {
         this.key = key;
         this.debugText = debugText;
      }

      /*
       * Unique id.
       */
      private int key;
      /*
       * Debug text describing this object.
       */
      private String debugText;
   }

   /*
    * TCP/IP channel
    */
   Type TYPE_IP = Type.ALL_VALUES[0];

   /*
    * JMS channel
    */
   Type TYPE_JMS = Type.ALL_VALUES[1];

   /*
    * Gets the communication session ID of this channel.
    */
   CommunicationSessionId getSessionId();

}
