/*
 * Lets the user drag a view within its parent, clamped by its margins, and turns a short tap into
 * performClick. On down it records the offset between the view's position and the raw screen
 * touch. Each move then places the view at the raw touch plus that offset. An optional
 * ActionListener receives down, move and up events, but up only after a real drag.
 */
package Touch_action;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class Drag_listener implements View.OnTouchListener {
    private float dx, dy, down_rawx, down_rawy;
    private static final float CLICK_DRAG_TOLERANCE = 10;
    public interface ActionListener
    {
        void event_move(MotionEvent event);
        void event_down(MotionEvent event);
        void event_up(MotionEvent event);
    }
    public ActionListener actionListener=null;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();

        // getAction is not masked, so multi-touch pointer actions match no case and go to default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                down_rawx = event.getRawX();
                down_rawy = event.getRawY();
                // A view at x 100 pressed at raw x 250 gives dx -150; moving the finger to raw x
                // 300 places the view at 150.
                dx = v.getX() - down_rawx;
                dy = v.getY() - down_rawy;
                if (actionListener!=null)
                {
                    actionListener.event_down(event);
                }

                break;

            case MotionEvent.ACTION_MOVE:

                int viewWidth = v.getWidth();
                int viewHeight = v.getHeight();

                View parentView = (View) v.getParent();
                int parentWidth = parentView.getWidth();
                int parentHeight = parentView.getHeight();

                // The bounds come from the parent size less the view size and margins; a 1000 px
                // parent, a 280 px view and a zero right margin cap x at 720.
                float newX = event.getRawX() + dx;
                newX = Math.max(params.leftMargin, newX); // Don't allow the view past the left hand side of the parent
                newX = Math.min(parentWidth - viewWidth - params.rightMargin, newX); // Don't allow the view past the right hand side of the parent


                float newY = event.getRawY() + dy;
                newY = Math.max(params.topMargin, newY); // Don't allow the view past the top of the parent
                newY = Math.min(parentHeight - viewHeight - params.bottomMargin, newY); // Don't allow the view past the bottom of the parent

                // x and y set the view's translation so it lands at the new position. Duration 0
                // applies this at once without touching the layout params.
                v.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start();
                if (actionListener!=null)
                {
                    actionListener.event_move(event);
                }

                break;

            case MotionEvent.ACTION_UP:
                float upx = event.getRawX();
                float upy = event.getRawY();
                float dragx=upx-down_rawx;
                float dragy=upy-down_rawy;

                // A move under 10 px on both axes counts as a tap, so 6,4 clicks while 12,0 drags.
                // A tap returns performClick's result and skips event_up.
                if (Math.abs(dragx) < CLICK_DRAG_TOLERANCE && Math.abs(dragy) < CLICK_DRAG_TOLERANCE) {
                    return v.performClick();
                } else { // This is a drag
                    if (actionListener!=null)
                    {
                        actionListener.event_up(event);
                    }
                }
            // After a drag, control falls through to here; cancel and any other action also return
            // true.
            default:
                return true;
        }

        return true;
    }
}
