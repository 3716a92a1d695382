/*
 * Tests the smaller rules the editor's jobs rest on: corner hits, picture loading, drag reporting,
 * tap versus drag, rectangle conversion, the binding mapper and saving before API 29. It reuses
 * CutEditorTest's helpers. This class has no qualifier config, so they run on the default 320x470
 * screen.
 */
package com.bravotix.image_shape_cut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import API.CapturePhotoUtils;
import API.Rect_tool;
import Touch_action.Drag_item;
import Touch_action.Drag_listener;
import Views.Moveable_imageview;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the jobs rest on, on the default 320x470 px screen. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * The application context builds the plain views that need no activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void is_in_rect_tells_inside_each_corner_and_outside() {
        Rect rect = new Rect(0, 0, 100, 50);
        Rect_tool tool = new Rect_tool();
        assertEquals(0, tool.is_in_rect(rect, 50, 25));
        assertEquals(1, tool.is_in_rect(rect, 10, 5));
        assertEquals(2, tool.is_in_rect(rect, 95, 45));
        assertEquals(3, tool.is_in_rect(rect, 10, 45));
        assertEquals(4, tool.is_in_rect(rect, 95, 5));
        assertEquals(-1, tool.is_in_rect(rect, 101, 25));
    }

    @Test
    public void get_image_halves_only_when_both_sides_exceed_the_screen_and_turns_by_exif() throws Exception {
        // 400 > 320 and 500 > 470, so the picture is halved to 200x250.
        Moveable_imageview view = CutEditorTest.image_view(CutEditorTest.open_editor(CutEditorTest.picture(400, 500, "png")).get());
        assertEquals(200, view.final_bitmap.getWidth());
        assertEquals(250, view.final_bitmap.getHeight());

        // 400 is wider than the screen, but 300 is under 470, so the picture keeps its size.
        view = CutEditorTest.image_view(CutEditorTest.open_editor(CutEditorTest.picture(400, 300, "png")).get());
        assertEquals(400, view.final_bitmap.getWidth());

        // The JPEG is written 40x20 and tagged ROTATE_90, so it must load as 20x40.
        File turned = CutEditorTest.picture(40, 20, "jpg");
        ExifInterface exif = new ExifInterface(turned.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        view = CutEditorTest.image_view(CutEditorTest.open_editor(turned).get());
        assertEquals(20, view.final_bitmap.getWidth());
        assertEquals(40, view.final_bitmap.getHeight());
    }

    @Test
    public void drag_item_reports_deltas_from_the_last_event_only_after_an_accepted_down() {
        List<float[]> moves = new ArrayList<>();
        Drag_item item = new Drag_item();
        item.actionListener = new Drag_item.ActionListener() {
            @Override
            public void move(float dx, float dy) {
                moves.add(new float[]{dx, dy});
            }

            @Override
            public boolean is_click(float x, float y) {
                return x < 100;
            }
        };
        View view = new View(context);
        view.setOnTouchListener(item);
        // The DOWN at x 150 fails is_click (x < 100), so the MOVE and UP that follow report
        // nothing.
        CutEditorTest.drag(view, 150, 10, 20, 20);
        assertTrue(moves.isEmpty());
        // After an accepted DOWN each event reports its offset from the one before. The MOVE gives
        // (10,5), and the UP from (20,15) to (50,15) gives (30,0), so the UP reports a move too.
        CutEditorTest.touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        CutEditorTest.touch(view, MotionEvent.ACTION_MOVE, 20, 15);
        CutEditorTest.touch(view, MotionEvent.ACTION_UP, 50, 15);
        assertEquals(2, moves.size());
        assertEquals(10, moves.get(0)[0], 0);
        assertEquals(5, moves.get(0)[1], 0);
        assertEquals(30, moves.get(1)[0], 0);
        assertEquals(0, moves.get(1)[1], 0);
    }

    @Test
    public void drag_listener_clicks_on_a_tap_and_not_on_a_drag() {
        FrameLayout parent = new FrameLayout(context);
        View view = new View(context);
        parent.addView(view, new FrameLayout.LayoutParams(50, 50));
        // The parent is laid out so that the child has a real 50x50 frame to be dragged in.
        parent.layout(0, 0, 300, 300);
        int[] clicks = {0};
        view.setOnClickListener(v -> clicks[0]++);
        view.setOnTouchListener(new Drag_listener());
        // A 5 px drag still counts as a tap and clicks once. A 40 px drag moves the view and does
        // not click.
        CutEditorTest.drag(view, 10, 10, 5, 5);
        assertEquals(1, clicks[0]);
        CutEditorTest.drag(view, 10, 10, 40, 0);
        assertEquals(1, clicks[0]);
    }

    @Test
    public void view_and_bitmap_rects_convert_both_ways() {
        Moveable_imageview view = new Moveable_imageview(context);
        view.bound_rect = new int[]{100, 50, 500, 250};
        view.image_w = 1000;
        view.image_h = 500;
        // (100,100,300,200) in the view and (150,100,250,150) in the bitmap map onto each other,
        // so each conversion undoes the other for these bounds.
        assertEquals(new Rect(150, 100, 250, 150), view.convert_imageview_rect(new Rect(100, 100, 300, 200)));
        assertEquals(new Rect(100, 100, 300, 200), view.convert_bitmap_rect(new Rect(150, 100, 250, 150)));
    }

    @Test
    public void data_binder_mapper_checks_the_root_tag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(context);
        // Without a root tag the mapper throws a RuntimeException with this message. A tag of
        // another layout throws IllegalArgumentException.
        try {
            mapper.getDataBinder(null, view, R.layout.activity_cut_editor);
            fail("no tag");
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        view.setTag("layout/other_0");
        try {
            mapper.getDataBinder(null, view, R.layout.activity_cut_editor);
            fail("wrong tag");
        } catch (IllegalArgumentException expected) {
        }
        // activity_main has no binding, so the mapper gives null for it even with a tag set.
        assertNull(mapper.getDataBinder(null, view, R.layout.activity_main));
        // A known tag maps to its layout id, and an unknown one maps to 0.
        assertEquals(R.layout.activity_cut_editor, mapper.getLayoutId("layout/activity_cut_editor_0"));
        assertEquals(0, mapper.getLayoutId("layout/other_0"));
        assertEquals("cut_data", mapper.convertBrIdToString(BR.cut_data));
    }

    @Test
    public void before_sdk_29_the_picture_is_a_png_file_in_pictures() throws Exception {
        // Quality 0 is passed, yet the file must still decode at the full 30x20, since PNG is
        // lossless.
        CapturePhotoUtils.write_to_picture(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), "Cut_shape", context, 0);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Cut_shape.png");
        byte[] png = Files.readAllBytes(file.toPath());
        assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(30, saved.getWidth());
        assertEquals(20, saved.getHeight());
    }
}
