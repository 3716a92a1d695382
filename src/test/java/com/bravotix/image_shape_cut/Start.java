/*
 * Runs the app as a user would open it and prints what each screen shows, without asserting
 * anything. It starts the main screen, presses load, and builds the editor from the intent that
 * press starts. It then answers the editor's chooser: with a cancel when no image property is
 * given, or with the file named by the image property. After the looper is idled it reports
 * whether the editor closed, or the loaded picture's size, selection and mode.
 */
package com.bravotix.image_shape_cut;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import Views.Shape_imageview;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app under Robolectric as a user would open it:
 * mvn -q test -Dtest=Start [-Dimage=PATH]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== MainActivity");
        print_controls(main, main.findViewById(android.R.id.content));

        main.findViewById(R.id.load_btn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The editor is built from the intent that load started, just as the system would start
        // it.
        Cut_editor editor = Robolectric.buildActivity(Cut_editor.class, next).setup().get();
        System.out.println("== " + next.getComponent().getShortClassName());
        print_controls(editor, editor.findViewById(android.R.id.content));

        ShadowActivity.IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
        String image = System.getProperty("image");
        // With no image property the chooser is cancelled, which should close the editor, and the
        // run ends there.
        if (image == null || image.isEmpty()) {
            shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("no picture: the editor " + (editor.isFinishing() ? "closed" : "stayed open"));
            return;
        }
        // The path is made absolute so a relative -Dimage works from the test's working directory.
        Intent picked = new Intent().setData(Uri.fromFile(new File(image).getAbsoluteFile()));
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        Shape_imageview view = editor.findViewById(R.id.process_image);
        System.out.println("picture: " + view.final_bitmap.getWidth() + "x" + view.final_bitmap.getHeight()
                + ", selection " + view.get_select_rect().toShortString() + ", mode " + view.current_mode);
    }

    /**
     * Walks the view tree depth first. It prints each view that has an id, other than the content
     * root, with its resource entry name, class and whether it is shown.
     */
    private static void print_controls(Activity activity, View view) {
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content)
            System.out.println("  " + activity.getResources().getResourceEntryName(view.getId()) + " "
                    + view.getClass().getSimpleName() + (view.isShown() ? " shown" : " hidden"));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print_controls(activity, ((ViewGroup) view).getChildAt(i));
    }
}
