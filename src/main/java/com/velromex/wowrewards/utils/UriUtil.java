/*
 * Builds image file locations in the app's external files storage and turns a File into a Uri that
 * other apps can open. The two file helpers differ in where the file goes and in whether it is
 * created on disk.
 */
package com.velromex.wowrewards.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.velromex.wowrewards.App;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UriUtil {


    /**
     * Returns only a File path under the app's external Pictures folder, named JPEG_ plus a
     * millisecond timestamp plus .jpg; nothing is written to disk here.
     */
    public static File createFileForPic() throws IOException {
        @SuppressLint("SimpleDateFormat")
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + ".jpg";
        File storageDir = App.context().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(storageDir, imageFileName);
    }

    @SuppressLint("SimpleDateFormat")
    public static File createTmpFileForPic() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp;
        File storageDir = App.context().getExternalFilesDir("");
        // createTempFile creates the empty file right away and adds a random part between the
        // prefix and ".jpg", so two calls in the same millisecond still get separate names.
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    public static Uri fromFile(Context context, File file) {
        Uri _uri;
        // On API 24 and later a content Uri comes from the FileProvider with this authority, and
        // the file must lie in a path that provider declares; older versions get a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            _uri = FileProvider.getUriForFile(context, "com.alsea.orderingapp.fileProvider", file);
        } else {
            _uri = Uri.fromFile(file);
        }
        return _uri;
    }
}
