package com.allatro.awesomewallpaperslive.api.response;

import java.util.List;

/**
 * The server's dynamic button: label, the package it promotes (id), its store url and screenshots.
 */
public class ButtonResponse {
    public String id;
    public String label;
    public String url;
    public List<String> screenshots;
}
