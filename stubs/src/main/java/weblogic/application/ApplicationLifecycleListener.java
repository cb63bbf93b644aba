// Stand-in for the application server's application lifecycle listener API (not served by any registry).
package weblogic.application;

/**
 * Base class of listeners that the application server calls when an application stops.
 */
public abstract class ApplicationLifecycleListener
{
    public void postStop(ApplicationLifecycleEvent event)
    {
    }
}
