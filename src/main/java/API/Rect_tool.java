/*
 * Holds geometry helpers for editing rectangles by touch: moving a rect or dragging a corner,
 * building a rect from two points, hit-testing a point, and mapping a view rect into image pixels.
 * The methods share no fields and need no call order. The move and corner methods change the
 * caller's Rect in place.
 */
package API;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class Rect_tool {
    /**
     * Each corner method shifts the two edges that meet at that corner. The int cast truncates
     * toward zero, so 10 + 2.7 gives 12 and a delta under one pixel is lost. Nothing stops an edge
     * from crossing its opposite edge.
     */
    public void rect_right_top(Rect rect,float dx, float dy){
        rect.right= (int) (rect.right+dx);
        rect.top = (int) (rect.top+dy);
    }
    public void rect_right_bottom(Rect rect,float dx, float dy){
        rect.right= (int) (rect.right+dx);
        rect.bottom = (int) (rect.bottom+dy);
    }
    public void rect_left_bottom(Rect rect, float dx, float dy){
        rect.left = (int)(rect.left+dx);
        rect.bottom = (int)(rect.bottom+dy);
    }
    public void rect_left_top(Rect rect,float dx,float dy){
        rect.left = (int)(rect.left+dx);
        rect.top = (int)(rect.top+dy);
    }
    public void rect_move(Rect rect,float dx, float dy ){
        rect.left = (int) (rect.left+dx);
        rect.right = (int) (rect.right+dx);
        rect.top = (int) (rect.top+dy);
        rect.bottom = (int) (rect.bottom+dy);
    }
    //介面矩形和圖片矩形轉換
    public Rect View_rect_to_image_rect(Rect view_rect,int pan_x, int pan_y, float src_w, float src_h ){
        // The pan offset is removed first, then the result is divided by the scale. View rect
        // (110,60,310,260) with pan (10,20) and scales 2 and 2 gives (50,20,150,120), truncated to
        // ints.
        Rect image_rect= new Rect();
        float offset_left = view_rect.left-pan_x;
        float offset_top = view_rect.top-pan_y;
        image_rect.left=(int)(offset_left/src_w);
        image_rect.top=(int)(offset_top/src_h);
        float offset_right=view_rect.right-pan_x;
        float offset_bottom=view_rect.bottom - pan_y;
        image_rect.right=(int)(offset_right/src_w);
        image_rect.bottom=(int)(offset_bottom/src_h);
        return image_rect;
    }
    //兩點到Rect
    public RectF two_point_to_rect(PointF start, PointF end){
        // Each axis is ordered whatever the drag direction: start (50,80) and end (20,10) give
        // (20,10,50,80).
        float l=0,r=0,t=0,b=0;
        if(start.x<=end.x){
            l=start.x;
            r=end.x;
        }
        else{
            l=end.x;
            r=start.x;
        }
        if(start.y<=end.y){
            t=start.y;
            b=end.y;
        }
        else{
            t=end.y;
            b=start.y;
        }
        return new RectF(l,t,r,b);
    }
    //點在RectF內回傳
    public boolean is_click_rect(RectF rect,float mouse_x,float mouse_y){
        // All four edges are inclusive, so a point on the right or bottom edge counts as inside.
        if (mouse_x>=rect.left&&mouse_x<=rect.right&&
                mouse_y>=rect.top&&mouse_y<=rect.bottom)
        {
            return true;
        }
        return false;
    }
    //點在RECT內回傳
    public boolean is_click_rect(Rect rect,float mouse_x,float mouse_y){
        if (mouse_x>=rect.left&&mouse_x<=rect.right&&
                mouse_y>=rect.top&&mouse_y<=rect.bottom)
        {
            return true;
        }
        return false;
    }
    /**
     * Returns -1 outside, 0 inside, or a corner code when the point lies within 20% of the width
     * and height of a corner: 1 top-left, 2 bottom-right, 3 bottom-left, 4 top-right. If zones
     * overlap, the first match in that order wins. For rect (0,0,100,50), (10,5) gives 1, (95,45)
     * gives 2 and (50,25) gives 0.
     */
    public int is_in_rect(Rect is_rect,float in_x,float in_y){
        int ans=-1;
        if(in_x>=is_rect.left&&in_x<=is_rect.right&&
                in_y>=is_rect.top&&in_y<=is_rect.bottom){
            ans=0;
        }
        float ck_area_left = 0.00f;
        float ck_area_top = 0.00f;

        float ck_area_x = is_rect.width()*0.2f;
        float ck_area_y = is_rect.height()*0.2f;
        //左上
        if(in_x>=is_rect.left+ck_area_left&&in_x<=is_rect.left+ck_area_x+ck_area_left&&
                in_y>=is_rect.top+ck_area_top&&in_y<=is_rect.top+ck_area_y+ck_area_top){
            ans=1;
        }
        //右下
        else if(in_x<=is_rect.right&&in_x>=is_rect.right-ck_area_x&&
                in_y<=is_rect.bottom&&in_y>=is_rect.bottom-ck_area_y)
        {
            ans=2;
        }
        //左下
        else if(in_x>=is_rect.left&&in_x<=is_rect.left+ck_area_x&&
                in_y<=is_rect.bottom&&in_y>=is_rect.bottom-ck_area_y)
        {
            ans=3;
        }
        //右上
        else if(in_x<=is_rect.right&&in_x>=is_rect.right-ck_area_x&&
                in_y>=is_rect.top&&in_y<=is_rect.top+ck_area_y)
        {
            ans=4;
        }
        return ans;
    }
    /**
     * Uses the same zones and codes as the Rect version, computed from float edges.
     */
    public int is_in_rect(RectF is_rect,float in_x,float in_y){
        int ans=-1;
        if(in_x>=is_rect.left&&in_x<=is_rect.right&&
                in_y>=is_rect.top&&in_y<=is_rect.bottom){
            ans=0;
        }
        float ck_area_left = 0.00f;
        float ck_area_top = 0.00f;

        float ck_area_x = is_rect.width()*0.2f;
        float ck_area_y = is_rect.height()*0.2f;
        //左上
        if(in_x>=is_rect.left+ck_area_left&&in_x<=is_rect.left+ck_area_x+ck_area_left&&
                in_y>=is_rect.top+ck_area_top&&in_y<=is_rect.top+ck_area_y+ck_area_top){
            ans=1;
        }
        //右下
        else if(in_x<=is_rect.right&&in_x>=is_rect.right-ck_area_x&&
                in_y<=is_rect.bottom&&in_y>=is_rect.bottom-ck_area_y)
        {
            ans=2;
        }
        //左下
        else if(in_x>=is_rect.left&&in_x<=is_rect.left+ck_area_x&&
                in_y<=is_rect.bottom&&in_y>=is_rect.bottom-ck_area_y)
        {
            ans=3;
        }
        //右上
        else if(in_x<=is_rect.right&&in_x>=is_rect.right-ck_area_x&&
                in_y>=is_rect.top&&in_y<=is_rect.top+ck_area_y)
        {
            ans=4;
        }
        return ans;
    }
}
