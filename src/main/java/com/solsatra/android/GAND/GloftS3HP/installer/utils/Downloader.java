package com.solsatra.android.GAND.GloftS3HP.installer.utils;

import com.solsatra.android.GAND.GloftS3HP.installer.GameInstaller;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Splits the entry list into download sections, runs at most five at a time, and tracks their
 * outcome through update().
 */
public final class Downloader implements Downloadable
{
	Vector entries;
	private final int chunkSize;
    private String url = "";
    private String outputDir = "";
    private long totalSize = 0L;
    private int bufferSize = 0;
    private ArrayList sections;
    private int sectionCount = 0;
    private int startedCount = 0;
    private static boolean paused = false;
    public boolean failed;
    public boolean finished;

    private void setBufferSize(final int bufferSize) {
        this.bufferSize = bufferSize;
    }

    private void planSections(final long n) {
        this.sections = new ArrayList();
        this.sectionCount = 0;
        if (this.entries.size() == 0) {
            return;
        }
        Vector<FileEntry> vector = new Vector<FileEntry>();
        int h = ((FileEntry) this.entries.get(0)).getIndex();
        int n2 = ((FileEntry) this.entries.get(0)).getSize();
        vector.add((FileEntry)this.entries.get(0));
        final HttpClient httpClient = new HttpClient();
        this.url = httpClient.resolveRedirect(this.url);
        httpClient.close();
        // Consecutive entries share a section until the size limit is reached
        for (int i = 1; i < this.entries.size(); ++i) {
            if (h + 1 == ((FileEntry) this.entries.get(i)).getIndex() && n2 < n) {
                vector.add((FileEntry) this.entries.get(i));
                n2 += ((FileEntry) this.entries.get(i)).getSize();
            }
            else {
                final Section obj = new Section(this.url, this.outputDir, vector, this.bufferSize, this.sections.size());
                this.sections.add(obj);
                ++this.sectionCount;
                vector = new Vector<FileEntry>();
                vector.add((FileEntry)this.entries.get(i));
                n2 = ((FileEntry) this.entries.get(i)).getSize();
            }
            h = ((FileEntry) this.entries.get(i)).getIndex();
        }
        final Section obj2 = new Section(this.url, this.outputDir, vector, this.bufferSize, this.sections.size());
        this.sections.add(obj2);
        ++this.sectionCount;
        for (int j = 0; j < this.sectionCount; ++j) {
            for (int k = 0; k < ((Section) this.sections.get(j)).getEntries().size(); ++k) {}
        }
    }

    private void planSectionsAuto() {
        this.startedCount = 0;
        final long n = this.totalSize / 5L;
        final long n2 = (20971520L < n) ? 20971520L : n;
        this.sections = new ArrayList();
        this.sectionCount = 0;
        if (this.entries.size() == 0) {
            return;
        }
        Vector<FileEntry> vector = new Vector<FileEntry>();
        int h = ((FileEntry) this.entries.get(0)).getIndex();
        int n3 = ((FileEntry) this.entries.get(0)).getSize();
        vector.add((FileEntry)this.entries.get(0));
        final HttpClient httpClient = new HttpClient();
        this.url = httpClient.resolveRedirect(this.url);
        httpClient.close();
        for (int i = 1; i < this.entries.size(); ++i) {
            if (h + 1 == ((FileEntry) this.entries.get(i)).getIndex() && n3 < n2) {
                vector.add((FileEntry) this.entries.get(i));
                n3 += ((FileEntry) this.entries.get(i)).getSize();
            }
            else {
                final Section obj = new Section(this.url, this.outputDir, vector, this.bufferSize, this.sections.size());
                this.sections.add(obj);
                ++this.sectionCount;
                vector = new Vector<FileEntry>();
                vector.add((FileEntry)this.entries.get(i));
                n3 = ((FileEntry) this.entries.get(i)).getSize();
            }
            h = ((FileEntry) this.entries.get(i)).getIndex();
        }
        final Section obj2 = new Section(this.url, this.outputDir, vector, this.bufferSize, this.sections.size());
        this.sections.add(obj2);
        ++this.sectionCount;
        for (int j = 0; j < this.sectionCount; ++j) {
            for (int k = 0; k < ((Section) this.sections.get(j)).getEntries().size(); ++k) {}
        }
    }

    private String joinedFilePath() {
        return this.outputDir + "/joinedFile.zip";
    }

    private int totalSectionSize() {
        int n = 0;
        for (int i = 0; i < this.sectionCount; ++i) {
            n += (int)((Section) this.sections.get(i)).getSize();
        }
        return n;
    }



    private static void pause() {
        Downloader.paused = true;
    }

    private static void resume() {
        Downloader.paused = false;
    }

    /**
     * Throws on a null or empty entry list. Otherwise groups entries into sections capped at
     * totalSize / 5, never more than 20971520 bytes. For example, totalSize 50,000,000 gives a cap
     * of 10,000,000, while 200,000,000 gives 40,000,000, which is clipped to 20971520.
     */
    public final void prepare() throws Exception {
        if (this.entries == null || this.entries.size() <= 0) {
            throw new Exception();
            
        }
        this.startedCount = 0;
        final long n = this.totalSize / 5L;
        final long n2 = (20971520L < n) ? 20971520L : n;
        this.sections = new ArrayList();
        this.sectionCount = 0;
        if (this.entries.size() == 0) {
            return;
        }
        Vector<FileEntry> vector = new Vector<FileEntry>();
        int h = ((FileEntry) this.entries.get(0)).getIndex();
        int n3 = ((FileEntry) this.entries.get(0)).getSize();
        vector.add((FileEntry)this.entries.get(0));
        // The redirect is resolved once so every section requests the final URL. If resolving
        // fails, the original URL is kept with its spaces encoded.
        final HttpClient httpClient = new HttpClient();
        this.url = httpClient.resolveRedirect(this.url);
        httpClient.close();
        for (int i = 1; i < this.entries.size(); ++i) {
            // An entry joins the current section only if its index is exactly one past the
            // previous entry's index and the running size is still below the cap. The cap is
            // checked before adding, so a section can exceed it by its last entry. Any gap in the
            // indexes starts a new section.
            if (h + 1 == ((FileEntry) this.entries.get(i)).getIndex() && n3 < n2) {
                vector.add((FileEntry) this.entries.get(i));
                n3 += ((FileEntry) this.entries.get(i)).getSize();
            }
            else {
                // The section id is the list size at creation, so it always equals the section's
                // position in sections.
                final Section obj = new Section(this.url, this.outputDir, vector, this.bufferSize, this.sections.size());
                this.sections.add(obj);
                ++this.sectionCount;
                vector = new Vector<FileEntry>();
                vector.add((FileEntry)this.entries.get(i));
                n3 = ((FileEntry) this.entries.get(i)).getSize();
            }
            h = ((FileEntry) this.entries.get(i)).getIndex();
        }
        // The loop never flushes the last group, so it is added here. Every successful call
        // therefore yields at least one section.
        final Section obj2 = new Section(this.url, this.outputDir, vector, this.bufferSize, this.sections.size());
        this.sections.add(obj2);
        ++this.sectionCount;
        for (int j = 0; j < this.sectionCount; ++j) {
            for (int k = 0; k < ((Section) this.sections.get(j)).getEntries().size(); ++k) {}
        }
        // Clears the finished flag and the shared static paused flag for the new plan.
        this.finished = false;
        Downloader.paused = false;
    }

    /**
     * Replaces the entries and plans again. A planning failure records 552 and sets failed, after
     * which start2 does nothing and update only stops sections.
     */
    public final void restart(final Vector entries) {
        this.entries = entries;
        this.failed = false;
        try {
            this.prepare();
        }
        catch (Exception ex) {
            GameInstaller.addErrorNumber(552);
            this.failed = true;
        }
    }

    /**
     * Starts the first five sections, or fewer if there are fewer. update() starts the rest one
     * per call.
     */
    public final void start2() {
        if (this.failed) {
            return;
        }
        try {
            final int n = (this.sectionCount < 5) ? this.sectionCount : 5;
            for (int i = 0; i < n; ++i) {
                ((Section) this.sections.get(i)).start();
                ++this.startedCount;
            }
        }
        catch (Exception ex) {
            GameInstaller.addErrorNumber(553);
            this.failed = true;
        }
    }

    /**
     * Meant to be polled. An errored section that can retry is cancelled and replaced by a new
     * Section built from it, then started. One that cannot retry is counted as ended and failed.
     */
    public final void update() {
        if (this.failed) {
            this.stopAll();
            return;
        }
        int n = 0;
        int n2 = 0;
        for (int i = 0; i < this.sectionCount; ++i) {
            if (((Section) this.sections.get(i)).hasError()) {
                if (((Section) this.sections.get(i)).canRetry()) {
                    ((Section) this.sections.get(i)).cancel();
                    this.sections.set(i, new Section((Section) this.sections.get(i)));
                    ((Section) this.sections.get(i)).start();
                }
                else {
                    ++n2;
                }
            }
            else if (((Section) this.sections.get(i)).isCompleted()) {
                ++n;
            }
        }
        // The download fails only once every section has ended and at least one of them failed.
        // While others are still running, failed sections are only counted.
        if (n2 > 0 && n2 + n == this.sectionCount) {
            this.failed = true;
            this.stopAll();
            return;
        }
        // Keeps at most five sections running, counted as started minus ended, and starts at most
        // one new section per call.
        if (this.startedCount - (n + n2) < 5 && this.startedCount < this.sectionCount) {
            ((Section) this.sections.get(this.startedCount)).start();
            ++this.startedCount;
        }
        // Reached with all sections ended only when none failed, because any failure returns
        // above.
        if (n + n2 >= this.sectionCount) {
            this.finished = true;
        }
    }

    /**
     * Cancels every non-null section. An exception records 554 and sets failed.
     */
    public final void stopAll() {
        try {
            for (int i = 0; i < this.sections.size(); ++i) {
                if (this.sections.get(i) != null) {
                    ((Section) this.sections.get(i)).cancel();
                }
            }
        }
        catch (Exception ex) {
            GameInstaller.addErrorNumber(554);
            this.failed = true;
        }
    }

    public final long getDownloadedBytes() {
        long n = 0L;
        for (int i = 0; i < this.sectionCount; ++i) {
            n += ((Section) this.sections.get(i)).getDownloadedBytes();
        }
        return n;
    }

    /**
     * n is the buffer size handed to each Section. Planning runs at once; on failure it records
     * 551 and sets failed instead of throwing.
     */
    public Downloader(final String url, final String outputDir, final Vector entries, final int n, final long totalSize) {
        this.chunkSize = 1048576;
        this.sectionCount = 0;
        this.startedCount = 0;
        this.url = "";
        this.outputDir = "";
        this.totalSize = 0L;
        this.bufferSize = 0;
        this.bufferSize = n;
        this.entries = entries;
        this.url = url;
        this.outputDir = outputDir;
        this.totalSize = totalSize;
        try {
            this.prepare();
        }
        catch (Exception ex) {
            GameInstaller.addErrorNumber(551);
            this.failed = true;
        }
    }
}
