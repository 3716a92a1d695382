package API;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts between dp and pixels by the display's density: px = dp * densityDpi / 160.
 */
public class DP_tool {
    public static float convertDpToPixel(float dp, Context context){
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }
    public static float convertPixelToDp(float px, Context context){
        return px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }
}
