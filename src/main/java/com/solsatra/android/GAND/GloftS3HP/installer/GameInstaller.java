package com.solsatra.android.GAND.GloftS3HP.installer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftS3HP.GL2JNIActivity;
import com.solsatra.android.GAND.GloftS3HP.installer.utils.Downloader;
import com.solsatra.android.GAND.GloftS3HP.installer.utils.FileEntry;
import com.solsatra.android.GAND.GloftS3HP.installer.utils.GPUInstallerGLSurfaceView;
import com.solsatra.android.GAND.GloftS3HP.installer.utils.HttpClient;
import com.solsatra.android.GAND.GloftS3HP.installer.utils.JoinFiles;
import com.solsatra.android.GAND.GloftS3HP.installer.utils.MD5;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Installs the game's data file before the game starts. GL2JNIActivity starts it for result
 * (request 100) and starts the game only on result 1. The file is fetched in sections from the
 * data server named by the "dataUrl" extra, joined, and checked against the server's MD5 at the
 * same URL plus ".md5". The result carries the GPU name in the "GPU" extra.
 */
public class GameInstaller extends Activity implements Runnable
{
    /** Read by GL2JNIActivity; true from the installer's start unless it ends without the data. */
    public static boolean sbStarted = false;
    private static ArrayList<Integer> errorNumbers = new ArrayList<Integer>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ProgressUpdater progressUpdater = new ProgressUpdater();
    private String dataUrl;
    private String dataFolder;
    private volatile Downloader downloader;
    private volatile long totalSize = 0L;
    private volatile boolean stopped = false;
    private boolean installed = false;
    private ProgressBar progressBar;
    private TextView statusText;

    public static synchronized void addErrorNumber(int number)
    {
        Log.e("GameInstaller", "error " + number);
        errorNumbers.add(number);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        sbStarted = true;
        synchronized (GameInstaller.class) {
            errorNumbers.clear();
        }
        // The game reads its data from the SDFolder preference's folder when one is set.
        dataFolder = getSharedPreferences("GL2JNIActivityPrefs", Context.MODE_PRIVATE).getString("SDFolder", "");
        if (dataFolder.equals("")) {
            dataFolder = getFilesDir().getPath();
        }
        if (new File(dataFolder, GL2JNIActivity.getOBBFilename()).exists()) {
            done(true);
            return;
        }
        dataUrl = getIntent().getStringExtra("dataUrl");
        if (dataUrl == null) {
            dataUrl = "http://data.example/GloftS3HP/" + GL2JNIActivity.getOBBFilename();
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        statusText = new TextView(this);
        statusText.setText("Downloading game data");
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        layout.addView(statusText);
        layout.addView(progressBar);
        layout.addView(new GPUInstallerGLSurfaceView(this), new LinearLayout.LayoutParams(1, 1));
        setContentView(layout);

        handler.post(progressUpdater);
        new Thread(this).start();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        stopped = true;
        handler.removeCallbacks(progressUpdater);
        // Without the data the next start of the game must run the installer again.
        if (!installed) {
            sbStarted = false;
        }
    }

    /** Runs the installation on its own thread and hands the outcome to the main thread. */
    public void run()
    {
        final boolean ok = install();
        handler.post(new Runnable() {
            public void run() {
                done(ok);
            }
        });
    }

    private boolean install()
    {
        final HttpClient httpClient = new HttpClient();
        try {
            httpClient.openStream(dataUrl);
            totalSize = httpClient.getContentLength();
        }
        catch (Exception ex) {
            Log.e("GameInstaller", "data server: " + ex);
        }
        httpClient.close();
        if (totalSize <= 0L) {
            addErrorNumber(560);
            return false;
        }

        Vector<FileEntry> entries = new Vector<FileEntry>();
        for (long offset = 0L; offset < totalSize; offset += FileEntry.CHUNK_SIZE) {
            entries.add(new FileEntry(entries.size(), (int) Math.min(FileEntry.CHUNK_SIZE, totalSize - offset), "", GL2JNIActivity.getOBBFilename()));
        }
        new File(dataFolder).mkdirs();
        // Sections left by an earlier, broken download would be joined with the new ones.
        for (int i = 0; new File(dataFolder, "section." + i).delete(); ++i) {}
        downloader = new Downloader(dataUrl, dataFolder, entries, 64 * 1024, totalSize);
        downloader.start();
        while (!downloader.finished && !downloader.failed && !stopped) {
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException ex) {}
            downloader.update();
        }
        if (!downloader.finished) {
            downloader.stopAll();
            addErrorNumber(561);
            return false;
        }

        int sections = 0;
        while (new File(dataFolder, "section." + sections).exists()) {
            ++sections;
        }
        JoinFiles.join(dataFolder, totalSize, sections);
        File joined = new File(dataFolder, "joinedFile.zip");
        if (joined.length() != totalSize) {
            addErrorNumber(562);
            joined.delete();
            return false;
        }

        String md5 = "";
        try {
            md5 = new BufferedReader(new InputStreamReader(httpClient.openStream(dataUrl + ".md5"))).readLine().trim();
        }
        catch (Exception ex) {
            Log.e("GameInstaller", "checksum: " + ex);
        }
        httpClient.close();
        if (!MD5.isValidChecksum(joined.getPath(), md5)) {
            addErrorNumber(563);
            joined.delete();
            return false;
        }
        // Only a checked file gets the data file's name, so a file found there is complete.
        if (!joined.renameTo(new File(dataFolder, GL2JNIActivity.getOBBFilename()))) {
            addErrorNumber(562);
            return false;
        }
        return true;
    }

    private void done(boolean ok)
    {
        if (isFinishing()) {
            return;
        }
        handler.removeCallbacks(progressUpdater);
        Intent data = new Intent();
        data.putExtra("GPU", GPUInstallerGLSurfaceView.getGPU());
        if (ok) {
            installed = true;
            setResult(1, data);
            finish();
            return;
        }
        setResult(0, data);
        String errors;
        synchronized (GameInstaller.class) {
            errors = TextUtils.join(", ", errorNumbers);
        }
        new AlertDialog.Builder(this)
            .setMessage("The game data could not be installed.\nError: " + errors)
            .setCancelable(false)
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            })
            .show();
    }

    /** Shows the downloaded bytes against the file's size while the download runs. */
    private final class ProgressUpdater implements Runnable
    {
        public void run()
        {
            Downloader d = downloader;
            if (d != null && totalSize > 0L) {
                long bytes = d.getDownloadedBytes();
                progressBar.setProgress((int) (bytes * 100L / totalSize));
                statusText.setText("Downloading game data: " + bytes / 1024 + " / " + totalSize / 1024 + " KB");
            }
            handler.postDelayed(this, 250);
        }
    }
}
