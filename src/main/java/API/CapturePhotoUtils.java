package API;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a bitmap to the gallery as PNG, which keeps the transparency that a cut leaves.
 */
public class CapturePhotoUtils {
    /**
     * API 29 and above: a new MediaStore row in Pictures with the bitmap written into it.
     */
    public static Uri insertImage(ContentResolver cr, Bitmap source, String title, String description, int quality) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (url == null)
            return null;
        try (OutputStream out = cr.openOutputStream(url)) {
            source.compress(Bitmap.CompressFormat.PNG, quality, out);
        } catch (IOException e) {
            cr.delete(url, null, null);
            return null;
        }
        return url;
    }

    /**
     * Older levels: a PNG file named from the title in the public Pictures folder, then the media
     * scanner is told of it.
     */
    public static void write_to_picture(Bitmap bitmap, String title, Context context, int quality) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, title + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
        } catch (IOException e) {
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{"image/png"}, null);
    }
}
