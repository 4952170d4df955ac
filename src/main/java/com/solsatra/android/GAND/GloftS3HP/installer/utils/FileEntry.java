package com.solsatra.android.GAND.GloftS3HP.installer.utils;

/**
 * One chunk of a data file: its index in the file, its size, and the folder and name of the file
 * it belongs to. Every chunk but the last holds CHUNK_SIZE bytes, so chunk i starts at byte
 * i * CHUNK_SIZE.
 */
public final class FileEntry
{
    public static final int CHUNK_SIZE = 1048576;

    private final int index;
    private final int size;
    private final String folder;
    private final String fileName;

    public FileEntry(int index, int size, String folder, String fileName)
    {
        this.index = index;
        this.size = size;
        this.folder = folder;
        this.fileName = fileName;
    }

    public int getIndex()
    {
        return index;
    }

    public int getSize()
    {
        return size;
    }

    public String getFolder()
    {
        return folder;
    }

    public String getFileName()
    {
        return fileName;
    }
}
