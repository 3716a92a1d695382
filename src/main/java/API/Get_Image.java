/*
 * Lets an activity pick an image with the system content picker and turns the chosen Uri into a
 * Bitmap turned upright by its EXIF orientation. The constructor registers the launcher and
 * select_image opens the picker. The callback then stores the Uri, reports it through pre, decodes
 * and rotates it, and passes the result to finished, or calls result_no. getBitmapbyUri runs the
 * same decode and rotate path on any Uri. Both paths read img_rotation right after uri_to_bitmap
 * overwrites it.
 */
package API;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;

public class Get_Image {
    public ActionListener actionListener;
    private AppCompatActivity p_activity;
    //開圖程式
    private ActivityResultLauncher<Intent> get_Launcher;
    private Uri muri;
    public Uri get_select_uri(){
        return muri;
    }
    public Get_Image(AppCompatActivity activity){
        actionListener = null;
        muri = null;
        p_activity = activity;
        img_rotation = 0;
        //啟動相簿後返回的函式
        get_Launcher = p_activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode()==AppCompatActivity.RESULT_OK) { //第一種走法
                    // There are no request codes
                    Intent data = result.getData();
                    muri = data.getData();
                    // pre fires before decoding, so the listener gets the Uri even when decoding
                    // fails and finished receives null.
                    if(actionListener!=null)
                        actionListener.pre(muri);
                    Bitmap bitmap = uri_to_bitmap(p_activity,muri);
                    if(bitmap!=null) {
                        // img_rotation was just set by uri_to_bitmap. The unrotated source is
                        // recycled once the rotated copy exists, so only the copy is passed on.
                        if(img_rotation!=0) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(img_rotation);
                            // A 90 or 270 degree turn swaps the sides: 4000x3000 becomes
                            // 3000x4000.
                            Bitmap temp = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
                            bitmap.recycle();
                            bitmap = temp;
                        }
                    }
                    if(actionListener!=null)
                        actionListener.finished(bitmap);
                }
                else{
                    if(actionListener!=null)
                        actionListener.result_no();
                }
            }
        });
    }

    //獲取指定照片的BITMAP
    public Bitmap getBitmapbyUri(Uri target_uri){
        // This is the callback's decode and rotate path, run synchronously and without listener
        // calls. It returns null if the Uri cannot be opened or decoded.
        Bitmap bitmap = uri_to_bitmap(p_activity,target_uri);
        if(bitmap==null)
            return null;
        else{
            if(img_rotation!=0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(img_rotation);
                Bitmap temp = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
                bitmap.recycle();
                bitmap = temp;
            }
        }
        return bitmap;
    }
    /**
     * Holds the angle of the last image. Below API 24, or when reading throws before the EXIF
     * step, it is 0.
     */
    private int img_rotation; //照片的旋轉角度
    //將Uri轉為Bitmap
    private Bitmap uri_to_bitmap(AppCompatActivity activity, Uri muri){
        WindowManager manager = activity.getWindowManager();
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int m_width=point.x;
        int m_height = point.y;
        //獲取照片的資源
        ContentResolver resolver=activity.getContentResolver();
        Bitmap origin= null;
        img_rotation = 0;
        try {
            InputStream inputStream = resolver.openInputStream(muri);
            BitmapFactory.Options options = getBitmapOptions(1);
            // Bounds-only pass: no pixels are decoded, but outWidth and outHeight are filled, so
            // the stream is reopened for the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream,null,options);
            inputStream.close();

            // Both sides are halved only when the image is larger than the screen in both
            // dimensions. On a 1080x2340 screen, 4000x3000 decodes at 2000x1500, while 4000x2000
            // stays full size because 2000 is not above 2340.
            if(options.outWidth>m_width&&options.outHeight>m_height){ //大尺寸圖片
                options.inJustDecodeBounds=false;
                options.inSampleSize=2;
                //獲取資源位圖
                inputStream = resolver.openInputStream(muri);
                origin = BitmapFactory.decodeStream(inputStream,null,options);
            }
            else{
                options.inJustDecodeBounds=false;
                options.inSampleSize=1;
                //獲取資源位圖
                inputStream = resolver.openInputStream(muri);
                origin = BitmapFactory.decodeStream(inputStream,null,options);
            }
            inputStream.close();
            // ExifInterface's InputStream constructor needs API 24. A third stream is opened
            // because the earlier ones are already read.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                InputStream in = activity.getContentResolver().openInputStream(muri);
                ExifInterface exif = new ExifInterface(in);
                int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
                img_rotation = exifToDegrees(ori); //計算圖片旋轉角度
                in.close();
            }
        }
        catch (Exception e) {
            //失敗時回傳目前已解碼的結果
        }
        // If the EXIF step throws, the decoded bitmap is still returned unturned.
        return origin;
    }

    //建立解碼選項
    private BitmapFactory.Options getBitmapOptions(int inSampleSize){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        // inMutable makes the decoded bitmap editable by callers.
        options.inMutable=true;
        return options;
    }
    //選照片
    public void select_image(){
        Intent intent= new Intent();
        intent.setType("image/*");
        // The chosen item arrives in the callback registered in the constructor.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        get_Launcher.launch(intent);
    }

    //圖片旋轉角度
    private int exifToDegrees(int exifOrientation){
        // Only the three pure rotations give an angle. Normal, undefined and mirrored orientations
        // all give 0, so mirrored images stay unflipped.
        if(exifOrientation== ExifInterface.ORIENTATION_ROTATE_90){ //圖片旋轉90度
            return 90;
        }
        else if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_180){ //圖片旋轉180度
            return 180;
        }
        else if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_270){ //圖片旋轉270度
            return 270;
        }
        return 0;
    }

    /**
     * Each method is skipped while actionListener is null. finished may receive null, and
     * result_no covers any result other than RESULT_OK, such as a cancel.
     */
    public interface ActionListener{ //選取照片後的動作
        void pre(Uri uri );
        void finished(Bitmap select_bitmap); //固定妥當後執行
        void result_no(); //沒有照片
    }
}
