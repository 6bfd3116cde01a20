/*
 * Pairs an action with a variant id; Experiments keeps these pairs so each is sent only once.
 */
package com.allatro.awesomewallpaperslive.util;

public class ExperimentTrackEvent
{
    public String action;
    public int variant_id;

    public ExperimentTrackEvent(String action, int variant_id)
    {
        this.action = action;
        this.variant_id  = variant_id;
    }
}
