package com.solsatra.android.GAND.GloftS3HP;

/*
 * This task creates the splash dialog and starts loading it.
 */
final class CreateSplashDialogTask implements Runnable {
    private int splashMode;

    CreateSplashDialogTask(int splashMode)
    {
        this.splashMode = splashMode;
    }

    @Override
    public final void run() {
        // Replaces any earlier static splashDialog. The same mode goes to both the constructor and
        // load.
        GL2JNIActivity.splashDialog = new SplashScreenDialog(GL2JNIActivity.instance, this.splashMode);
        GL2JNIActivity.splashDialog.load(this.splashMode, "S3HP");
    }
}
