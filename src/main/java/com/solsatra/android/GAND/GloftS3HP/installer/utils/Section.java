/*
 * Fetches one contiguous byte range of the data file on its own thread and writes it to
 * section.<id>. offset and size are derived from the entries, so the entries must be consecutive
 * and the list must not be empty. The volatile fields pass progress and outcome to whichever
 * thread polls them. completed is set only when every byte arrived, and error only when the fetch
 * fell short without a cancel.
 */
package com.solsatra.android.GAND.GloftS3HP.installer.utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * One HTTP byte range covering consecutive entries, fetched on its own thread into
 * section.<id> in the output folder. Downloader retries a failed section by building a new one
 * from it, which counts the attempt and fetches the whole range again.
 */
public final class Section implements Runnable
{
    /**
     * canRetry is true for retries 0, 1 and 2, so a chain of copies ends at retries 3. That makes
     * four attempts in all when retries follow canRetry.
     */
    private static final int MAX_RETRIES = 3;

    private final String url;
    private final String outputDir;
    private final Vector<FileEntry> entries;
    private final int bufferSize;
    private final int id;
    private final int retries;
    private final long offset;
    private long size = 0L;
    private volatile long downloadedBytes = 0L;
    private volatile boolean completed = false;
    private volatile boolean error = false;
    private volatile boolean cancelled = false;

    public Section(String url, String outputDir, Vector<FileEntry> entries, int bufferSize, int id)
    {
        this(url, outputDir, entries, bufferSize, id, 0);
    }

    public Section(Section section)
    {
        this(section.url, section.outputDir, section.entries, section.bufferSize, section.id, section.retries + 1);
        // Each retry copy calls the static HttpClient.incrementConnectionTimeout before its range
        // is fetched again.
        HttpClient.incrementConnectionTimeout();
    }

    private Section(String url, String outputDir, Vector<FileEntry> entries, int bufferSize, int id, int retries)
    {
        this.url = url;
        this.outputDir = outputDir;
        this.entries = entries;
        this.bufferSize = bufferSize;
        this.id = id;
        this.retries = retries;
        // Example: with entries of index 4 and 5, offset = 4 * 1048576 = 4194304. An empty entries
        // list throws here.
        this.offset = (long) entries.get(0).getIndex() * FileEntry.CHUNK_SIZE;
        // Two full chunks sum to 2097152 bytes; a short last chunk adds only its own size.
        for (int i = 0; i < entries.size(); ++i) {
            this.size += entries.get(i).getSize();
        }
    }

    public void start()
    {
        new Thread(this).start();
    }

    public void run()
    {
        final HttpClient httpClient = new HttpClient();
        FileOutputStream out = null;
        try {
            // The range end is inclusive, so size - 1 asks for exactly this section's bytes.
            final InputStream in = httpClient.openRange(this.url, this.offset, 0L, this.size - 1);
            // A server that ignores the range answers with more bytes than were asked for.
            if (httpClient.getContentLength() != this.size) {
                throw new IOException("Range not served");
            }
            out = new FileOutputStream(this.outputDir + "/section." + this.id);
            final byte[] buffer = new byte[this.bufferSize];
            while (this.downloadedBytes < this.size && !this.cancelled) {
                // Reading no more than the bytes still missing keeps the file from growing past
                // size.
                final int read = in.read(buffer, 0, (int) Math.min(buffer.length, this.size - this.downloadedBytes));
                // An early end of stream leaves downloadedBytes below size, and the check after
                // the loop then turns that shortfall into an error.
                if (read < 0) {
                    break;
                }
                out.write(buffer, 0, read);
                this.downloadedBytes += read;
            }
            out.close();
            out = null;
            // A cancel stops the loop between reads, and a cancelled, short section is then
            // neither completed nor in error.
            this.completed = this.downloadedBytes == this.size;
            this.error = !this.completed && !this.cancelled;
        }
        catch (Exception ex) {
            // Exceptions count as errors except after a cancel, so a cancelled section reports
            // neither outcome.
            this.error = !this.cancelled;
        }
        finally {
            try {
                if (out != null) {
                    out.close();
                }
            }
            catch (IOException ex) {}
            httpClient.close();
        }
    }

    public void cancel()
    {
        this.cancelled = true;
    }

    public boolean hasError()
    {
        return this.error;
    }

    public boolean canRetry()
    {
        return this.retries < MAX_RETRIES;
    }

    public boolean isCompleted()
    {
        return this.completed;
    }

    public Vector<FileEntry> getEntries()
    {
        return this.entries;
    }

    public long getSize()
    {
        return this.size;
    }

    public long getDownloadedBytes()
    {
        return this.downloadedBytes;
    }
}
