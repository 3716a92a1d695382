/*
 * Builds a floating panel inside the activity's layout rather than in a separate window. A layout
 * is inflated into the first child of the content view, centered at a given pixel size and made
 * draggable with a Drag_listener. It is raised above its siblings and stays hidden until show is
 * called. set_view_by_id must run before any other method is used.
 */
package Dialog;

import Touch_action.Drag_listener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

public class Moveable_dialog {
    private AppCompatActivity p_activity;
    private ViewGroup root_view;
    private View target_view;
    public Moveable_dialog(AppCompatActivity activity) {
        p_activity=activity;
        ViewGroup content_view = p_activity.findViewById(android.R.id.content);
        root_view = (ViewGroup) content_view.getChildAt(0);
    }

    public View get_view() {
        return target_view;
    }

    public void set_view_by_id(int resource,int width,int height) {
        target_view= View.inflate(p_activity,resource,null);
        root_view.addView(target_view);
        // addView gave the child its parent's default params, so this cast holds only when
        // root_view is a RelativeLayout.
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)target_view.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.width=width;
        params.height=height;
        target_view.setLayoutParams(params);


        Drag_listener drag_listener=new Drag_listener();
        target_view.setOnTouchListener(drag_listener);

        // A Z of 999 draws the panel above its siblings.
        target_view.setZ(999);

        target_view.setVisibility(View.GONE);
    }
    public void show()
    {
        target_view.setVisibility(View.VISIBLE);
    }
    public void hide()
    {
        target_view.setVisibility(View.GONE);
    }
    public boolean is_showing()
    {
        return target_view.getVisibility()==View.VISIBLE;
    }
}
