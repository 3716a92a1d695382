/*
 * Concrete binding that finds the editor's views, pushes Cut_data's drawables into them and keeps
 * them in step. A long dirty mask records what changed. setCutData, the observable field callbacks
 * and invalidateAll each set bits under the object lock and request a rebind. executeBindings
 * later reads and clears the mask, moves its listeners to the model's two ObservableFields and
 * updates only the views whose inputs changed. The shape drawable feeds shapeBtn's image, and the
 * color drawable feeds moveBtn's background.
 */
package com.bravotix.image_shape_cut.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravotix.image_shape_cut.BR;
import com.bravotix.image_shape_cut.R;

public class ActivityCutEditorBindingImpl extends ActivityCutEditorBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to fixed slots 3 to 8 of the
        // bindings array; slots 0 to 2 are filled from the layout's binding tags for the root,
        // moveBtn and shapeBtn.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.process_image, 3);
        sViewsWithIds.put(R.id.action_layout, 4);
        sViewsWithIds.put(R.id.cut_btn, 5);
        sViewsWithIds.put(R.id.min_btn, 6);
        sViewsWithIds.put(R.id.undo_btn, 7);
        sViewsWithIds.put(R.id.save_btn, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityCutEditorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root plus the eight views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCutEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves listener slots 0 and 1 for the shape_drawable and color
        // observables that executeBindings registers.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[1]
            , (Views.Shape_imageview) bindings[3]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[7]
            );
        // Clears the binding tags on the three tagged views once they are mapped, then tags the
        // root with this binding and schedules a full first bind.
        this.moveBtn.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shapeBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 3, which both masks in executeBindings include, so every bound
                // view is refreshed on the next pass; this also replaces the all-ones starting
                // value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // cut_data is the only variable this layout accepts; any other id is reported as not set.
        boolean variableSet = true;
        if (BR.cut_data == variableId) {
            setCutData((myobject.Cut_data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCutData(@Nullable myobject.Cut_data CutData) {
        // Flag 2 marks the whole model as replaced, so both views are rebound and both field
        // listeners move to the new object's fields.
        this.mCutData = CutData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.cut_data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot given to updateRegistration: 0 is shape_drawable, 1 is color.
        switch (localFieldId) {
            case 0 :
                return onChangeCutDataShapeDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeCutDataColor((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCutDataShapeDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> CutDataShapeDrawable, int fieldId) {
        // ObservableField.set notifies with BR._all, so only that id dirties the shape flag;
        // returning true asks the base class for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCutDataColor(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> CutDataColor, int fieldId) {
        // Same rule for the color field, setting flag 1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // updated sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object cutDataGetShapeDrawable = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> cutDataShapeDrawable = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> cutDataColor = null;
        myobject.Cut_data cutData = mCutData;
        android.graphics.drawable.Drawable cutDataGetColor = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is flags 0, 2 and 3: the shape field changed, the model was replaced, or a full
            // rebind was requested. For example, a color change alone sets 0x2, and 0x2 & 0xd is
            // 0, so this branch is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (cutData != null) {
                        // read CutData.shape_drawable
                        cutDataShapeDrawable = cutData.shape_drawable;
                    }
                    // Registering null when the model is null drops the listener on the previous
                    // model's field, and shapeBtn's image is then set to null below.
                    updateRegistration(0, cutDataShapeDrawable);


                    if (cutDataShapeDrawable != null) {
                        // read CutData.shape_drawable.get()
                        cutDataGetShapeDrawable = cutDataShapeDrawable.get();
                    }
            }
            // 0xe is flags 1, 2 and 3, the color counterpart of the mask above.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (cutData != null) {
                        // read CutData.color
                        cutDataColor = cutData.color;
                    }
                    updateRegistration(1, cutDataColor);


                    if (cutDataColor != null) {
                        // read CutData.color.get()
                        cutDataGetColor = cutDataColor.get();
                    }
            }
        }
        // View writes come after all reads and use the same masks, so a null model clears
        // moveBtn's background.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.moveBtn, cutDataGetColor);
        }
        // shapeBtn's image comes from shape_drawable, which Cut_data.setBitmap updates.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.shapeBtn, (android.graphics.drawable.Drawable) cutDataGetShapeDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cutData.shape_drawable
        flag 1 (0x2L): cutData.color
        flag 2 (0x4L): cutData
        flag 3 (0x8L): null
    flag mapping end*/
}
