/*
 * Reads the screen's pixel metrics from the activity's default display, and sets a view's height
 * in pixels by rewriting its layout params.
 */
package API;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class View_helper {
    //螢幕尺寸
    public static DisplayMetrics get_screen_size(Activity activity){
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
    //改變元件高度 (pixels)
    public static void change_view_h(View view, int h){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = h;
        // Setting the params again asks for a new layout. The view must already have layout
        // params, as it does once it sits in a layout.
        view.setLayoutParams(params);
    }
}
