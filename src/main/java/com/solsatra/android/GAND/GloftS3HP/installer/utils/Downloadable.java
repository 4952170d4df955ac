package com.solsatra.android.GAND.GloftS3HP.installer.utils;

/**
 * Marks the classes that take part in fetching the game data: Downloader, HttpClient and
 * JoinFiles.
 */
public interface Downloadable
{
}
