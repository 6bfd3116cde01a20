/*
 * Downloads the image at a given URL into a folder under the external Pictures directory and shows
 * percentage progress on the preview fragment's progress button. onPreExecute runs first on the UI
 * thread: it sets the fragment's folder name, creates that folder and takes a partial wake lock.
 * doInBackground then streams the response into a file named by the fragment's image title.
 * onPostExecute hides the button and toasts either the returned text or a success message, because
 * a null result means success and any other string is an error message.
 */
package com.allatro.awesomewallpaperslive.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.widget.Toast;

import com.allatro.awesomewallpaperslive.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The single String parameter is the URL, progress is published as an integer percentage, and the
 * result is an error text or null.
 */
class DownloadTask extends AsyncTask<String, Integer, String> {

    /**
     * Read for the folder name, image title and progress button, and onPreExecute also writes the
     * fragment's folder name.
     */
    final WallpapersPreviewFragment fragment;
    private Context context;
    private PowerManager.WakeLock mWakeLock;

    public DownloadTask(WallpapersPreviewFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    protected String doInBackground(String... sUrl) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            // Only the first argument is used.
            URL url = new URL(sUrl[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();

            // download the file
            input = connection.getInputStream();

            // FolderName is set in onPreExecute, which AsyncTask runs on the UI thread before this
            // background method starts, so it is already filled here. A file of the same name is
            // overwritten.
            output = new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/" + fragment.FolderName + "/" + fragment.image_title);

            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // stop if the task was cancelled
                if (isCancelled()) {
                    input.close();
                    return null;
                }
                // total is a long, so total * 100 is computed without int overflow; for example
                // 2048 bytes read of 8192 gives 2048 * 100 / 8192 = 25 percent.
                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }

        } catch (Exception e) {
            // Any failure, such as a malformed URL or an unwritable path, becomes the message
            // shown after "Download error:".
            return e.toString();
        } finally {
            // Runs on every exit, including the error and cancellation returns, so both streams
            // and the connection are released, and errors while closing are ignored.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        fragment.FolderName = fragment.getResources().getString(R.string.app_folder_name);

        WallpapersPreviewFragment.createDirIfNotExists(fragment.FolderName);

        // take CPU lock to prevent CPU from going off if the user
        // presses the power button during download
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                getClass().getName());
        // Released in onPostExecute, or in onCancelled when the task is cancelled.
        mWakeLock.acquire();

        fragment.progressFAB.setIndeterminate(false);
        fragment.progressFAB.show(false);
        fragment.progressFAB.setMax(100);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);

        // Values run from 0 to 100, matching setMax(100) in onPreExecute.
        fragment.progressFAB.setProgress(progress[0].intValue(),false);
    }

    @Override
    protected void onCancelled() {
        // After cancel, AsyncTask calls this instead of onPostExecute, so the lock is released on
        // either path.
        mWakeLock.release();
    }

    @Override
    protected void onPostExecute(String result) {

        mWakeLock.release();
        fragment.progressFAB.hide(false);

        // Both a non-200 status and a caught exception arrive here as text.
        if (result != null)
            Toast.makeText(context,"Download error: "+result, Toast.LENGTH_LONG).show();
        else
            Toast.makeText(context,"Wallpaper saved to Pictures", Toast.LENGTH_SHORT).show();
    }
}
