/*
 * Holds the two drawables that the editor binding observes: a solid color built from an int and a
 * shape image. Each setter writes an ObservableField, and its change notification makes a bound
 * binding redraw moveBtn's background or shapeBtn's image.
 */
package myobject;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

public class Cut_data {
    public ObservableField<Drawable>color;
    public ObservableField<Drawable>shape_drawable;

    public Cut_data(){
        color=new ObservableField<>();
        shape_drawable=new ObservableField<>();
    }

    public void setColor(int color){
        ColorDrawable drawable=new ColorDrawable(color);
        this.color.set(drawable);
    }

    /**
     * Replaces the shape image, then inspects the previous value; a non-null previous drawable
     * must be a BitmapDrawable, because it is cast without a check.
     */
    public void setBitmap(Drawable shape_drawable){
        Drawable old= this.shape_drawable.get();
        this.shape_drawable.set(shape_drawable);
        if(old!=null) {
            Bitmap bitmap = ((BitmapDrawable) old).getBitmap();
            if (bitmap != null) {
                if (bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

}
