/*
 * Performs a blocking HTTP GET and returns the body as text, so it must run off the main thread,
 * as PrefetchData does.
 */
package com.talnedor.greetings.images;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlAPIConnection {

    /**
     * Returns the body of a GET on the url, or null when the call fails.
     */
    public String makeServiceCall(String reqUrl) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            // The body is decoded as UTF-8 whatever the server declares; a status of 400 or above
            // makes getInputStream throw, so such responses also come back as null.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks, so each line gets '\n' back, e.g. a body "a\nb"
                // returns as "a\nb\n".
                sb.append(line).append('\n');
            }
            reader.close();
            return sb.toString();
        } catch (Exception e) {
            Log.e("UrlAPIConnection", "Call failed: " + reqUrl, e);
            return null;
        }
    }
}
