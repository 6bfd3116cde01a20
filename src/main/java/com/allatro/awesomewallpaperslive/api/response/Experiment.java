package com.allatro.awesomewallpaperslive.api.response;

import java.util.Map;

/**
 * An experiment the device takes part in, with the variant it got and free-form attributes.
 */
public class Experiment {
    public String type;
    public String value;
    public int variant_id;
    public Map<String, String> attributes;

    /**
     * Null when the experiment has no such attribute.
     */
    public String getAttribute(String name) {
        return attributes == null ? null : attributes.get(name);
    }
}
