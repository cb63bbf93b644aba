/*
 * Checks whether the EHL framework can start with a given setup. It registers a log listener that
 * collects every framework message into the shared static list, initializes EHLContext, then
 * merges each command-line configuration file in order. An empty list afterwards is reported as
 * OK, and a non-empty one as UNCERTAIN with the messages printed. Any exception is reported as
 * FAILED with its EHL cause chain and full stack trace. The listener is registered before
 * initialization so that messages emitted during startup are captured too.
 */
package com.torvatec.ehl2.util.tools;

import com.torvatec.ehl2.EHLContext;
import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.FrameworkLogListener;
import com.torvatec.ehl2.configuration.ConfigManager;
import com.torvatec.ehl2.errorhandling.EHLException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Use this tool to see, if a given configuration is loadable.
 * This tool will not check if all parts of your configuration are errorfree, but
 * if the EHL framework can enable itself, given your setup.
 */
public class ConfigurationCheck
{
    /**
     * Messages collected from the framework log, in arrival order; its size after setup decides
     * between OK and UNCERTAIN.
     */
    static ArrayList msgs = new ArrayList();

    public static void main( String[] args )
    {

        try
        {
            // inform user
            System.out.println("Trying to configure EHL2...");

            // listen to framework messages
            FrameworkLogListener listener = new FrameworkLogListener()
            {
                // Only the message text is kept; the Throwable passed with it is dropped.
                public void frameworkLogEvent(String msg, Throwable t)
                {
                    addMessage(msg);
                }
            };
            FrameworkLog.addFrameworkLogListener(listener);


            // try to bootup ehl
            EHLContext.initialize();
            // load/merge each given configuration file
            ConfigManager cm = ConfigManager.getInstance();
            // Files are merged in argument order; with no arguments only the default
            // initialization is checked.
            for( int i=0; i<args.length; i++ )
            {
                System.out.println("merging "+ args[i]);
                cm.mergeConfiguration( args[i] );
            }
            int size = msgs.size();
            if( size == 0 )
            {
                System.out.println("OK!");

                System.out.println();
                System.out.println("It seems your configuration is correct.");
                System.out.println("This program does not check for errors in handler setup");
                System.out.println("(like wrong passwords for database logging, etc.)");
            }
            else
            {
                // the framework reported messages during setup
                System.out.println("UNCERTAIN!");

                System.out.println();
                System.out.println("The EHL framework created some messages during initialization.");
                System.out.println("Check, if all directories for your logfiles exist.");
                System.out.println("Check, if any of your configured logfiles are write protected.");

                System.out.println();
                System.out.println("All messages:");
                listMessages();
            }
        }
        catch ( Exception e )
        {
            System.out.println("FAILED!");

            System.out.println();

            // Pauses half a second before printing the reason; an interrupt is ignored.
            try { Thread.sleep( 500 ); } catch (InterruptedException ie ) {;}

            System.out.println("Unable to initialize EHL. The reason is:");

            System.out.println();
            

            // walk the cause chain of nested EHL exceptions
            Throwable tmp = e;
            while( tmp != null )
            {
                String msg = tmp.getMessage();
                System.out.print( msg == null ? "[no message]" : msg );
                System.out.println( " ("+tmp.getClass().getName()+")" );
                // Only EHLException links are followed: for an EHLException wrapping an
                // IOException, both lines print, then the loop ends at the IOException even if it
                // has its own cause.
                if( tmp instanceof EHLException)
                {
                    tmp = ((EHLException)tmp).getCause();
                }
                else
                {
                    tmp = null;
                }
            }



            System.out.println();
            System.out.println("Full StackTrace:");
            System.out.println();

            e.printStackTrace(System.out);

        }
    }

    /**
     * Called by the listener once for each framework log event.
     */
    private static void addMessage( String msg )
    {
        msgs.add( msg );
    }

    private static void listMessages()
    {
        Iterator it = msgs.iterator();
        while( it.hasNext() )
        {
            String m = (String) it.next();
            System.out.println( m  );
        }
    }
}
