/*
 * Extends the movable image view with a selection rectangle kept in bitmap pixels and an on-screen
 * copy of it. After every touch event update_real_rect remaps the selection through the current
 * bound rectangle, so the outline follows drags and zooms. onDraw paints a checkerboard under the
 * image and then the image. While current_mode is nonzero it also draws the selection outline with
 * corner arrows and the shape chosen by shape_type.
 */
package Views;

import API.Custom_Shape_API;
import API.DP_tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class Shape_imageview extends Moveable_imageview {
    /**
     * 0 draws only the rectangle and corner arrows; 1 to 10 add a shape outline, and any other
     * value adds none.
     */
    private int shape_type =0;
    /**
     * Selection in bitmap pixels; real_rect is the same rectangle in view pixels.
     */
    private Rect select_rect;
    private Rect real_rect;
    private Paint stroke_paint;
    /**
     * Length in pixels of each corner arrow's diagonal (30 dp).
     */
    private float min_stroke;

    public void set_shape_type(int type){
        shape_type=type;
    }
    public int get_shape_type(){
        return shape_type;
    }
    /**
     * Keeps the caller's Rect itself, so later changes to it appear after the next remap;
     * bound_rect must exist, so a bitmap has to be set first.
     */
    public void set_select_rect(Rect rect){
        select_rect=rect;
        update_real_rect();
    }
    public void update_real_rect() {
        real_rect= convert_imageview_rect(select_rect);
    }

    public Rect get_select_rect(){
        return select_rect;
    }
    /**
     * The stroke is white and 5 dp wide, and it draws the rectangle, the arrows and the shape
     * outline alike.
     */
    private void init(){
        shape_type =0;
        select_rect = new Rect();
        real_rect=new Rect();
        stroke_paint = new Paint();
        float dp = DP_tool.convertDpToPixel(5,getContext());

        stroke_paint.setStrokeWidth(dp);
        stroke_paint.setStyle(Paint.Style.STROKE);
        stroke_paint.setColor(Color.WHITE);
        min_stroke = DP_tool.convertDpToPixel(30,getContext());

    }
    public Shape_imageview(Context context) {
        super(context);
        init();
    }

    public Shape_imageview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Shape_imageview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * Everything is clipped to dst. The checkerboard goes first so transparent parts of the image
     * show it, then the image, then, only when current_mode is nonzero, the overlay in view
     * coordinates.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if(final_bitmap!=null) {

            canvas.clipRect(dst);
            if(alpha_img!=null)
                canvas.drawBitmap(alpha_img, src, dst, bitmap_paint);
            canvas.drawBitmap(final_bitmap, src, dst, bitmap_paint);
            if(current_mode!=0){
                canvas.drawRect(real_rect,stroke_paint);
                draw_scale(real_rect,canvas);
                switch (shape_type) {
                    case 1: {
                        Custom_Shape_API.draw_round_rect(canvas, real_rect, stroke_paint);
                        break;
                    }
                    case 2: {
                        canvas.drawOval(new RectF(real_rect), stroke_paint);
                        break;
                    }
                    case 3: {
                        Custom_Shape_API.draw_triangle(canvas, real_rect, stroke_paint);
                        break;
                    }
                    case 4: {
                        Custom_Shape_API.draw_diamond(canvas, real_rect, stroke_paint);
                        break;
                    }
                    case 5: {
                        Custom_Shape_API.draw_talk_box(canvas, real_rect, stroke_paint);
                        break;
                    }
                    case 6: {
                        Custom_Shape_API.draw_heart(canvas, real_rect, stroke_paint);
                        break;
                    }
                    case 7: {
                        Custom_Shape_API.draw_arrow_right(canvas, real_rect, stroke_paint);
                        break;
                    }
                    case 8: {
                        Custom_Shape_API.draw_arrow_down(canvas, real_rect, stroke_paint);
                        break;
                    }
                    case 9: {
                        Custom_Shape_API.draw_arrow_left(canvas, real_rect, stroke_paint);
                        break;
                    }
                    case 10: {
                        Custom_Shape_API.draw_arrow_up(canvas,real_rect, stroke_paint);
                        break;
                    }


                }
            }
        }
    }
    /**
     * Draws an arrow at each corner pointing out to that corner: a diagonal of length min_s from
     * the corner inward, then two strokes back toward the corner along the edges. space is
     * negative (-0.6 × min_s), so with min_s 30 each stroke is 18 pixels; the signs are flipped at
     * the right and bottom corners so every arrow points outward.
     */
    private void draw_scale(Rect rect, Canvas canvas){
        float min_s =min_stroke;
        float x1 =rect.left;
        float y1=rect.top;
        float x2 =rect.left+min_s;
        float y2=rect.top+min_s;

        float space=(x1-x2)*0.6f;
        canvas.drawLine(x1,y1,x2,y2,stroke_paint);
        canvas.drawLine(x2,y2,x2+space,y2,stroke_paint);
        canvas.drawLine(x2,y2,x2,y2+space,stroke_paint);

         x1 =rect.right;
         x2 =rect.right-min_s;

        canvas.drawLine(x1,y1,x2,y2,stroke_paint);
        canvas.drawLine(x2,y2,x2-space,y2,stroke_paint);
        canvas.drawLine(x2,y2,x2,y2+space,stroke_paint);

        x1 =rect.left;
        y1=rect.bottom;
        x2 =rect.left+min_s;
        y2=rect.bottom-min_s;

        canvas.drawLine(x1,y1,x2,y2,stroke_paint);
        canvas.drawLine(x2,y2,x2+space,y2,stroke_paint);
        canvas.drawLine(x2,y2,x2,y2-space,stroke_paint);

        x1 =rect.right;
        x2 =rect.right-min_s;

        canvas.drawLine(x1,y1,x2,y2,stroke_paint);
        canvas.drawLine(x2,y2,x2-space,y2,stroke_paint);
        canvas.drawLine(x2,y2,x2,y2-space,stroke_paint);

    }


}
