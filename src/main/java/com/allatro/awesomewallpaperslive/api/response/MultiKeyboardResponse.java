package com.allatro.awesomewallpaperslive.api.response;

import java.util.ArrayList;

/**
 * The keyboards list; the JSON is an array.
 */
public class MultiKeyboardResponse extends ArrayList<SingleKeyboardResponse> {
}
