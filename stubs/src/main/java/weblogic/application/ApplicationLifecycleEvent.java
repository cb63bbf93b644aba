// Stand-in for the application server's application lifecycle event (not served by any registry).
package weblogic.application;

import java.util.EventObject;

/**
 * Event handed to an ApplicationLifecycleListener; its source is the application.
 */
public class ApplicationLifecycleEvent extends EventObject
{
    public ApplicationLifecycleEvent(Object source)
    {
	super(source);
    }
}
