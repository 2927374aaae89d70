/*
 * Handles files on external storage. It can create an empty file in the app's external cache
 * directory (optionally as a file Uri), write a downloaded ResponseBody into a fixed download
 * folder, and build an ACTION_VIEW intent whose MIME type is chosen from the path text. Each
 * storage method first checks that the storage state is MEDIA_MOUNTED. Failures are logged and
 * reported as a null return, not as an exception.
 */
package com.branonor.ppme.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

public class FileUtils {
    private static final String TAG = "FileUtils";
    // 下载目录
    public static final String DEFAULT_FOLDER_NAME = Environment.getExternalStorageDirectory().getPath() + "/playWithMe_download/";

    /**
     * 通过给定的文件名，创建一个指向 sd 卡的 uri
     *
     * @param context  Context
     * @param fileName 文件名
     * @return uri
     */
    public static Uri getTempUri(Context context, String fileName) {
        File file = createTempFile(context, fileName);
        if (file != null) {
            return Uri.fromFile(file);
        }
        return null;
    }

    /**
     * 通过给定的文件名创建一个指向 sd 卡的文件，前提是 sd 卡已经挂载
     *
     * @param context  Context
     * @param fileName 文件名
     * @return 一个指向 sd 卡的文件
     */
    public static File createTempFile(Context context, String fileName) {
        // Any other state, read-only included, returns null.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 如果 sd 卡已经准备好
            //  sd card directory
            File tempDir = context.getExternalCacheDir();
            File tempFile = new File(tempDir, fileName);
            boolean deleteSuccess = true, createSuccess = true;
            try {
                // An existing file is deleted first, so the caller always gets a new empty file.
                // Without this, createNewFile would return false for an existing file.
                if (tempFile.exists()) {
                    deleteSuccess = tempFile.delete();
                }

                if (deleteSuccess) {
                    createSuccess = tempFile.createNewFile();
                }

                // If either the delete or the create fails, the failure is logged and null is
                // returned.
                if (deleteSuccess && createSuccess) {
                    return tempFile;
                } else {
                    Log.e(TAG, "IOException happened");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    // 下载函数
    public static String writeFileToSD(String fileName, ResponseBody body) {
        String absoluteFilePath = null;
        // sd card is available
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                Log.d(TAG, "fileName-->" + fileName);

                // Example: fileName a.pdf resolves to the download folder path plus a.pdf.
                File file = new File(DEFAULT_FOLDER_NAME + fileName);
                // createNewFile throws IOException when the download folder does not exist. The
                // catch block below then makes the method return null.
                if (!file.exists()) {
                    Log.d(TAG, "Create the file:" + file.getPath());
                    file.createNewFile();
                }

                // The stream truncates any existing content. body.bytes() reads the whole response
                // into memory before the write. try-with-resources closes the stream even if the
                // write fails.
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(body.bytes());
                }

                // This is set only after the write succeeds. Any exception leaves the result null.
                absoluteFilePath = file.getAbsolutePath();
            } catch (Exception e) {
                Log.e(TAG, "Error on writeFilToSD.");
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "SD card is not avaiable/writeable right now.");
        }

        return absoluteFilePath;
    }


    // Android 获取一个用于打开文件的intent
    public static Intent getFileOpenIntent(Context context, String param) {
        File file = new File(param);
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // contains matches the text anywhere in the path, and the first branch that matches wins.
        // For example, /x/report.pdf.txt becomes application/pdf, and .docx is caught by the .doc
        // test.
        if (param.contains(".doc") || param.contains(".docx")) {
            intent.setDataAndType(uri, "application/msword");
        } else if (param.contains(".pdf")) {
            intent.setDataAndType(uri, "application/pdf");
        } else if (param.contains(".ppt") || param.contains(".pptx")) {
            intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        } else if (param.contains(".xls") || param.contains(".xlsx")) {
            intent.setDataAndType(uri, "application/vnd.ms-excel");
        } else if (param.contains(".zip") || param.contains(".rar")) {
            intent.setDataAndType(uri, "application/zip");
        } else if (param.contains(".rtf")) {
            intent.setDataAndType(uri, "application/rtf");
        } else if (param.contains(".wav") || param.contains(".mp3")) {
            intent.setDataAndType(uri, "audio/x-wav");
        } else if (param.contains(".gif")) {
            intent.setDataAndType(uri, "image/gif");
        } else if (param.contains(".jpg") || param.contains(".jpeg") || param.contains(".png")) {
            intent.setDataAndType(uri, "image/jpeg");
        } else if (param.contains(".txt")) {
            intent.setDataAndType(uri, "text/plain");
        } else if (param.contains(".3gp") || param.contains(".mpg") || param.contains(".mpeg") || param.contains(".mpe") || param.contains(".mp4") || param.contains(".avi")) {
            intent.setDataAndType(uri, "video/*");
        } else if (param.contains(".apk")) {
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(uri, "*/*");
        }

        // Needed so the intent can be started from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

}
