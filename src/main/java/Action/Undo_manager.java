package Action;

import android.graphics.Bitmap;

import java.util.Stack;

/**
 * Bitmaps from before each edit; the newest is on top, so pop() gives back the last one.
 */
public class Undo_manager {
    public Stack<Bitmap> stack = new Stack<>();

    public void clear_all(){
        for (Bitmap bitmap : stack)
            bitmap.recycle();
        stack.clear();
    }
}
