/*
 * Each open method builds a URI for one map app and passes it to open, which starts it as a VIEW
 * intent. Baidu gets the point unchanged with coord_type bd09ll, while Gaode and Tencent first get
 * it through bd09ToGcj02, which returns {lat, lng}. The title is URI-encoded, and the package name
 * goes in as the source.
 */
package com.valrerix.lemon.util.map;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.valrerix.lemon.R;

/**
 * Opens a map app at a point by intent. The points are Baidu coordinates (bd09ll); Gaode and
 * Tencent get them converted to GCJ-02. A missing app gives a toast.
 */
public class OpenMapUtil {

    /**
     * Used inside the small sine and cosine corrections of bd09ToGcj02.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static void openBaidu(Context context, String title, double lat, double lng) {
        // The title is used both as the marker title and as its content.
        open(context, "baidumap://map/marker?location=" + lat + "," + lng
                + "&title=" + Uri.encode(title) + "&content=" + Uri.encode(title)
                + "&coord_type=bd09ll&src=" + context.getPackageName());
    }

    public static void openGaode(Context context, String title, double lat, double lng) {
        double[] gcj = bd09ToGcj02(lat, lng);
        open(context, "androidamap://viewMap?sourceApplication=" + context.getPackageName()
                + "&poiname=" + Uri.encode(title) + "&lat=" + gcj[0] + "&lon=" + gcj[1] + "&dev=0");
    }

    public static void openTencent(Context context, String title, double lat, double lng) {
        double[] gcj = bd09ToGcj02(lat, lng);
        open(context, "qqmap://map/marker?marker=coord:" + gcj[0] + "," + gcj[1]
                + ";title:" + Uri.encode(title) + "&referer=" + context.getPackageName());
    }

    private static void open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Starting an activity from a non-activity context, such as the application, needs a new
        // task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app handles the scheme, which is when that map app is not installed.
            Toast.makeText(context, R.string.map_app_not_installed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Baidu bd09 to GCJ-02: {lat, lng}.
     */
    private static double[] bd09ToGcj02(double lat, double lng) {
        // Removes bd09's fixed shift, then turns the point into a radius z and an angle theta,
        // each adjusted by a small correction term.
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // Back to coordinates, with sin giving latitude and cos giving longitude, in the {lat,
        // lng} order the callers index.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
