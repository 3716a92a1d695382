/*
 * Runs the shape-cut editor screen. onCreate builds the data-bound layout, sizes the image view,
 * then checks storage permission before asking Get_Image for a picture. When a bitmap arrives, one
 * Rect covering the whole image is handed to both the view and Action_2, which also gets the undo
 * manager. From then on, button clicks go to Action_2. Cut_data is the binding variable: its color
 * follows the view's mode and its drawable follows the chosen shape. onDestroy releases the view
 * and clears the undo history.
 */
package com.bravotix.image_shape_cut;

import API.DP_tool;
import API.Get_Image;
import API.Permession_tool;
import API.View_helper;

import Action.Action_2;
import Action.Undo_manager;

import Dialog.Shape_dialog;

import Views.Shape_imageview;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bravotix.image_shape_cut.databinding.ActivityCutEditorBinding;

import myobject.Cut_data;

public  class Cut_editor extends AppCompatActivity  implements View.OnClickListener {
    private Shape_imageview imageview;

    /**
     * Created in init_ui; select_image gives it a listener before starting selection.
     */
    private Get_Image get_image;
    /**
     * Built only once a bitmap arrives, so it stays null until then; the same instance goes to the
     * view and to action.
     */
    private Rect my_select_rect;
    /**
     * Handed to action only after an image loads, and cleared in onDestroy.
     */
    private Undo_manager undo_manager = new Undo_manager();
    /**
     * Gets the view in init_ui, then the undo manager and rect in the image callback; every
     * editing button except shape_btn calls into it.
     */
    private Action_2 action = new Action_2();
    private Shape_dialog shape_dialog;
    /**
     * Set as the layout's binding variable in init_ui; its color and drawable are changed from
     * this class.
     */
    private Cut_data cut_data;

    /**
     * The listener is installed before get_image.select_image() runs, so the result callbacks
     * already have a handler.
     */
    private void select_image()
    {
        get_image.actionListener = new Get_Image.ActionListener() {
            @Override
            public void finished(Bitmap bitmap) {
                // A picture that could not be opened or decoded leaves nothing to edit.
                if(bitmap==null) {
                    finish();
                    return;
                }
                imageview.setImageBitmap(bitmap);
                imageview.create_alpha_img();
                // The rect spans the full bitmap, so an 800x600 image gives (0,0,800,600).
                my_select_rect = new Rect();
                my_select_rect.set(0,0,bitmap.getWidth(),bitmap.getHeight());
                imageview.set_select_rect(my_select_rect);
                // action needs the undo manager and rect before change_mode runs, and
                // update_move_btn then matches the color to the mode change_mode leaves.
                action.undo_manager = undo_manager;
                action.select_rect = my_select_rect;
                action.change_mode();
                update_move_btn();
            }

            @Override
            public void result_no() {
                finish();
            }

            @Override
            public void pre(Uri uri) {

            }
        };
        get_image.select_image();
    }

    private void permession_check()
    {
        // Storage permission is requested at runtime on API 23 to 28, where saving writes a file
        // in Pictures. Every other level goes straight to image selection.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M && Build.VERSION.SDK_INT<Build.VERSION_CODES.Q) {
            // The listener is set before the check, so a granted request leads to select_image and
            // a refused one closes the screen.
            Permession_tool permession_tool = new Permession_tool(this);
            permession_tool.actionListener = new Permession_tool.ActionListener() {
                @Override
                public void is_granted() {
                    select_image();
                }

                @Override
                public void fail() {
                    finish();
                }
            };
            if (!permession_tool.have_permession(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permession_tool.get_permession(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            else
                select_image();
        }
        else
            select_image();
    }

    /**
     * The screen height goes to dp, loses 60, and comes back to pixels, so a screen 800 dp tall
     * gives a view 740 dp tall.
     */
    private void adjust_view_size()
    {
        float h = DP_tool.convertPixelToDp(View_helper.get_screen_size(this).heightPixels,this);
        View_helper.change_view_h(imageview,(int)DP_tool.convertDpToPixel(h-60,this));
        imageview.set_alpha_grid(20);
    }

    /**
     * Must run before adjust_view_size and permession_check, because both use imageview and
     * get_image, which are created here.
     */
    private void init_ui()
    {
        ActivityCutEditorBinding activityCutEditorBinding =  DataBindingUtil.setContentView(this, R.layout.activity_cut_editor);
        // Starts with gray3, the color update_move_btn uses for mode 0, and the shape0 drawable.
        cut_data = new Cut_data();
        int c = ContextCompat.getColor(this,R.color.gray3);
        cut_data.setColor(c);
        Drawable drawable = ContextCompat.getDrawable(this,R.drawable.shape0);
        cut_data.setBitmap(drawable);
        activityCutEditorBinding.setCutData(cut_data);

        imageview = findViewById(R.id.process_image);
        get_image = new Get_Image(this);
        action.imageview = imageview;
        shape_dialog = new Shape_dialog(this);
        // The index always goes to the view, but only 0 to 10 change the drawable; any other index
        // keeps the previous one, and the view is redrawn either way.
        shape_dialog.shape_change=new Shape_dialog.Shape_change() {
            @Override
            public void shape_change_index(int index) {
                imageview.set_shape_type(index);
                switch (index)
                {
                    case 0:
                        cut_data.setBitmap(ContextCompat.getDrawable(Cut_editor.this,R.drawable.shape0));
                        break;
                    case 1:
                        cut_data.setBitmap(ContextCompat.getDrawable(Cut_editor.this,R.drawable.shape1));
                        break;
                    case 2:
                        cut_data.setBitmap(ContextCompat.getDrawable(Cut_editor.this,R.drawable.shape2));
                        break;
                    case 3:
                        cut_data.setBitmap(ContextCompat.getDrawable(Cut_editor.this,R.drawable.shape3));
                        break;
                    case 4:
                        cut_data.setBitmap(ContextCompat.getDrawable(Cut_editor.this,R.drawable.shape4));
                        break;
                    case 5:
                        cut_data.setBitmap(ContextCompat.getDrawable(Cut_editor.this,R.drawable.shape5));
                        break;
                    case 6:
                        cut_data.setBitmap(ContextCompat.getDrawable(Cut_editor.this,R.drawable.shape6));
                        break;
                    case 7:
                        cut_data.setBitmap(ContextCompat.getDrawable(Cut_editor.this,R.drawable.shape7));
                        break;
                    case 8:
                        cut_data.setBitmap(ContextCompat.getDrawable(Cut_editor.this,R.drawable.shape8));
                        break;
                    case 9:
                        cut_data.setBitmap(ContextCompat.getDrawable(Cut_editor.this,R.drawable.shape9));
                        break;
                    case 10:
                        cut_data.setBitmap(ContextCompat.getDrawable(Cut_editor.this,R.drawable.shape10));
                        break;
                }

                imageview.invalidate();
            }
        };
    }

    /**
     * Mode 0 shows gray3, and any other mode shows gray2.
     */
    public void update_move_btn()
    {
        if(imageview.current_mode==0)
        {
            int c = ContextCompat.getColor(this,R.color.gray3);
            cut_data.setColor(c);
        }
        else
        {
            int c = ContextCompat.getColor(this,R.color.gray2);
            cut_data.setColor(c);
        }
    }

    /**
     * Ids not listed here are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.min_btn:
                action.min_bound();
                break;
            case R.id.undo_btn:
                action.undo();
                break;
            case R.id.cut_btn:
                action.cut();
                break;
            case R.id.move_btn:
                // Switches the mode, recolors the move button's binding, and redraws so the view
                // shows the new mode.
                action.change_mode();
                update_move_btn();
                imageview.invalidate();
                break;
            case R.id.shape_btn:
                // Skips show while the dialog is already up, so repeated taps don't open it twice.
                if(shape_dialog.is_showing()==false)
                    shape_dialog.show();
                break;
            case R.id.save_btn:
                action.save_image();
                break;
        }
    }

    /**
     * requestWindowFeature has to run before content is set, which happens inside init_ui, so the
     * order of these calls matters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init_ui();
        adjust_view_size();
        permession_check();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imageview.release();
        undo_manager.clear_all();
    }



    /**
     * Only the first back event (repeat count 0) finishes the screen; the event is still passed on
     * to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount()==0)) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
