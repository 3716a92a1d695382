/*
 * An image view that paints its bitmap itself into a screen rectangle dst, scaled from a source
 * rectangle src, and lets the user drag it with one finger and pinch to resize it while
 * current_mode is 0. The first bitmap takes its position from the ImageView's own matrix via
 * getBitmapPositionInsideImageView. After that, each move, zoom or offset rewrites dst and mirrors
 * it into bound_rect as left, top, width, height. The convert methods use bound_rect with image_w
 * and image_h to map rectangles between bitmap pixels and view pixels, and the touch listener
 * calls the overridable update_real_rect and redraws after each event.
 */
package Views;

import API.DP_tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class Moveable_imageview extends AppCompatImageView {
    /**
     * 0 makes set_mode attach the drag and pinch listener; any other value removes it.
     */
    public int current_mode = 0;
    /**
     * Becomes true after the first bitmap; from then on new bitmaps keep dst's position instead of
     * asking the image matrix.
     */
    public boolean have_bitmap = false;
    public Rect src = null;
    public Rect dst = null;
    /**
     * current is the bitmap last passed in; final_bitmap is an ARGB_8888 copy of it, and that copy
     * is what onDraw paints.
     */
    public Bitmap current = null;
    public Bitmap final_bitmap = null;
    /**
     * Pixel size of the bitmap that bound_rect's width and height correspond to; the convert
     * methods divide by these.
     */
    public int image_w = 1;
    public int image_h = 1;
    /**
     * Same rectangle as dst, stored as left, top, width, height; each method here that changes dst
     * rewrites all four entries.
     */
    public int[] bound_rect;
    public Paint bitmap_paint;

    /**
     * Edge of one checkerboard cell in pixels, replaced by set_alpha_grid.
     */
    private int grid_w = 8;

    protected Bitmap alpha_img = null;
    /**
     * Touch gesture state (NONE, DRAG or ZOOM), separate from current_mode.
     */
    private int mode =0;
    private final int NONE = 0;
    private final int DRAG = 1;
    private final int ZOOM = 2;
    /**
     * Last finger position a drag has applied, in view coordinates.
     */
    private float originalX = 0;
    private float originalY = 0;
    /**
     * Pointer distance the next pinch step is measured against.
     */
    private double originalDistance = 0;
    /**
     * A pinch step is applied only when the pointer distance changes by more than this many
     * pixels.
     */
    private float MIN_ZOOM_POINTER_DISTANCE = 5;
    /**
     * On-screen magnification; for example a 200-pixel-wide bitmap shown in a 400-pixel-wide dst
     * gives 2. Both getters read dst and current, so a bitmap must have been set first.
     */
    public float get_scale_x(){
        return (float)dst.width()/(float)current.getWidth();
    }
   public float get_scale_y(){
        return (float)dst.height()/(float)current.getHeight();
    }
    public Moveable_imageview(Context context) {
        super(context);
        init_move();
    }
    public Moveable_imageview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init_move();

    }

    public Moveable_imageview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_move();
    }
    /**
     * Shared by all three constructors; set_mode(0) starts the view with the move listener
     * attached.
     */
    private void init_move(){
        bitmap_paint= new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        current_mode= 0;
        set_mode(0);
    }
    /**
     * Takes the rectangle where the ImageView's matrix currently places the drawable as the
     * drawing rectangle, with src covering the whole bitmap of size image_w by image_h.
     */
    public void update_bound(){
        bound_rect= getBitmapPositionInsideImageView(this);
        dst = new Rect(bound_rect[0],bound_rect[1],bound_rect[0]+bound_rect[2],bound_rect[1]+bound_rect[3]);
        src = new Rect(0,0,image_w,image_h);
    }

    /**
     * Edges count as inside, so a point on dst's right or bottom border returns true.
     */
    public  boolean is_in_bound(float x,float y){
        if(x>=dst.left && x<=dst.right && y>=dst.top && y<=dst.bottom)
        return true;
        return false;
    }

    /**
     * Takes ownership of bm and recycles final_bitmap and the previous current, unless it is bm.
     * Unlike setImageBitmap, it keeps dst unchanged after the first bitmap, so a differently sized
     * bitmap is stretched into the old dst.
     */
    protected void setImageBitmap2(Bitmap bm) {
        super.setImageBitmap(bm);
        // The old bitmap is recycled only after current is replaced, and not when the same bitmap
        // is passed again, because the copy below still reads from it.
        Bitmap tem=current;
        current=bm;
        if(tem!=null && tem!=bm)
            tem.recycle();
        if(final_bitmap!=null)
            final_bitmap.recycle();
        final_bitmap = Bitmap.createBitmap(bm.getWidth(),bm.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas c=new Canvas(final_bitmap);
        c.drawBitmap(current,0,0,new Paint());
        image_w=bm.getWidth();
        image_h=bm.getHeight();
        // The first bitmap gets its position from the image matrix; later ones only reset src, so
        // they are stretched into the existing dst.
        if(!have_bitmap)
            update_bound();
        else src=new Rect(0,0,image_w,image_h);
        have_bitmap=true;
    }
    /**
     * Takes ownership of bm and recycles final_bitmap and the previous current, unless it is bm.
     * The first bitmap is placed where the ImageView's matrix puts it. Later ones keep the current
     * on-screen pixel size, anchored at dst's top-left.
     */
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        Bitmap tem=current;
        current=bm;
        if(tem!=null && tem!=bm)
        tem.recycle();
        if(final_bitmap!=null){
            final_bitmap.recycle();
        }
        final_bitmap = Bitmap.createBitmap(bm.getWidth(),bm.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas c=new Canvas(final_bitmap);
        c.drawBitmap(current,0,0,new Paint());
        if(!have_bitmap) {
            image_w=bm.getWidth();
            image_h=bm.getHeight();
            update_bound();
        } else {
            // The scales come from the old image size, before image_w and image_h are overwritten
            // below; for example dst 400 wide with image_w 200 gives 2, so a new 300-pixel bitmap
            // gets new_w 600.
            float w_scale=(float)dst.width()/image_w;
            float h_scale=(float)dst.height()/image_h;
            int new_w=(int)(current.getWidth()*w_scale);
            int new_h=(int)(current.getHeight()*h_scale);
            // dst keeps its left and top and only its right and bottom move; bound_rect is then
            // refreshed to match.
            src=new Rect(0,0,current.getWidth(),current.getHeight());
            dst.right=dst.left+new_w;
            dst.bottom=dst.top+new_h;
            bound_rect[0] = dst.left;
            bound_rect[1] = dst.top;
            bound_rect[2] = dst.width();
            bound_rect[3] = dst.height();
            image_w=bm.getWidth();
            image_h=bm.getHeight();
        }
        have_bitmap=true;


    }

    /**
     * Recycles and nulls each bitmap the view holds; with final_bitmap null, onDraw paints nothing
     * afterwards.
     */
    public void release(){
        if(final_bitmap!=null){
            final_bitmap.recycle();
            final_bitmap=null;
        }
        if(current!=null)
        {
            current.recycle();
            current=null;
        }
        if(alpha_img!=null)
        {
            alpha_img.recycle();
            alpha_img=null;
        }
    }
    /**
     * Only changes the cell size for later drawing; an existing alpha_img keeps its old cells
     * until create_alpha_img runs again.
     */
    public void set_alpha_grid(int size_dp){
        grid_w = (int) DP_tool.convertDpToPixel(size_dp,getContext());
    }
    /**
     * Does nothing before a bitmap is set. The checkerboard has final_bitmap's size, so a subclass
     * can draw it through the same src and dst and it lines up with the image.
     */
    public void create_alpha_img(){
        if(final_bitmap==null)
            return;
        if(alpha_img!=null){
            alpha_img.recycle();
        }
        int w = final_bitmap.getWidth();
        int h= final_bitmap.getHeight();
        alpha_img = Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888);
        draw_alpha_background(new Canvas(alpha_img),0,0,w,h);
    }
    /**
     * Fills the area with grid_w squares column by column; the last row and column may extend past
     * the area by up to one cell.
     */
    public void draw_alpha_background(Canvas alpha_canvas, int x, int y, int width, int height){
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.WHITE);
        int color_1 = Color.WHITE;
        int color_2 = Color.GRAY;
        // The two colors swap after each column, so with grid_w 8 the column at x 0 starts white
        // and the column at x 8 starts gray, giving a checkerboard.
        for(int i=x;i<x+width;i+=grid_w){
            // cell index within the column decides the checker color
            int cell =0;
            for (int j=y;j<y+height;j+=grid_w){
                if(cell%2==0)
                    p.setColor(color_1);
                else p.setColor(color_2);
                alpha_canvas.drawRect(i,j,i+grid_w,j+grid_w,p);
                cell++;
            }
            int tem = color_1;
            color_1=color_2;
            color_2=tem;

        }
    }
    /**
     * Does not call super, so ImageView's own drawing is replaced: only final_bitmap is painted,
     * scaled from src into dst and clipped to dst.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if(final_bitmap!=null) {
            canvas.clipRect(dst);
            canvas.drawBitmap(final_bitmap, src, dst, bitmap_paint);
        }
    }
    /**
     * Returns left, top, width, height of the drawable on screen, or all zeros when there is no
     * view or drawable. Width and height are the intrinsic size times the matrix scale; the
     * position is computed as centred in the view, not read from the matrix. Example: a 100x50
     * drawable at scale 2 in a 400x300 view gives 100, 100, 200, 100.
     */
    public static int[] getBitmapPositionInsideImageView(AppCompatImageView imageView)
    {
        int[] ret = new int[4];

        if (imageView == null || imageView.getDrawable()== null) {
            return ret;
        }

        // Get image matrix values and place them in an array
        float[] f = new float[9];
        Matrix m = imageView.getImageMatrix();
        m.getValues(f);

        // Extract the scale values using the constants (if aspect ratio maintained, scaleX == scaleY)
        float scaleX = f[Matrix.MSCALE_X];
        float scaleY = f[Matrix.MSCALE_Y];

        // Get the drawable (could also get the bitmap behind the drawable and getWidth/getHeight)
        Drawable d = imageView.getDrawable();
        int origW = d.getIntrinsicWidth();
        int origH = d.getIntrinsicHeight();

        // Calculate the actual dimensions
        int actW = Math.round(origW * scaleX);
        int actH = Math.round(origH * scaleY);


        ret[2] = actW;
        ret[3] = actH;

        // Get image position
        // We assume that the image is centered into ImageView

        int imgViewW = imageView.getWidth();
        int imgViewH = imageView.getHeight();

        int top = (imgViewH - actH)/2;
        int left = (imgViewW - actW)/2;

        ret[0] = left;
        ret[1] = top;

        return ret;
    }


    // on touch moveable
    public void set_mode(int mode){
        // Mode 0 attaches a new MoveListener; any other mode removes the listener, so the view no
        // longer drags or zooms.
        current_mode=mode;
        if(current_mode!=0) {
            setOnTouchListener(null);
        }else setOnTouchListener( new MoveListener());
    }
    private float dx=0;
    private float dy=0;
    private class MoveListener implements OnTouchListener{
        /**
         * Consumes every event. A first finger starts a drag, a second finger switches to zoom and
         * records the pointer distance, and lifting any finger ends the gesture, so moves are
         * ignored until the next ACTION_DOWN. After each event update_real_rect runs and the view
         * is redrawn.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mode = DRAG;
                    dx= v.getX()-event.getRawX();
                    dx= v.getY()-event.getRawY();
                    touchDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if(mode!=NONE){
                        touchMove(event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    mode = NONE;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    if(mode !=ZOOM) {
                        mode=ZOOM;
                        touchZoomDown(event);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    mode=NONE;
                    break;
            }
            update_real_rect();
            invalidate();
            return true;
        }

    }
    /**
     * Moves are incremental: the baseline advances by the whole pixels applied, so a slow drag
     * adds up. In zoom the distance baseline is replaced only when a step is applied, so changes
     * of MIN_ZOOM_POINTER_DISTANCE px or less add up until they exceed it.
     */
    private void touchMove(MotionEvent event){
        float dx = event.getX() - originalX;
        float dy = event.getY() - originalY;
        // Builds dst on demand if a drag arrives before update_bound has run.
        if(mode==DRAG){
            if(dst==null)
                update_bound();

            // The float rectangle is rounded back into dst, so a 2.4-pixel move shifts dst by 2
            // and originalX advances by the same 2, leaving 0.4 for the next event.
            RectF new_dst = new RectF();
            new_dst.left=dst.left+dx;
            new_dst.right=dst.right+dx;
            new_dst.top = dst.top+dy;
            new_dst.bottom = dst.bottom+dy;
            new_dst.round(dst);
            bound_rect[0] = dst.left;
            bound_rect[1] = dst.top;
            bound_rect[2] = dst.width();
            bound_rect[3] =dst.height();
            originalX+= Math.round(dx);
            originalY+= Math.round(dy);
        } else if(mode == ZOOM){
            double newDist = getDistanceOfPointers(event);
            if(Math.abs(newDist-originalDistance)>MIN_ZOOM_POINTER_DISTANCE){
                if (scaleImage(newDist)) {
                    originalDistance = newDist;
                }
            }
        }

    }
    /**
     * Baseline for drag deltas.
     */
    private void touchDown(MotionEvent event){
        originalX=event.getX();
        originalY=event.getY();
    }
    /**
     * Baseline for the first pinch step.
     */
    private void touchZoomDown(MotionEvent event){
        originalDistance=getDistanceOfPointers(event);
    }
    /**
     * Reads pointer indexes 0 and 1, so the event must carry at least two pointers.
     */
    private double getDistanceOfPointers(MotionEvent event){
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x*x+y*y);
    }
    /**
     * Resizes dst about its centre by the ratio of the new distance to the baseline distance. For
     * example w 200 with scale 1.1 adds 10 on each side, giving 220, and scale 0.9 removes 10 on
     * each side. It always returns true.
     */
    private boolean scaleImage(double  newDist) {
        float scale = (float)(newDist/originalDistance);
        if(dst==null)
            update_bound();
        float w = dst.width();
        float h =dst.height();
        RectF new_dst = new RectF();
        if (scale > 1) {
            float scaleF= scale-1;
            float add_w=w*scaleF/2;
            float add_h=h*scaleF/2;
            new_dst.left=dst.left-add_w;
            new_dst.right=dst.right+add_w;
            new_dst.top = dst.top-add_h;
            new_dst.bottom = dst.bottom+add_h;
        }else if(scale<1){
            float scaleF= 1-scale;
            float add_w=w*scaleF/2;
            float add_h=h*scaleF/2;
            new_dst.left=dst.left+add_w;
            new_dst.right=dst.right-add_w;
            new_dst.top = dst.top+add_h;
            new_dst.bottom = dst.bottom-add_h;
        }
        new_dst.round(dst);
        bound_rect[0] = dst.left;
        bound_rect[1] = dst.top;
        bound_rect[2] = dst.width();
        bound_rect[3] =dst.height();
        return true;
    }
    /**
     * Hook run after every touch event; empty here, and overridden by subclasses that keep
     * rectangles tied to dst.
     */
    public void update_real_rect() {

    }
    /**
     * Shifts dst by a float offset, truncating each edge to int, and keeps bound_rect in step.
     */
    public void offset_position(float dx, float dy) {
        dst.left= (int)(dst.left+dx);
        dst.top= (int)(dst.top + dy);
        dst.right= (int)(dst.right + dx);
        dst.bottom= (int)(dst.bottom + dy);
        bound_rect[0] = dst.left;
        bound_rect[1] = dst.top;
        bound_rect[2] = dst.width();
        bound_rect[3] =dst.height();
    }
    /**
     * Maps a rectangle from view pixels to bitmap pixels by subtracting the on-screen origin, then
     * dividing by the display scale. With bound_rect 100, 50, 400, 300 and a 200x150 bitmap the
     * scale is 2, so a left edge at view x 300 becomes bitmap x 100.
     */
    public Rect convert_bitmap_rect(Rect touch_rect){
        Rect rect = new Rect();
        float w_scale = (float)bound_rect[2]/image_w;
        float h_scale = (float)bound_rect[3]/image_h;
        rect.left=touch_rect.left - bound_rect[0];
        rect.right=touch_rect.right - bound_rect[0];
        rect.top=touch_rect.top - bound_rect[1];
        rect.bottom=touch_rect.bottom - bound_rect[1];
        rect.top= (int)(rect.top/h_scale );
        rect.bottom= (int)(rect.bottom/h_scale );
        rect.left= (int)(rect.left/w_scale );
        rect.right= (int)(rect.right/w_scale);
        return rect;
    }
    /**
     * Inverse of convert_bitmap_rect: it multiplies by the display scale, then adds the on-screen
     * origin, so with the same numbers bitmap x 100 maps back to view x 300. Truncation in either
     * direction can lose up to one pixel.
     */
    public Rect convert_imageview_rect(Rect real_rect){
        Rect rect = new Rect();
        float w_scale = (float)bound_rect[2]/image_w;
        float h_scale = (float)bound_rect[3]/image_h;
        rect.top= (int)(real_rect.top*h_scale );
        rect.bottom= (int)(real_rect.bottom*h_scale );
        rect.left= (int)(real_rect.left*w_scale );
        rect.right= (int)(real_rect.right*w_scale);
        rect.left+=bound_rect[0];
        rect.right+=bound_rect[0];
        rect.top+=bound_rect[1];
        rect.bottom+=bound_rect[1];
        return rect;
    }


}
