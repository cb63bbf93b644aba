/*
 * Receives start, update and end notifications; onUpdate carries an expected time.
 */
package com.torvatec.psdz.scheduling;

public interface TimeEstimateListener
{
    public void onStart();
    public void onUpdate(long expectedTime);
    public void onEnd();
}
