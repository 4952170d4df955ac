/*
 * Wraps one HttpURLConnection at a time. Each open call replaces the stored connection, and the
 * header and length getters read from whichever response was opened last. Spaces in URLs are
 * escaped as %20 before connecting. Connect and read timeouts come from static fields that every
 * instance shares, and incrementConnectionTimeout raises them. Callers should call close when done
 * so the connection is disconnected and cleared.
 */
package com.solsatra.android.GAND.GloftS3HP.installer.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient implements Downloadable
{
    private HttpURLConnection connection;
    private static int            initialConnectTimeout      = 60 * 1000;
    private static int            initialReadTimeout         = 180 * 1000;
    /**
     * Shared by all instances; openStream, openRange and resolveRedirect apply these values in
     * milliseconds.
     */
    private static int            connectTimeout             = 60 * 1000;
    private static int            readTimeout                = 180 * 1000;
   
    /**
     * Returns the header at that position in the response, or an empty string when there is none.
     */
    private String headerAt(int index){
        String header = connection.getHeaderField(index);
        if(header == null)
            return "";
        return header;
    }
    /**
     * Opens a connection without setting timeouts; reading the length connects, and the result is
     * -1 when the server gives no length.
     */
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
        String value = connection.getHeaderField(header);
        if(value == null)
            return "";
        return value;
    }
    private void disconnect(){
        if(connection != null)
            connection.disconnect();
    }

    /**
     * Each call adds 12000 ms to the connect timeout and 36000 ms to the read timeout while each
     * is below its limit. Starting from 60000 and 180000, five calls reach 120000 and 360000, and
     * later calls change nothing.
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
     * header returns -1, whatever defaultValue is.
     */
    public final int getIntHeader(final String name, final int defaultValue) {
        try {
            final String header = this.getHeader(name);
            if (header.compareTo("") != 0) {
                return Integer.parseInt(header.replace(".", ""));
            }
            else {
                return -1;
            }
        }
        catch (Exception ex) {}
        return -1;
    }
    
    /**
     * Returns 0 when nothing is open and -1 when the open response gives no length.
     */
    public final long getContentLength() {
        if (this.connection != null) {
            return this.connection.getContentLength();
        }
        return 0L;
    }
    
    public final InputStream openStream(String url) throws IOException {
        url = url.replace(" ", "%20");
        (this.connection = (HttpURLConnection)new URL(url).openConnection()).setConnectTimeout(connectTimeout);
        this.connection.setReadTimeout(readTimeout);
        // The returned stream belongs to the stored connection; close disconnects it.
        this.connection.connect();
        return this.connection.getInputStream();
    }
    
    /**
     * A zero length makes openRange send an open-ended range starting at base + offset.
     */
    public final InputStream openRangeFrom(final String url, final long offset, final long base) throws IOException {
        return this.openRange(url, offset, base, 0L);
    }
    
    /**
     * The range starts at base + offset. With a positive length the end is base + offset + length,
     * so offset = 1000, base = 0, length = 500 sends "bytes=1000-1500". Otherwise the range is
     * open-ended.
     */
    public final InputStream openRange(String url, final long offset, final long base, final long length) throws IOException {
        url = url.replace(" ", "%20");
        (this.connection = (HttpURLConnection)new URL(url).openConnection()).setConnectTimeout(connectTimeout);
        this.connection.setReadTimeout(readTimeout);
        if (length > 0L) {
            this.connection.setRequestProperty("Range", "bytes=" + (base + offset) + "-" + (base + offset + length));
        }
        else {
            this.connection.setRequestProperty("Range", "bytes=" + (base + offset) + "-");
        }
        this.connection.connect();
        return this.connection.getInputStream();
    }
    
    /**
     * "no" or "0" gives false and "yes" gives true, compared without case. Any other value,
     * including a missing header, gives true only when defaultValue is set or the value is "1".
     */
    public final boolean getHeaderFlag(final String name, final boolean defaultValue) {
        return this.getHeader(name).compareToIgnoreCase("no") != 0 && this.getHeader(name).compareToIgnoreCase("0") != 0 && (this.getHeader(name).compareToIgnoreCase("yes") == 0 || (defaultValue || this.getHeader(name).compareToIgnoreCase("1") == 0));
    }
    
    /**
     * Opening the input stream lets HttpURLConnection follow redirects, after which getURL holds
     * the final address. On any failure the escaped input URL is returned. The connection stays
     * stored, so callers must call close.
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
