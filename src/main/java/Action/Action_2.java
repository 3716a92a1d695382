/*
 * Holds the editing actions for a Shape_imageview, all working on its final_bitmap. min_bound and
 * cut push a mutable copy of the current bitmap onto undo_manager.stack before replacing the
 * image, and undo pops that copy back. select_rect is the shared selection, in bitmap pixels.
 * change_mode installs a Drag_item whose callbacks move or resize it, and cut draws the chosen
 * shape over it. The three public fields must be set by the caller before any method runs.
 */
package Action;

import API.CapturePhotoUtils;
import API.Custom_Shape_API;
import API.Image_helper;
import API.Rect_tool;

import Touch_action.Drag_item;

import Views.Shape_imageview;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.widget.Toast;

public class Action_2 {
    public Shape_imageview imageview;
    public Undo_manager undo_manager;
    public Rect select_rect;
    /**
     * If the helper returns a bitmap, the current one is saved for undo and the new one is shown,
     * and select_rect is reset to cover all of it; a 120x80 result gives the rect (0,0,120,80). On
     * null nothing changes and nothing is pushed.
     */
    public void min_bound()
    {
        //最裁切
        Bitmap min_bitmap=Image_helper.process_min_bitmap(imageview.final_bitmap);
        if (min_bitmap!=null){
            // The copy is taken before setImageBitmap replaces the image, so undo gets the
            // pre-crop pixels; passing true makes the copy mutable.
            Bitmap clone=imageview.final_bitmap.copy(imageview.final_bitmap.getConfig(),true);
            undo_manager.stack.add(clone);

            imageview.setImageBitmap(min_bitmap);
        select_rect.left=0;
        select_rect.right=min_bitmap.getWidth();
        select_rect.top=0;
        select_rect.bottom=min_bitmap.getHeight();
        // Called only after all four edges are set, so the view receives the finished rect.
        imageview.set_select_rect(select_rect);
       imageview.invalidate();}
    }
    /**
     * Pops the most recently pushed bitmap and shows it; with an empty stack nothing happens.
     * select_rect is left as it is.
     */
    public void undo()
    {
        //回上一步
        if (undo_manager.stack.size()>0) {
            Bitmap up_choice = undo_manager.stack.pop();
            imageview.setImageBitmap(up_choice);
            imageview.invalidate();
        }
    }
    public void save_image()
    {
        // API 29 and above save through the ContentResolver; older versions go through
        // write_to_picture with the context.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
            //寫圖片
            ContentResolver resolver = imageview.getContext().getContentResolver();
            CapturePhotoUtils.insertImage(resolver, imageview.final_bitmap, "Cut_shape", "", 0);
        }
        else
        {
            CapturePhotoUtils.write_to_picture(imageview.final_bitmap,"Cut_shape",imageview.getContext(),0);
        }
        // The toast is shown once either save call has returned.
        Toast.makeText(imageview.getContext(),"Save Successful",Toast.LENGTH_SHORT).show();
    }
    /**
     * Toggles the mode. Mode 1 goes back to 0 through set_mode; any other mode builds a fresh
     * Drag_item and sets mode 1. Each entry into mode 1 therefore starts with new listener state.
     */
    public void change_mode()
    {
        if (imageview.current_mode==1) {
            imageview.set_mode(0);
        }
        else {
            Drag_item drag_item = new Drag_item();
            drag_item.actionListener = new Drag_item.ActionListener() {
                // Which part of the rect was hit: -1 means none, 0 is the body and 1 to 4 are the
                // corners handled in move's switch.
                private int click_state = -1;
                private Rect_tool rect_tool = new Rect_tool();
                // The fraction of a bitmap pixel that the last moves left over.
                private float rest_x = 0, rest_y = 0;

                @Override
                public boolean is_click(float x, float y) {
                    // select_rect is in bitmap pixels, so it is converted to view coordinates to
                    // compare with the touch point.
                    Rect rect = imageview.convert_imageview_rect(select_rect);
                    click_state = rect_tool.is_in_rect(rect, x, y);
                    // A new press clears any fraction left over from the previous drag, so it
                    // cannot shift this one.
                    rest_x = rest_y = 0;
                    // Returning false makes Drag_item skip every move of this gesture, so
                    // click_state -1 never reaches move.
                    if (click_state >= 0) {
                        return true;
                    } else {
                        return false;
                    }
                }

                @Override
                public void move(float dx, float dy) {
                    float scale_x = imageview.get_scale_x();
                    float scale_y = imageview.get_scale_y();
                    // Touch deltas are in view pixels. Dividing by the display scale gives bitmap
                    // pixels, e.g. scale 2 turns a 10 px drag into 5. Only whole pixels reach the
                    // rect; the fraction is kept for the next move, so a slow drag adds up.
                    dx = dx / scale_x + rest_x;
                    dy = dy / scale_y + rest_y;
                    // At scale 2, two moves of 7 px give 3.5, which becomes dx 3 with rest 0.5,
                    // then 3.5+0.5=4 with rest 0. The (int) cast truncates toward zero, so -3.5
                    // keeps a rest of -0.5.
                    rest_x = dx - (int) dx;
                    rest_y = dy - (int) dy;
                    dx -= rest_x;
                    dy -= rest_y;
                    // Any state outside 0 to 4 leaves the rect untouched.
                    switch (click_state) {
                        case 0:
                            rect_tool.rect_move(select_rect, dx, dy);
                            break;
                        case 1:
                            rect_tool.rect_left_top(select_rect, dx, dy);
                            break;
                        case 2:
                            rect_tool.rect_right_bottom(select_rect, dx, dy);
                            break;
                        case 3:
                            rect_tool.rect_left_bottom(select_rect, dx, dy);
                            break;
                        case 4:
                            rect_tool.rect_right_top(select_rect, dx, dy);
                            break;
                    }
                    imageview.update_real_rect();
                    imageview.invalidate();
                }
            };
            imageview.current_mode = 1;
            // Replaces whatever touch listener the view had before.
            imageview.setOnTouchListener(drag_item);
            imageview.invalidate();
        }
    }
    /**
     * Saves a copy for undo, then paints only the selected shape into a new transparent ARGB_8888
     * bitmap of the same size. The paint's shader fills the shape with the original pixels at the
     * same coordinates, so everything outside the shape ends up transparent.
     */
    public void cut()
    {
        Bitmap clone=imageview.final_bitmap.copy(imageview.final_bitmap.getConfig(),true);
        undo_manager.stack.add(clone);
        Paint paint = new Paint();
        // The shader is unscaled and the canvas is the same size, so CLAMP only matters outside
        // the bitmap's bounds.
        BitmapShader shader = new BitmapShader(imageview.final_bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        Bitmap output = Bitmap.createBitmap(imageview.final_bitmap.getWidth(), imageview.final_bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(output);
        // Shape indices run 0 to 10; any other value draws nothing and leaves the output fully
        // transparent.
        switch (imageview.get_shape_type())
        {
            case 0:
                canvas.drawRect(select_rect,paint);
                break;
            case 1:
                Custom_Shape_API.draw_round_rect(canvas,select_rect,paint);
                break;
            case 2:
                canvas.drawOval(new RectF(select_rect),paint);
                break;
            case 3:
                Custom_Shape_API.draw_triangle(canvas,select_rect,paint);
                break;
            case 4:
                Custom_Shape_API.draw_diamond(canvas,select_rect,paint);
                break;
            case 5:
                Custom_Shape_API.draw_talk_box(canvas,select_rect,paint);
                break;
            case 6:
                Custom_Shape_API.draw_heart(canvas,select_rect,paint);
                break;
            case 7:
                Custom_Shape_API.draw_arrow_right(canvas,select_rect,paint);
                break;
            case 8:
                Custom_Shape_API.draw_arrow_down(canvas,select_rect,paint);
                break;
            case 9:
                Custom_Shape_API.draw_arrow_left(canvas,select_rect,paint);
                break;
            case 10:
                Custom_Shape_API.draw_arrow_up(canvas,select_rect,paint);
                break;
        }
        // select_rect is not changed, so it still frames the same area of the new image.
        imageview.setImageBitmap(output);
    }
}
