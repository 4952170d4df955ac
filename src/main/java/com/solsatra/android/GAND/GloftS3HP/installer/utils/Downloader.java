/*
 * Splits a list of file entries into download sections and runs those sections with at most five
 * active at a time, reporting combined progress. Construction and restart call prepare, which
 * resolves the URL through any redirect and groups entries with consecutive indexes into sections
 * up to a size cap. A caller then calls start once and update repeatedly. update retries sections
 * that can retry, starts the next waiting one, and sets finished or failed. Errors are recorded as
 * numbers with GameInstaller rather than thrown, except from prepare.
 */
package com.solsatra.android.GAND.GloftS3HP.installer.utils;

import com.solsatra.android.GAND.GloftS3HP.installer.GameInstaller;

import java.util.ArrayList;
import java.util.Vector;

public final class Downloader implements Downloadable
{
	/**
	 * Entries in download order; an entry joins the current section only when its index is exactly
	 * one above the previous entry's index.
	 */
	Vector<FileEntry> entries;
	private final int chunkSize;
    private String url = "";
    private String outputDir = "";
    private long totalSize = 0L;
    private int bufferSize = 0;
    private ArrayList<Section> sections;
    /**
     * Number of planned sections; each planning pass keeps it equal to sections.size().
     */
    private int sectionCount = 0;
    /**
     * Sections start strictly in list order from index 0, so this count is also the index of the
     * next section to start.
     */
    private int startedCount = 0;
    /**
     * Static, so every Downloader shares the value; prepare clears it.
     */
    private static boolean paused = false;
    /**
     * Once true, start does nothing and update only cancels sections; restart clears it.
     */
    public boolean failed;
    /**
     * Set by update once every section has completed or run out of retries.
     */
    public boolean finished;

    private void setBufferSize(final int bufferSize) {
        this.bufferSize = bufferSize;
    }

    /**
     * Uses the same grouping as prepare, but the caller supplies the cap and startedCount is left
     * as it is.
     */
    private void planSections(final long sizeCap) {
        this.sections = new ArrayList<Section>();
        this.sectionCount = 0;
        if (this.entries.size() == 0) {
            return;
        }
        Vector<FileEntry> sectionEntries = new Vector<FileEntry>();
        int previousIndex = this.entries.get(0).getIndex();
        int sectionSize = this.entries.get(0).getSize();
        sectionEntries.add(this.entries.get(0));
        final HttpClient httpClient = new HttpClient();
        this.url = httpClient.resolveRedirect(this.url);
        httpClient.close();
        // Consecutive entries share a section until the size limit is reached
        for (int i = 1; i < this.entries.size(); ++i) {
            if (previousIndex + 1 == this.entries.get(i).getIndex() && sectionSize < sizeCap) {
                sectionEntries.add(this.entries.get(i));
                sectionSize += this.entries.get(i).getSize();
            }
            else {
                this.sections.add(new Section(this.url, this.outputDir, sectionEntries, this.bufferSize, this.sections.size()));
                ++this.sectionCount;
                sectionEntries = new Vector<FileEntry>();
                sectionEntries.add(this.entries.get(i));
                sectionSize = this.entries.get(i).getSize();
            }
            previousIndex = this.entries.get(i).getIndex();
        }
        this.sections.add(new Section(this.url, this.outputDir, sectionEntries, this.bufferSize, this.sections.size()));
        ++this.sectionCount;
        for (int j = 0; j < this.sectionCount; ++j) {
            for (int k = 0; k < this.sections.get(j).getEntries().size(); ++k) {}
        }
    }

    /**
     * Uses the same grouping and cap as prepare, but an empty entry list returns instead of
     * throwing.
     */
    private void planSectionsAuto() {
        this.startedCount = 0;
        final long fifthOfTotal = this.totalSize / 5L;
        final long sizeCap = (20971520L < fifthOfTotal) ? 20971520L : fifthOfTotal;
        this.sections = new ArrayList<Section>();
        this.sectionCount = 0;
        if (this.entries.size() == 0) {
            return;
        }
        Vector<FileEntry> sectionEntries = new Vector<FileEntry>();
        int previousIndex = this.entries.get(0).getIndex();
        int sectionSize = this.entries.get(0).getSize();
        sectionEntries.add(this.entries.get(0));
        final HttpClient httpClient = new HttpClient();
        this.url = httpClient.resolveRedirect(this.url);
        httpClient.close();
        for (int i = 1; i < this.entries.size(); ++i) {
            if (previousIndex + 1 == this.entries.get(i).getIndex() && sectionSize < sizeCap) {
                sectionEntries.add(this.entries.get(i));
                sectionSize += this.entries.get(i).getSize();
            }
            else {
                this.sections.add(new Section(this.url, this.outputDir, sectionEntries, this.bufferSize, this.sections.size()));
                ++this.sectionCount;
                sectionEntries = new Vector<FileEntry>();
                sectionEntries.add(this.entries.get(i));
                sectionSize = this.entries.get(i).getSize();
            }
            previousIndex = this.entries.get(i).getIndex();
        }
        this.sections.add(new Section(this.url, this.outputDir, sectionEntries, this.bufferSize, this.sections.size()));
        ++this.sectionCount;
        for (int j = 0; j < this.sectionCount; ++j) {
            for (int k = 0; k < this.sections.get(j).getEntries().size(); ++k) {}
        }
    }

    private String joinedFilePath() {
        return this.outputDir + "/joinedFile.zip";
    }

    /**
     * Each section size is cast to int before it is added, so the total is an int.
     */
    private int totalSectionSize() {
        int total = 0;
        for (int i = 0; i < this.sectionCount; ++i) {
            total += (int) this.sections.get(i).getSize();
        }
        return total;
    }



    private static void pause() {
        Downloader.paused = true;
    }

    private static void resume() {
        Downloader.paused = false;
    }

    public final void prepare() throws Exception {
        // A null or empty list throws here; the constructor and restart turn that into error 551
        // or 552.
        if (this.entries == null || this.entries.size() <= 0) {
            throw new Exception();
            
        }
        this.startedCount = 0;
        final long fifthOfTotal = this.totalSize / 5L;
        // The cap is the smaller of 20971520 bytes and a fifth of totalSize; with totalSize
        // 50,000,000 the fifth is 10,000,000, and that becomes the cap.
        final long sizeCap = (20971520L < fifthOfTotal) ? 20971520L : fifthOfTotal;
        this.sections = new ArrayList<Section>();
        this.sectionCount = 0;
        if (this.entries.size() == 0) {
            return;
        }
        Vector<FileEntry> sectionEntries = new Vector<FileEntry>();
        int previousIndex = this.entries.get(0).getIndex();
        int sectionSize = this.entries.get(0).getSize();
        sectionEntries.add(this.entries.get(0));
        // The redirect is resolved once, and every Section gets the final URL rather than the one
        // passed in.
        final HttpClient httpClient = new HttpClient();
        this.url = httpClient.resolveRedirect(this.url);
        httpClient.close();
        for (int i = 1; i < this.entries.size(); ++i) {
            // The size test runs before the entry is added, so a section can pass the cap. Example
            // with a cap of 10 MB: indexes 3 (6 MB), 4 (6 MB), 5 (1 MB), 7 gives [3,4] at 12 MB,
            // then [5] because the cap was reached, then [7] because 6 is skipped.
            if (previousIndex + 1 == this.entries.get(i).getIndex() && sectionSize < sizeCap) {
                sectionEntries.add(this.entries.get(i));
                sectionSize += this.entries.get(i).getSize();
            }
            else {
                // Each section gets its position in the list as its number.
                this.sections.add(new Section(this.url, this.outputDir, sectionEntries, this.bufferSize, this.sections.size()));
                ++this.sectionCount;
                sectionEntries = new Vector<FileEntry>();
                sectionEntries.add(this.entries.get(i));
                sectionSize = this.entries.get(i).getSize();
            }
            previousIndex = this.entries.get(i).getIndex();
        }
        // The last open group is never closed inside the loop, so it is added here.
        this.sections.add(new Section(this.url, this.outputDir, sectionEntries, this.bufferSize, this.sections.size()));
        ++this.sectionCount;
        for (int j = 0; j < this.sectionCount; ++j) {
            for (int k = 0; k < this.sections.get(j).getEntries().size(); ++k) {}
        }
        this.finished = false;
        Downloader.paused = false;
    }

    /**
     * Replaces the entries and plans again. A planning failure records 552 and sets failed, after
     * which start does nothing and update only stops sections.
     */
    public final void restart(final Vector<FileEntry> entries) {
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

    public final void start() {
        if (this.failed) {
            return;
        }
        try {
            // Starts up to five sections at once; update starts the rest one per call.
            final int firstCount = (this.sectionCount < 5) ? this.sectionCount : 5;
            for (int i = 0; i < firstCount; ++i) {
                this.sections.get(i).start();
                ++this.startedCount;
            }
        }
        catch (Exception ex) {
            GameInstaller.addErrorNumber(553);
            this.failed = true;
        }
    }

    public final void update() {
        if (this.failed) {
            this.stopAll();
            return;
        }
        int completedCount = 0;
        int failedCount = 0;
        for (int i = 0; i < this.sectionCount; ++i) {
            if (this.sections.get(i).hasError()) {
                if (this.sections.get(i).canRetry()) {
                    this.sections.get(i).cancel();
                    // The section is replaced by a new Section built from the old one and started
                    // again. It counts as neither failed nor completed on this pass.
                    this.sections.set(i, new Section(this.sections.get(i)));
                    this.sections.get(i).start();
                }
                else {
                    ++failedCount;
                }
            }
            else if (this.sections.get(i).isCompleted()) {
                ++completedCount;
            }
        }
        // The download fails only when nothing is still running and at least one section has run
        // out of retries; with 4 sections, 3 completed and 1 failed sets failed.
        if (failedCount > 0 && failedCount + completedCount == this.sectionCount) {
            this.failed = true;
            this.stopAll();
            return;
        }
        // Active sections are those started but not yet done. With 8 sections, 5 started and 1
        // completed, 4 are active, so section 5 starts. At most one section starts per call.
        if (this.startedCount - (completedCount + failedCount) < 5 && this.startedCount < this.sectionCount) {
            this.sections.get(this.startedCount).start();
            ++this.startedCount;
        }
        if (completedCount + failedCount >= this.sectionCount) {
            this.finished = true;
        }
    }

    public final void stopAll() {
        try {
            // Walks the whole list and skips null slots; any exception records 554 and sets
            // failed.
            for (int i = 0; i < this.sections.size(); ++i) {
                if (this.sections.get(i) != null) {
                    this.sections.get(i).cancel();
                }
            }
        }
        catch (Exception ex) {
            GameInstaller.addErrorNumber(554);
            this.failed = true;
        }
    }

    public final long getDownloadedBytes() {
        long downloadedBytes = 0L;
        for (int i = 0; i < this.sectionCount; ++i) {
            downloadedBytes += this.sections.get(i).getDownloadedBytes();
        }
        return downloadedBytes;
    }

    /**
     * bufferSize is handed to each Section. Planning runs at once; on failure it records
     * 551 and sets failed instead of throwing.
     */
    public Downloader(final String url, final String outputDir, final Vector<FileEntry> entries, final int bufferSize, final long totalSize) {
        this.chunkSize = 1048576;
        this.bufferSize = bufferSize;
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
