/*
 * Keeps one process-wide Experiments object that holds Experiment entries supplied through
 * setExperiments and looks them up by type string. trackView and trackClick turn a type into its
 * variant id and report the view or click through the harvester REST API. Each action and variant
 * pair is sent at most once per process, because sent pairs stay in memory. The stored context,
 * null until setContext runs, is what NetService.getRestApi receives. Server replies are ignored.
 */
package com.allatro.awesomewallpaperslive.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.allatro.awesomewallpaperslive.api.NetService;
import com.allatro.awesomewallpaperslive.api.response.Experiment;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Experiments {

    public static final String EVENT_CLICK = "click";
    public static final String EVENT_VIEW = "view";
    private static Experiments instance = null;

    private List<Experiment> experiments = new ArrayList<>();

    private List<ExperimentTrackEvent> events = new ArrayList<>();
    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private Experiments()
    {

    }


    /**
     * Keeps the given list reference; null is allowed, and lookups then find nothing.
     */
    public void setExperiments(List<Experiment> experiments) {
        this.experiments = experiments;
    }

    public static synchronized Experiments getInstance() {
        if (null == instance) {
            instance = new Experiments();
        }
        return instance;
    }

    /**
     * Returns the first entry whose type equals the argument, or null; an entry with a null type
     * throws NullPointerException.
     */
    public Experiment getExperiment(String type)
    {
        if(experiments != null)
        {
            for(Experiment experiment: experiments)
            {
                if(experiment.type.equals(type))
                {
                    return experiment;
                }
            }
        }

        return null;
    }

    public String getValue(String type)
    {
        Experiment experiment = getExperiment(type);
        return (experiment == null)? null : experiment.value;
    }

    /**
     * Returns 0 when nothing matches, and trackEvent(String, String) takes 0 to mean no
     * experiment, so a variant whose id is 0 is never reported through trackView or trackClick.
     */
    protected  int getVariantId(String type)
    {
        if(experiments != null)
        {
            for(Experiment experiment: experiments)
            {
                if(experiment.type.equals(type))
                {
                    return experiment.variant_id;
                }
            }
        }

        return 0;
    }

    protected void trackEvent(String action, String type)
    {
        int variant_id = getVariantId(type);

        if(variant_id != 0)
        {
            trackEvent(action, variant_id);

        }
    }

    /**
     * The pair is recorded before the request goes out and both callbacks are empty, so a failed
     * request is not retried; repeated calls with the same pair only log.
     */
    public void trackEvent(final String action, final int variant_id)
    {
        for(ExperimentTrackEvent event: events)
        {
            if(TextUtils.equals(event.action, action) && event.variant_id == variant_id)
            {
                Log.d("Experiments", "already tracked ["+action+"] for variant " + variant_id);
                return;
            }
        }

        Log.d("Experiments", "track ["+action+"] for variant " + variant_id);
        ExperimentTrackEvent event = new ExperimentTrackEvent(action, variant_id);
        events.add(event);

        NetService.getRestApi("harvester", context).trackEvent(action, variant_id, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    public void trackView(String type)
    {
        trackEvent(EVENT_VIEW, type);
    }

    public void trackClick(String type)
    {
        trackEvent(EVENT_CLICK, type);
    }
}
