/*
 * Crops a bitmap to the smallest rectangle holding all of its non-transparent pixels. It reads
 * every pixel and finds the outer columns by scanning each row from both ends, then the outer rows
 * by scanning each column from both ends. That area is copied into a new ARGB_8888 bitmap, and
 * get_bitmap_rect supplies the full-size destination rect.
 */
package API;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class Image_helper {
    public static Rect get_bitmap_rect(Bitmap bitmap){
        return new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());
    }
    public static Bitmap process_min_bitmap(Bitmap source){
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pix = new int[w*h];
        source.getPixels(pix,0,w,0,0,w,h); //獲取圖片的像素陣列
        int i=0;
        int left=w; //存放左像素座標
        int right = 0; //存放右像素座標
        int top=h; //存放上像素座標
        int bottom=0; //存放下像素座標
        for(int y=0; y<h; y++){
            for(int x=0; x<w;x++){
                i=y*w+x;
                // Color.TRANSPARENT is 0, so a pixel with zero alpha but some colour still counts
                // as content.
                if(pix[i]!=Color.TRANSPARENT){
                    if(x<left)
                        left=x;
                    break;
                }
            }
            for(int x=w-1;x>=0;x--){
                i=y*w+x;
                if(pix[i]!=Color.TRANSPARENT){
                    if(x>right)
                        right=x;
                    break;
                }
            }
        }
        for(int x=0;x<w;x++){
            for(int y=0;y<h;y++){
                i=y*w+x;
                if(pix[i]!=Color.TRANSPARENT){
                    if(y<top)
                        top=y;
                    break;
                }
            }
            for(int y=h-1;y>=0;y--){
                i=y*w+x;
                if(pix[i]!=Color.TRANSPARENT){
                    if(y>bottom)
                        bottom=y;
                    break;
                }
            }
        }
        //取得圖片位置的矩形 (right/bottom 為不含邊界)
        Rect pos = new Rect();
        pos.left=left;
        pos.top=top;
        pos.right=right+1;
        pos.bottom=bottom+1;

        // A fully transparent source leaves left = w and right = 0, so the width 1 - w is never
        // positive and null is returned.
        if(pos.width()>0&&pos.height()>0) {
            Bitmap tar = Bitmap.createBitmap(pos.width(), pos.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(tar); //創造畫佈
            canvas.drawBitmap(source, pos, get_bitmap_rect(tar), new Paint());
            return tar;
        }
        return null;
    }
}
