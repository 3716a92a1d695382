/*
 * Draws outline shapes onto an Android Canvas, each fitted to a caller's Rect and drawn with the
 * caller's Paint, whose style decides fill or stroke. Each static method reads the rect's edges,
 * builds a Path (or a RectF) from fixed fractions of the width and height, and makes one draw
 * call. The only shared state is the public static corner radius of the rounded rectangle, and no
 * call order is needed.
 */
package API;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class Custom_Shape_API {
    //畫心形
   public static void draw_heart(Canvas canvas, Rect rect,Paint paint){
        // The heart is four cubic Béziers that start and end at the notch between the lobes and
        // meet at the bottom-centre tip. All control points lie inside the rect, so the curve
        // stays within it. The int division truncates fractions: for rect (0,0,140,150) the points
        // run (70,30), left lobe edge (5,60), tip (70,150), right lobe edge (135,60), back to
        // (70,30).
        Path heart = new Path();
        // 設置愛心的path
        // 設置起始點
        int w = rect.width();
        int h = rect.height();
        heart.moveTo(rect.left + w / 2, rect.top + h / 5);
        // 繪製愛心path節點
        heart.cubicTo(
                rect.left + 5 * w / 14,
                rect.top,
                rect.left,
                rect.top + h / 15,
                rect.left + w / 28,
                rect.top + 2 * h / 5);
        heart.cubicTo(
                rect.left + w / 14,
                rect.top + 2 * h / 3,
                rect.left + 3 * w / 7,
                rect.top + 5 * h / 6,
                rect.left + w / 2,
                rect.top + h);
        heart.cubicTo(rect.left +  4 * w / 7,
                rect.top + 5 * h / 6,
                rect.left +  13 * w / 14,
                rect.top + 2 * h / 3,
                rect.left +  27 * w / 28,
                rect.top + 2 * h / 5);
        heart.cubicTo(
                rect.left + w,
                rect.top + h / 15,
                rect.left + 9 * w / 14,
                rect.top,
                rect.left + w / 2,
                rect.top + h / 5);
       // The last curve ends on the start point, so the outline meets itself without close().
       canvas.drawPath(heart,paint);
   }
   /**
    * Corner radius in pixels used by every draw_round_rect call; changing it changes all later
    * rounded rectangles.
    */
   public static int round_rect_value=130;
    public static void draw_round_rect(Canvas canvas, Rect rect,Paint paint) {
        RectF rect_f =new RectF(rect);
        // The same value is passed for the x and y radii, so the corners are circular.
        canvas.drawRoundRect(rect_f,round_rect_value,round_rect_value,paint);
    }
    //菱形
    public static void draw_diamond(Canvas canvas, Rect rect,Paint paint) {
        float left = rect.left;
        float right = rect.right;
        float top = rect.top;
        float bottom = rect.bottom;

        float center_x = (right+left)/2f;
        float center_y = (bottom+top)/2f;

        // Vertices are the edge midpoints, taken top, left, bottom, right: rect (0,0,100,60) gives
        // (50,0), (0,30), (50,60), (100,30), and close() adds the side back to the top.
        Path path = new Path();

        float from_x = center_x;
        float from_y = top;

        float to_x = right;
        float to_y = center_y;

        path.moveTo(from_x,from_y); //最上方
        path.lineTo(left,center_y); //左方
        path.lineTo(center_x,bottom); //最下方
        path.lineTo(to_x,to_y); //右方

        path.close();

        canvas.drawPath(path,paint);
    }
    //talk box
    public static void draw_talk_box(Canvas canvas, Rect rect,Paint paint) {
        // 获取起始坐标和结束坐标
        float left=rect.left;
        float right=rect.right;
        float top=rect.top;
        float bottom=rect.bottom;

        // 构造路径
        Path path = new Path();
        // The oval uses only the top 90% of the rect, leaving the lower tenth for the tail: with
        // height 200 the oval ends at 180 and the tip sits at 200.
        float height_offset =0.1f;
        float t_bottom =bottom-rect.height()*height_offset;
        // Angles run clockwise from the positive x-axis because y grows downward. Starting at 120
        // and sweeping 330 ends at 450, which is 90, the oval's bottom centre. This leaves a
        // 30-degree gap for the tail, and the lineTo calls below continue from that end point.
        path.addArc(left, top, right, t_bottom, 120, 330); // 添加弧线
        float radius = rect.width()/2f;
        // Must equal the arc's start angle so that the tail's second edge lands on the arc's first
        // point.
        double heightAngle = toRadians(120);
        float tip_y = rect.bottom;
        // start_x with start_y is the arc's start point, using radius across and the oval's half
        // height down. tip_x with the full bottom is the tail tip. For rect (0,0,200,200) the tip
        // is (40,200) and the arc start is about (50,167.9).
        float start_x = ((right+left)/2f) + (float) (radius * Math.cos(heightAngle));
        float tip_x = left+radius*0.4f;
        float start_y = ((top+t_bottom)/2f) + (float)((t_bottom-top)/2f*Math.sin(heightAngle));
        path.lineTo(tip_x, tip_y);
        path.lineTo(start_x, start_y);

        // 用画笔画出路径
        canvas.drawPath(path, paint);
    }
    // 角度转换成弧度
    private static double toRadians(double angdeg) {
        // For example, 120 degrees becomes 120 / 180 * π ≈ 2.094.
        return angdeg / 180 * Math.PI;
    }

   //三角形
    public static void draw_triangle(Canvas canvas, Rect rect,Paint paint) {
        // 获取起始坐标和结束坐标
        float left=rect.left;
        float right=rect.right;
        float top=rect.top;
        float bottom=rect.bottom;

        // 构造路径
        Path path = new Path();
        // Apex at the top centre, base along the bottom edge: rect (0,0,100,80) gives (50,0),
        // (0,80), (100,80).
        float tran_x = (right+left)/2f;
        float tran_y = top;
        path.moveTo(tran_x, tran_y);
        path.lineTo(left, bottom);
        path.lineTo(right, bottom);
        path.close();
        // 用画笔画出路径
        canvas.drawPath(path, paint);
    }

    //箭頭向下
    public static void draw_arrow_down(Canvas canvas, Rect rect,Paint paint) {
        float left=rect.left;
        float right=rect.right;
        float top=rect.top;
        float bottom=rect.bottom;
        // The shaft is the middle half of the width, from 25% to 75%. It runs from the top to
        // mid-height, and the head spans the full width below it.
        float center_l_offset = 0.25f;
        float center_mid_offset = 0.75f;
        float w_min = right-left;
        float center_left=w_min*center_l_offset+left;
        float center_right=w_min*center_mid_offset+left;
        float height_mid = (top+bottom)/2f;

        Path path = new Path();

        float t_x=(left+right)/2f;
        float t_y = bottom;

        // For rect (0,0,100,100) the outline is (50,100), (0,50), (25,50), (25,0), (75,0),
        // (75,50), (100,50), and close() returns to the tip.
        path.moveTo(t_x,t_y);
        path.lineTo(left,height_mid);
        path.lineTo(center_left,height_mid);
        path.lineTo(center_left,top);
        path.lineTo(center_right,top);
        path.lineTo(center_right,height_mid);
        path.lineTo(right,height_mid);

        path.close();
        canvas.drawPath(path,paint);
    }

    //箭頭向上
    public static void draw_arrow_up(Canvas canvas, Rect rect,Paint paint) {
        float left=rect.left;
        float right=rect.right;
        float top=rect.top;
        float bottom=rect.bottom;
        // This mirrors the down arrow: the tip is at the top centre and the shaft runs from
        // mid-height to the bottom edge.
        float center_l_offset = 0.25f;
        float center_mid_offset = 0.75f;
        float w_min = right-left;
        float center_left=w_min*center_l_offset+left;
        float center_right=w_min*center_mid_offset+left;
        float height_mid = (top+bottom)/2f;

        Path path = new Path();

        float t_x=(left+right)/2f;
        float t_y = top;

        path.moveTo(t_x,t_y);
        path.lineTo(left,height_mid);
        path.lineTo(center_left,height_mid);
        path.lineTo(center_left,bottom);
        path.lineTo(center_right,bottom);
        path.lineTo(center_right,height_mid);
        path.lineTo(right,height_mid);

        path.close();
        canvas.drawPath(path,paint);
    }

    //箭頭向右
    public static void draw_arrow_right(Canvas canvas, Rect rect,Paint paint) {
        float left=rect.left;
        float right=rect.right;
        float top=rect.top;
        float bottom=rect.bottom;
        // The quarter fractions apply to the height here. The shaft is the middle half vertically
        // and runs from the left edge to the horizontal centre, where the head points to the
        // right-middle.
        float center_t_offset = 0.25f;
        float center_mid_offset = 0.75f;
        float h_min = bottom-top;
        float center_top=h_min*center_t_offset+top;
        float center_bottom=h_min*center_mid_offset+top;
        float width_mid = (left+right)/2f;
        Path path = new Path();

        float t_x=left;
        float t_y = center_top;

        // For rect (0,0,100,100): (0,25), (0,75), (50,75), (50,100), (100,50), (50,0), (50,25),
        // then close().
        path.moveTo(t_x,t_y);
        path.lineTo(left,center_bottom);
        path.lineTo(width_mid,center_bottom);
        path.lineTo(width_mid,bottom);
        path.lineTo(right,(top+bottom)/2f);
        path.lineTo(width_mid,top);
        path.lineTo(width_mid,center_top);
        path.close();
        canvas.drawPath(path,paint);
    }

    //箭頭向左
    public static void draw_arrow_left(Canvas canvas, Rect rect,Paint paint) {
        float left=rect.left;
        float right=rect.right;
        float top=rect.top;
        float bottom=rect.bottom;
        // This mirrors the right arrow: the shaft starts at the right edge and the head points to
        // the left-middle.
        float center_t_offset = 0.25f;
        float center_mid_offset = 0.75f;
        float h_min = bottom-top;
        float center_top=h_min*center_t_offset+top;
        float center_bottom=h_min*center_mid_offset+top;
        float width_mid = (left+right)/2f;

        Path path = new Path();

        float t_x=right;
        float t_y = center_top;

        path.moveTo(t_x,t_y);
        path.lineTo(right,center_bottom);
        path.lineTo(width_mid,center_bottom);
        path.lineTo(width_mid,bottom);
        path.lineTo(left,(top+bottom)/2f);
        path.lineTo(width_mid,top);
        path.lineTo(width_mid,center_top);
        path.close();
        canvas.drawPath(path,paint);
    }
}
