package com.solsatra.android.GAND.GloftS3HP.installer.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Holds one connection at a time. Each open method replaces the stored connection; close()
 * disconnects it and clears the field.
 */
public class HttpClient implements Downloadable
{
    private HttpURLConnection connection;
    private static int            initialConnectTimeout      = 60 * 1000;
    private static int            initialReadTimeout         = 180 * 1000;
    private static int            connectTimeout             = 60 * 1000;
    private static int            readTimeout                = 180 * 1000;
   
    private String headerAt(int index){
        String header = connection.getHeaderField(index);
        if(header == null)
            return "";
        return header;
    }
    private long openAndGetLength(String url)throws java.io.IOException{
        connection = (HttpURLConnection) new URL(url).openConnection();
        return connection.getContentLength();
    }
    private URL getUrl(){
        if(connection == null)
            return null;
        return connection.getURL();
    }
    private String getHeader(String header){
        String s = connection.getHeaderField(header);
        if(s == null)
            return "";
        return s;
    }
    private void disconnect(){
        if(connection != null)
            connection.disconnect();
    }

    /**
     * Each call adds 12,000 ms to the connect timeout and 36,000 ms to the read timeout while they
     * are below 120 s and 360 s. From the defaults, five calls reach exactly 120,000 and 360,000
     * ms.
     */
    public static void incrementConnectionTimeout() {
        if (connectTimeout < 120*1000) {
            connectTimeout += 20 * 1000 * 0.60;
        }
        if (readTimeout < 360 * 1000) {
            readTimeout += 60 * 1000 * 0.60;
        }
    }
    
    /**
     * Dots are removed before parsing, so "1.2.3" yields 123. A missing, empty or unparsable
     * header returns -1.
     */
    public final int getIntHeader(final String s, final int n) {
        int i;
        try {
            final String header = this.getHeader(s);
            if (header.compareTo("") != 0) {
                i = Integer.parseInt(header.replace(".", ""));
            }
            else {
                i = -1;
            }
            return i;
        }
        catch (Exception ex) {}
        return -1;
    }
    
    public final long getContentLength() {
        if (this.connection != null) {
            return this.connection.getContentLength();
        }
        return 0L;
    }
    
    public final InputStream openStream(String replace) throws IOException {
        // Spaces are the only characters encoded before building the URL.
        replace = replace.replace(" ", "%20");
        (this.connection = (HttpURLConnection)new URL(replace).openConnection()).setConnectTimeout(connectTimeout);
        this.connection.setReadTimeout(readTimeout);
        this.connection.connect();
        return this.connection.getInputStream();
    }
    
    public final InputStream openRangeFrom(final String s, final long n, final long n2) throws IOException {
        return this.openRange(s, n, n2, 0L);
    }
    
    /**
     * The range starts at n2 + n. With a positive n3 the end is n2 + n + n3, so n = 1000, n2 = 0,
     * n3 = 500 sends "bytes=1000-1500". Otherwise the range is open-ended.
     */
    public final InputStream openRange(String replace, final long n, final long n2, final long n3) throws IOException {
        replace = replace.replace(" ", "%20");
        (this.connection = (HttpURLConnection)new URL(replace).openConnection()).setConnectTimeout(connectTimeout);
        this.connection.setReadTimeout(readTimeout);
        if (n3 > 0L) {
            this.connection.setRequestProperty("Range", "bytes=" + (n2 + n) + "-" + (n2 + n + n3));
        }
        else {
            this.connection.setRequestProperty("Range", "bytes=" + (n2 + n) + "-");
        }
        this.connection.connect();
        return this.connection.getInputStream();
    }
    
    public final boolean getHeaderFlag(final String h, final boolean b) {
        this.getHeader(h);
        return this.getHeader(h).compareToIgnoreCase("no") != 0 && this.getHeader(h).compareToIgnoreCase("0") != 0 && (this.getHeader(h).compareToIgnoreCase("yes") == 0 || (b || this.getHeader(h).compareToIgnoreCase("1") == 0));
    }
    
    /**
     * Opening the input stream makes the connection follow redirects, after which getURL() gives
     * the final address. Any failure returns the space-encoded input.
     */
    public final String resolveRedirect(String url) {
        try {
            url = url.replace(" ", "%20");
            this.connection = (HttpURLConnection)new URL(url).openConnection();
            this.connection.setConnectTimeout(connectTimeout);
            this.connection.setReadTimeout(readTimeout);
            this.connection.connect();
            this.connection.getInputStream();
            url = this.connection.getURL().toString();
        }
        catch (Exception ex) {}
        return url;
    }
    
    public final void close() {
        if (this.connection != null) {
            this.connection.disconnect();
        }
        this.connection = null;
    }
}
