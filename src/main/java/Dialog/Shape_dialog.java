/*
 * Shows a panel of shape images in a Moveable_dialog and reports which one the user taps. The
 * first child starts highlighted in light gray. A tap moves the highlight to the tapped ImageView
 * and, if shape_change is set, passes it that view's index in the layout. The close button only
 * hides the panel.
 */
package Dialog;

import API.DP_tool;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravotix.image_shape_cut.R;

public class Shape_dialog implements View.OnClickListener {
    private Moveable_dialog dialog;
    private ViewGroup main_view;
    private View select_view;
    public Shape_change shape_change=null;
    public  interface Shape_change
    {
        void shape_change_index(int index);
    }
    public Shape_dialog(AppCompatActivity activity) {
        dialog=new Moveable_dialog(activity);
        // A square panel 280 dp on each side, converted to pixels.
        int size= (int) DP_tool.convertDpToPixel(280,activity);
        dialog.set_view_by_id(R.layout.shape_dialog,size,size);

        main_view=(ViewGroup)dialog.get_view();
        select_view(0);
        Button button=main_view.findViewById(R.id.close_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.hide();
            }
        });

    }
    /**
     * Highlights child v_id and registers this class as click listener on every ImageView child.
     * Other children, such as the close button, keep their own listeners.
     */
    private void select_view(int v_id)
    {
        int child_count=main_view.getChildCount();
        View select_view=main_view.getChildAt(v_id);
        select_view.setBackgroundColor(Color.LTGRAY);
        this.select_view=select_view;
        for (int i=0;i<child_count;i++)
        {
            View set_view=main_view.getChildAt(i);
            if (set_view instanceof ImageView)
            {
                set_view.setOnClickListener(this);
            }
        }
    }
    public boolean is_showing()
    {
        return dialog.is_showing();
    }
    public void show()
    {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        select_view.setBackgroundColor(Color.TRANSPARENT);
        select_view=v;
        select_view.setBackgroundColor(Color.LTGRAY);
        if (shape_change!=null) {
            // The index counts every child of main_view, not only ImageViews, so the layout order
            // decides which number each shape reports.
            int v_id = main_view.indexOfChild(select_view);
            shape_change.shape_change_index(v_id);
        }
    }
}
