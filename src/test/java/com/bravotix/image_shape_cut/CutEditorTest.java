/*
 * Drives the cut editor under Robolectric much as a user would. A picture file is fed back to the
 * chooser the editor opens, and then touches, clicks and lifecycle calls are sent to it. Each test
 * checks the image view's bitmaps, selection, drawing rectangle and the undo stack. The static
 * helpers here are also used by RulesTest. After a result or a click the main looper is idled so
 * that posted work has run before the asserts. With the layout from the class comment, view (x,y)
 * maps to bitmap (x/2, (y-210)/2).
 */
package com.bravotix.image_shape_cut;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import Action.Undo_manager;
import Views.Shape_imageview;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Stack;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The editor's jobs on a 640x940 px screen (xhdpi, 2 px a dp). A 320x200 picture fills the
 * 640x820 image view at scale 2, drawn at (0,210)-(640,610).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class CutEditorTest {
    /**
     * Writes an all-black RGB image of the given size to a temp file through ImageIO. The format
     * is an ImageIO writer name such as png or jpg.
     */
    static File picture(int w, int h, String format) throws Exception {
        File file = File.createTempFile("picture", "." + format);
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), format, file);
        return file;
    }

    /**
     * setup() brings the editor to resumed, and by then it has started the picture chooser. The
     * helper answers that request with RESULT_OK and the file's Uri, then idles the looper so the
     * picture is loaded before the controller is returned.
     */
    static ActivityController<Cut_editor> open_editor(File picture) {
        ActivityController<Cut_editor> controller = Robolectric.buildActivity(Cut_editor.class).setup();
        Cut_editor editor = controller.get();
        ShadowActivity.IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    static Shape_imageview image_view(Activity editor) {
        return editor.findViewById(R.id.process_image);
    }

    /**
     * Builds a one-pointer event with down and event time 0 and sends it through the view's whole
     * touch path, including any OnTouchListener, then recycles it.
     */
    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A single MOVE carries the whole offset, so every drag is one step from (x,y) to (x+dx,y+dy),
     * and the UP lands there too.
     */
    static void drag(View view, float x, float y, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /**
     * Idles after the click so anything the handler posts has happened before the caller checks.
     */
    private static void click(Activity editor, int id) {
        editor.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The move button's colour serves as the mode readout: gray3 at start and in move mode, and
     * gray2 in select mode, as the tests below expect.
     */
    private static int background(Activity editor) {
        return ((ColorDrawable) editor.findViewById(R.id.move_btn).getBackground()).getColor();
    }

    /**
     * Robolectric records the resource each drawable was created from, which tells which shape the
     * shape button shows.
     */
    private static int shape_on_button(Activity editor) {
        Drawable drawable = ((ImageButton) editor.findViewById(R.id.shape_btn)).getDrawable();
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * The undo manager is a private field of the editor, so reflection reads it and returns its
     * live stack.
     */
    private static Stack<Bitmap> undo_stack(Cut_editor editor) {
        Undo_manager undo_manager = ReflectionHelpers.getField(editor, "undo_manager");
        return undo_manager.stack;
    }

    /** Content pixels: an opaque block at x 10..29, y 5..14. */
    private static void paint_block(Bitmap bitmap) {
        int[] pixels = new int[20 * 10];
        java.util.Arrays.fill(pixels, Color.RED);
        // With a stride of 20, the 20x10 red array goes row by row into x 10..29, y 5..14. The
        // later tests read pixel (15,10), which lies inside it.
        bitmap.setPixels(pixels, 0, 20, 10, 5, 20, 10);
    }

    @Test
    public void start_binds_gray3_and_shape0_and_sizes_the_view() {
        Cut_editor editor = Robolectric.buildActivity(Cut_editor.class).setup().get();
        assertEquals(editor.getColor(R.color.gray3), background(editor));
        assertEquals(R.drawable.shape0, shape_on_button(editor));
        DisplayMetrics metrics = editor.getResources().getDisplayMetrics();
        // 940 - 120 = 820, the image view height given in the class comment.
        assertEquals(metrics.heightPixels - 120, image_view(editor).getLayoutParams().height);
        assertEquals(40, (int) ReflectionHelpers.getField(image_view(editor), "grid_w"));
    }

    @Test
    public void picking_a_picture_shows_it_selected_whole_in_select_mode() throws Exception {
        ActivityController<Cut_editor> controller = Robolectric.buildActivity(Cut_editor.class).setup();
        // peek reads the chooser request without taking it off the queue.
        Intent chooser = shadowOf(controller.get()).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        assertEquals("image/*", chooser.getType());

        Cut_editor editor = open_editor(picture(320, 200, "png")).get();
        Shape_imageview view = image_view(editor);
        assertEquals(320, view.final_bitmap.getWidth());
        assertEquals(200, view.final_bitmap.getHeight());
        Bitmap checkerboard = ReflectionHelpers.getField(view, "alpha_img");
        assertEquals(320, checkerboard.getWidth());
        assertEquals(new Rect(0, 0, 320, 200), view.get_select_rect());
        assertEquals(1, view.current_mode);
        assertEquals(editor.getColor(R.color.gray2), background(editor));

        // current is edited in place and handed back. setImageBitmap must not recycle it, and
        // final_bitmap must then show its red block.
        paint_block(view.current);
        view.setImageBitmap(view.current);
        assertFalse(view.current.isRecycled());
        assertEquals(Color.RED, view.final_bitmap.getPixel(15, 10));
    }

    @Test
    public void a_cancelled_chooser_or_an_unreadable_picture_closes_the_editor() {
        Cut_editor editor = Robolectric.buildActivity(Cut_editor.class).setup().get();
        Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
        // A cancelled result with no data must finish the editor. A Uri to a file that does not
        // exist must finish it as well.
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertTrue(editor.isFinishing());
        assertTrue(open_editor(new File("missing.png")).get().isFinishing());
    }

    @Test
    public void on_sdk_23_to_28_storage_is_asked_first_and_a_refusal_closes_the_editor() {
        // SDK_INT is static, so finally restores 35 for later tests in the same JVM. 25 and 28
        // sample the levels below 29, where the storage request comes first.
        try {
            for (int sdk : new int[]{25, 28}) {
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
                Cut_editor editor = Robolectric.buildActivity(Cut_editor.class).setup().get();
                ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
                assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
                // The denial is sent back under the request's own code and permissions, so it
                // answers the editor's own request.
                editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[]{PackageManager.PERMISSION_DENIED});
                assertTrue(editor.isFinishing());
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void dragging_moves_or_resizes_the_selection_and_a_touch_outside_does_nothing() throws Exception {
        Cut_editor editor = open_editor(picture(320, 200, "png")).get();
        Shape_imageview view = image_view(editor);
        // (320,410) is bitmap (160,100), inside the whole-picture selection. 40x20 view px are
        // 20x10 bitmap px, so the selection moves to (20,10,340,210).
        drag(view, 320, 410, 40, 20);
        assertEquals(new Rect(20, 10, 340, 210), view.get_select_rect());
        // (60,250) is bitmap (30,20), near the top-left corner of (20,10,340,210). Only that
        // corner moves, by (10,20).
        drag(view, 60, 250, 20, 40);
        assertEquals(new Rect(30, 30, 340, 210), view.get_select_rect());
        // y 100 is above the drawn picture at 210, so the touch is outside the selection and
        // changes nothing.
        drag(view, 320, 100, 40, 40);
        assertEquals(new Rect(30, 30, 340, 210), view.get_select_rect());

        // Half a bitmap pixel a move adds up both ways.
        touch(view, MotionEvent.ACTION_DOWN, 300, 450);
        // Each 1 px step is 0.5 bitmap px. The four steps add up to 2, so left and right shift by
        // 2 instead of each half step being lost.
        for (int i = 1; i <= 4; i++) touch(view, MotionEvent.ACTION_MOVE, 300 + i, 450);
        assertEquals(new Rect(32, 30, 342, 210), view.get_select_rect());
        // Stepping back 303..300 undoes the 4 px, and the rectangle returns exactly to where it
        // was.
        for (int i = 3; i >= 0; i--) touch(view, MotionEvent.ACTION_MOVE, 300 + i, 450);
        touch(view, MotionEvent.ACTION_UP, 300, 450);
        assertEquals(new Rect(30, 30, 340, 210), view.get_select_rect());
    }

    @Test
    public void move_btn_toggles_modes_and_in_move_mode_fingers_drag_and_zoom_the_picture() throws Exception {
        Cut_editor editor = open_editor(picture(320, 200, "png")).get();
        Shape_imageview view = image_view(editor);
        click(editor, R.id.move_btn);
        assertEquals(0, view.current_mode);
        assertEquals(editor.getColor(R.color.gray3), background(editor));

        // In move mode the drawn rectangle shifts by the full (30,-10) view px, from
        // (0,210,640,610) to (30,200,670,600). The selection is kept in bitmap pixels, so it stays
        // whole.
        drag(view, 300, 400, 30, -10);
        assertEquals(new Rect(30, 200, 670, 600), view.dst);
        assertEquals(new Rect(0, 0, 320, 200), view.get_select_rect());

        // Two pointers with ids 0 and 1 are built by hand. POINTER_DOWN with index 1 shifted into
        // the action adds a second finger 100 px to the right of the first.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 300; at[0].y = 400; at[1].x = 400; at[1].y = 400;
        touch(view, MotionEvent.ACTION_DOWN, 300, 400);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        at[1].x = 500;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // The gap between the fingers grows from 100 to 200 px, so the 640x400 rectangle doubles
        // to 1280x800 with its centre still at (350,400).
        assertEquals(new Rect(-290, 0, 990, 800), view.dst);

        // A slow drag and a slow pinch add up too.
        touch(view, MotionEvent.ACTION_DOWN, 300, 400);
        // Five 0.4 px moves add up to 2 px, shifting the rectangle by 2 in x.
        for (int i = 1; i <= 5; i++) touch(view, MotionEvent.ACTION_MOVE, 300 + 0.4f * i, 400);
        touch(view, MotionEvent.ACTION_UP, 302, 400);
        assertEquals(new Rect(-288, 0, 992, 800), view.dst);
        at[1].x = 400;
        touch(view, MotionEvent.ACTION_DOWN, 300, 400);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // The gap goes 100, 104, 108, a total scale of 1.08. 1280x800 becomes 1382x864, centred on
        // (352,400), so the small steps are not lost.
        for (at[1].x = 404; at[1].x <= 408; at[1].x += 4)
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        assertEquals(new Rect(-339, -32, 1043, 832), view.dst);

        click(editor, R.id.move_btn);
        assertEquals(1, view.current_mode);
        assertEquals(editor.getColor(R.color.gray2), background(editor));
    }

    @Test
    public void shape_btn_opens_the_draggable_panel_and_a_shape_tap_sets_the_shape() throws Exception {
        Cut_editor editor = open_editor(picture(320, 200, "png")).get();
        // The panel is close_btn's parent. Its children 0..10 are the shape choices.
        ViewGroup panel = (ViewGroup) editor.findViewById(R.id.close_btn).getParent();
        assertFalse(panel.isShown());
        click(editor, R.id.shape_btn);
        // A second press leaves the panel shown rather than hiding it.
        click(editor, R.id.shape_btn);
        assertTrue(panel.isShown());

        float x = panel.getX();
        drag(panel, 300, 500, -30, 0);
        // The drag should move the panel 30 px left. The 100 ms idle lets a posted or animated
        // move finish, and the 0.5 px tolerance covers rounding.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(x - 30, panel.getX(), 0.5f);

        int[] shapes = {R.drawable.shape0, R.drawable.shape1, R.drawable.shape2, R.drawable.shape3,
                R.drawable.shape4, R.drawable.shape5, R.drawable.shape6, R.drawable.shape7,
                R.drawable.shape8, R.drawable.shape9, R.drawable.shape10};
        // For each index k from 10 down to 0, tapping child k sets shape type k, shows drawable
        // shapes[k] on the button and paints that child LTGRAY.
        for (int k = 10; k >= 0; k--) {
            panel.getChildAt(k).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(k, image_view(editor).get_shape_type());
            assertEquals(shapes[k], shape_on_button(editor));
            assertEquals(Color.LTGRAY, ((ColorDrawable) panel.getChildAt(k).getBackground()).getColor());
        }
        // After the loop, child 1 is transparent again, so only the latest tap stays highlighted.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) panel.getChildAt(1).getBackground()).getColor());
        panel.findViewById(R.id.close_btn).performClick();
        assertFalse(panel.isShown());
    }

    @Test
    public void cut_keeps_the_size_clears_outside_the_selection_and_pushes_undo() throws Exception {
        Cut_editor editor = open_editor(picture(320, 200, "png")).get();
        Shape_imageview view = image_view(editor);
        paint_block(view.final_bitmap);
        Bitmap before = view.final_bitmap;
        // get_select_rect returns the live rectangle, so set() changes the selection itself, in
        // bitmap pixels.
        view.get_select_rect().set(100, 50, 200, 150);
        ViewGroup panel = (ViewGroup) editor.findViewById(R.id.close_btn).getParent();
        panel.getChildAt(6).performClick();
        click(editor, R.id.cut_btn);
        // The cut makes a new 320x200 bitmap. Pixel (15,10) lies outside (100,50,200,150), so it
        // becomes transparent. The old bitmap, which still has its red pixel, is the one pushed
        // for undo.
        assertNotSame(before, view.final_bitmap);
        assertEquals(320, view.final_bitmap.getWidth());
        assertEquals(200, view.final_bitmap.getHeight());
        assertEquals(Color.TRANSPARENT, view.final_bitmap.getPixel(15, 10));
        assertEquals(1, undo_stack(editor).size());
        assertEquals(Color.RED, undo_stack(editor).peek().getPixel(15, 10));
    }

    @Test
    public void min_btn_crops_to_content_and_leaves_an_empty_picture_alone() throws Exception {
        Cut_editor editor = open_editor(picture(320, 200, "png")).get();
        Shape_imageview view = image_view(editor);
        view.final_bitmap.eraseColor(Color.TRANSPARENT);
        Bitmap empty = view.final_bitmap;
        click(editor, R.id.min_btn);
        // With no opaque pixel there is nothing to crop to, so the same bitmap stays and nothing
        // goes on the undo stack.
        assertSame(empty, view.final_bitmap);
        assertTrue(undo_stack(editor).isEmpty());

        paint_block(view.final_bitmap);
        click(editor, R.id.min_btn);
        // The block's 20x10 bounds become the whole bitmap and the selection. At scale 2 it is
        // drawn 40x20 from (0,210).
        assertEquals(20, view.final_bitmap.getWidth());
        assertEquals(10, view.final_bitmap.getHeight());
        assertEquals(new Rect(0, 0, 20, 10), view.get_select_rect());
        assertEquals(new Rect(0, 210, 40, 230), view.dst);
        assertEquals(1, undo_stack(editor).size());
    }

    @Test
    public void undo_brings_back_the_newest_edit_first_and_does_nothing_when_empty() throws Exception {
        Cut_editor editor = open_editor(picture(320, 200, "png")).get();
        Shape_imageview view = image_view(editor);
        // Undo with an empty stack leaves the picture alone.
        click(editor, R.id.undo_btn);
        assertEquals(320, view.final_bitmap.getWidth());

        view.final_bitmap.eraseColor(Color.TRANSPARENT);
        paint_block(view.final_bitmap);
        // min pushes the 320-wide picture and cut pushes the 20-wide crop. The two undos bring
        // them back newest first and leave the stack empty.
        click(editor, R.id.min_btn);
        click(editor, R.id.cut_btn);
        click(editor, R.id.undo_btn);
        assertEquals(20, view.final_bitmap.getWidth());
        click(editor, R.id.undo_btn);
        assertEquals(320, view.final_bitmap.getWidth());
        assertEquals(Color.RED, view.final_bitmap.getPixel(15, 10));
        assertTrue(undo_stack(editor).isEmpty());
    }

    @Test
    public void save_btn_writes_a_png_row_to_the_media_store_and_says_so() throws Exception {
        Cut_editor editor = open_editor(picture(320, 200, "png")).get();
        click(editor, R.id.save_btn);
        // The first insert statement holds the values the editor passed: title Cut_shape and type
        // image/png.
        ContentValues row = shadowOf(editor.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("Cut_shape", row.getAsString(MediaStore.Images.Media.TITLE));
        assertEquals("image/png", row.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // The row is read back by id 1. Bytes 1..3 of any PNG file spell PNG, as part of its
        // signature.
        byte[] png = editor.getContentResolver().openInputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)).readAllBytes();
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertNotNull(saved);
        assertEquals(320, saved.getWidth());
        assertEquals(200, saved.getHeight());
        assertEquals("Save Successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closing_releases_the_bitmaps_and_empties_the_history() throws Exception {
        ActivityController<Cut_editor> controller = open_editor(picture(320, 200, "png"));
        Cut_editor editor = controller.get();
        Shape_imageview view = image_view(editor);
        // One cut leaves exactly one bitmap in the history.
        click(editor, R.id.cut_btn);
        Bitmap shown = view.final_bitmap;
        Bitmap history = undo_stack(editor).peek();
        // Pausing, stopping and destroying must recycle the shown bitmap and the history bitmap,
        // and must empty the stack.
        controller.pause().stop().destroy();
        assertTrue(shown.isRecycled());
        assertTrue(history.isRecycled());
        assertTrue(undo_stack(editor).isEmpty());
    }
}
