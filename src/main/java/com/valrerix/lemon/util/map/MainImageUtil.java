/*
 * Keeps the welcome-page image as a PNG in the app cache directory. getImage asks the user
 * repository for image data. A non-empty URL starts a background download whose decoded bitmap
 * replaces the cached file. An empty URL deletes that file. Results are only logged; callers get
 * no callback.
 */
package com.valrerix.lemon.util.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.valrerix.lemon.entity.user.ImageData;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MainImageUtil {

    /**
     * File name under getCacheDir shared by the download path and the delete path.
     */
    static private String fileWelcomePic = "welcome_pic.png";


    /**
     * 获取欢迎页图片
     */
    public static void getImage(Context context) {
        DataListener<ImageData> imageDataDataListener = new DataListener<ImageData>(false) {
            @Override
            public void onSuccess(ImageData imageData) {
                Log.d("TAG_LOG", "getPhone onSuccess1=" + imageData);
                // TextUtils.isEmpty also treats a null URL as empty, which leads to the delete
                // branch.
                if (!TextUtils.isEmpty(imageData.img)) {
                    returnBitMap(context,imageData.img);
                }else {
                    try {
                        // With no image URL, the cached picture is removed so none is left;
                        // exceptions here are ignored.
                        File f = new File(context.getCacheDir().toString(), fileWelcomePic);

                        if (f.exists()) {
                            f.delete();
                        }
                    } catch (Exception e) {

                    }
                }
            }
        };
        UserRepository.getInstance().requestImage(context, imageDataDataListener);
    }

    private static void returnBitMap(Context context, final String url) {
        // The download runs on a new thread because Android rejects network access on the main
        // thread.
        new Thread() {
            public void run() {
                super.run();
                URL myFileUrl = null;
                Bitmap bitmap = null;
                try {
                    // A malformed URL ends the thread without touching the cached file.
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    Log.d("TAG_LOG", "MalformedURLException  " + e);
                    e.printStackTrace();
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null when the data is not a decodable image, and the
                    // existing cached file is then kept.
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    Log.d("TAG_LOG", "IOException    " + e.toString());
                    e.printStackTrace();
                }
                Log.d("TAG_LOG", "returnBitMap here=" + url);
                if (bitmap != null) {
                    saveBitmap(context, bitmap, fileWelcomePic);
                }
            }
        }.start();
    }

    /**
     * Synchronized on the class so two finished downloads cannot write the same file at the same
     * time.
     */
    synchronized static private void saveBitmap(Context context, Bitmap bitmap, String filename) {
        Log.d("TAG_LOG", "保存图片");
        File f = new File(context.getCacheDir().toString(), filename);
        // Deletes the old file before writing; PNG is lossless, so the quality value of 100 is
        // ignored.
        if (f.exists()) {
            f.delete();
        }
        try {
            // try-with-resources closes the stream even if compress or flush throws.
            try (FileOutputStream out = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }
            Log.d("TAG_LOG", "已经保存");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.d("TAG_LOG", "FileNotFoundException =" + e.getMessage());
        } catch (IOException e) {
            Log.d("TAG_LOG", "IOException =" + e.getMessage());
            e.printStackTrace();
        }
    }
}
