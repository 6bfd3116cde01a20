/*
 * A Retrofit converter that handles responses only. fromBody reads the whole body as text and
 * returns it unchanged when String is requested; otherwise Gson parses it into the requested type.
 * Any failure, including read errors, is wrapped in ConversionException.
 */
package com.allatro.awesomewallpaperslive.util;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class DynamicJsonConverter implements Converter {
    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        try
        {
            InputStream in = body.in();
            String json = fromStream(in);
            in.close();

            if(String.class.equals(type))
            {
                return json;
            }

            Gson gson = new Gson();
            return gson.fromJson(json, type);
        }
        catch (Exception ex)
        {
            throw new ConversionException(ex);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        return null;
    }

    /**
     * Reads line by line and appends CRLF after each line, so non-empty text always ends with CRLF
     * and the original line endings are normalised; bytes are decoded with the platform default
     * charset.
     */
    private static String fromStream(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder out = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            out.append(line).append("\r\n");
        }
        return out.toString();
    }
}
