/*
 * Rebuilds one file from numbered pieces left in an output directory. The static fields hold the
 * copy buffer size and the length and piece count from the latest call, so all calls share them.
 * When the target comes from an entry, it is written only if its canonical path lies inside the
 * output directory. Errors are swallowed rather than reported.
 */
package com.solsatra.android.GAND.GloftS3HP.installer.utils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class JoinFiles implements Downloadable
{
    private static int bufferSize = 512 * 1024; //524288 bytes
    private static long totalLength = 0;
    private static int sectionCount = 0;

    /**
     * Writes the result to joinedFile.zip in outputDir.
     */
    public static void join(String outputDir,  long totalBytesToJoin, int sectionCount){
        join(outputDir, null, totalBytesToJoin, sectionCount);
    }

    /**
     * Concatenates section.0 through section.(sectionCount - 1) from outputDir into one file,
     * deleting each section after it is copied. With a null entry the target is joinedFile.zip.
     * Otherwise the entry's folder has ".\" prefixes stripped and backslashes turned into slashes.
     */
    public static void join(String outputDir, FileEntry entry, long totalBytesToJoin, int sectionCount) {
        // For example, folder ".\data\sub" with file "a.bin" becomes outputDir +
        // "/data/sub/a.bin".
        String outputFilePath = entry == null ? outputDir + "/joinedFile.zip" :
                                            outputDir + "/" +
                                            entry.getFolder().replace(".\\\\", "").replace(".\\", "")
                                                 .replace("\\", "/") +
                                             "/" + entry.getFileName();

        // Slot 0 is reused for every full-size chunk. Slot 1 gets an exact-size array for each
        // shorter tail, so write never emits leftover bytes.
        byte[][] bufferReference = new byte[2][];
        bufferReference[0] = new byte[bufferSize];
        JoinFiles.totalLength = totalBytesToJoin;
        JoinFiles.sectionCount = sectionCount;
        FileOutputStream fileOS = null;
        FileInputStream inputStream = null;
        BufferedInputStream bufInputStream = null;
        DataInputStream dataIS = null;

        try
        {
            final File file = new File(outputFilePath);
            // An entry whose resolved path leaves outputDir, for example through "..", makes the
            // call return without writing anything.
            if (entry != null && !isInside(new File(outputDir + "/"), file))
            {
                return;
            }
            file.getParentFile().mkdirs();

            if (JoinFiles.sectionCount > 0)
            {
                file.createNewFile();
                fileOS = new FileOutputStream(outputFilePath);
            }

            for (int i = 0; i < JoinFiles.sectionCount; ++i)
            {
                final File sectionFile = new File(outputDir + "/section." + i);
                // A single piece is moved into place by rename instead of being copied; the
                // finally block closes the output stream opened above.
                if (JoinFiles.sectionCount == 1)
                {
                    sectionFile.renameTo(file);
                    return;
                }
                inputStream = new FileInputStream(sectionFile);
                bufInputStream = new BufferedInputStream(inputStream);
                dataIS = new DataInputStream(bufInputStream);

                // available() is taken as the full remaining length of the piece file.
                long sectionLength = dataIS.available();
                // With the 524288-byte buffer, a 1,200,000-byte piece is copied as two full chunks
                // and then a 151,424-byte tail.
                for (long copied = 0L; copied < sectionLength;) {
                    int chunkLength = (int) (sectionLength - copied);
                    if (chunkLength > bufferSize) {
                        chunkLength = bufferSize;
                    }
                    if (chunkLength == bufferSize) {
                        dataIS.readFully(bufferReference[0]);
                        fileOS.write(bufferReference[0]);
                    }
                    else {
                        bufferReference[1] = new byte[chunkLength];
                        dataIS.readFully(bufferReference[1]);
                        fileOS.write(bufferReference[1]);
                    }
                    copied += chunkLength;
                }
                inputStream.close();
                bufInputStream.close();
                dataIS.close();
                // Each piece is deleted right after it is copied, so a join that stops midway has
                // already removed the earlier pieces.
                sectionFile.delete();
            }
            fileOS.close();
            System.gc();
        }
        catch (Exception ex){}
        finally
        {
            try
            {
                if (dataIS != null) dataIS.close();
                if (fileOS != null) fileOS.close();
            }
            catch (IOException ex){}
        }
    }

    /**
     * Canonical paths resolve ".." and links. The trailing separator stops "/out" from matching
     * "/outer/x".
     */
    private static boolean isInside(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return target.getCanonicalPath().startsWith(basePath);
    }

}
