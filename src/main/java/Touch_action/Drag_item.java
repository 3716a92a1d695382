/*
 * Turns touches on a view into step-by-step drag deltas for an ActionListener. On ACTION_DOWN,
 * is_click decides whether the press hit something. Only then are later events reported as the
 * change since the previous event. Every event is consumed.
 */
package Touch_action;

import android.view.MotionEvent;
import android.view.View;

public class Drag_item implements View.OnTouchListener {
    private float mx, my, dx, dy;
    public ActionListener actionListener = null;
    private boolean is_touch=false;
    public interface  ActionListener
    {
        void move(float dx,float dy);
        boolean is_click(float x,float y);
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // ACTION_UP also reports a final step, covering any motion after the last MOVE.
                dx = event.getX() - mx;
                dy = event.getY() - my;
                if (is_touch) {
                    if (actionListener != null) {
                        actionListener.move(dx, dy);
                    }
                }
                // The last position is updated even when not dragging, so deltas always start from
                // the latest event.
                mx = event.getX();
                my = event.getY();
                break;
            case MotionEvent.ACTION_DOWN: {
                mx = event.getX();
                my = event.getY();
                if (actionListener != null) {
                    // Without a listener, is_touch keeps its value from the previous gesture.
                    is_touch = actionListener.is_click(mx, my);
                }
            }
        }
        return true;
    }
}
