/*
 * Declares the typed handle to the cut editor screen's layout: one final field per view with an
 * id, plus the bindable Cut_data model whose drawables the layout displays. Every static inflate
 * and bind factory goes to the data binding library with the activity_cut_editor layout. A
 * concrete subclass supplies setCutData and the binding logic that moves the model's values into
 * the views.
 */
package com.bravotix.image_shape_cut.databinding;

import Views.Shape_imageview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravotix.image_shape_cut.R;

import myobject.Cut_data;

public abstract class ActivityCutEditorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat actionLayout;

  @NonNull
  public final ImageButton cutBtn;

  @NonNull
  public final ImageButton minBtn;

  @NonNull
  public final ImageButton moveBtn;

  @NonNull
  public final Shape_imageview processImage;

  @NonNull
  public final ImageButton saveBtn;

  @NonNull
  public final ImageButton shapeBtn;

  @NonNull
  public final ImageButton undoBtn;

  /**
   * Model read by the layout's expressions; in the shown code only the subclass's setCutData
   * assigns it, so getCutData returns null until that is called.
   */
  @Bindable
  protected Cut_data mCutData;

  /**
   * Receives views already located by the subclass, so each field is assigned once here and never
   * changes; _localFieldCount tells the base class how many observable listener slots to keep.
   */
  protected ActivityCutEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat actionLayout, ImageButton cutBtn, ImageButton minBtn, ImageButton moveBtn,
      Shape_imageview processImage, ImageButton saveBtn, ImageButton shapeBtn,
      ImageButton undoBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.cutBtn = cutBtn;
    this.minBtn = minBtn;
    this.moveBtn = moveBtn;
    this.processImage = processImage;
    this.saveBtn = saveBtn;
    this.shapeBtn = shapeBtn;
    this.undoBtn = undoBtn;
  }

  public abstract void setCutData(@Nullable Cut_data cutData);

  @Nullable
  public Cut_data getCutData() {
    return mCutData;
  }

  /**
   * Inflates the layout under root with the default binding component; attachToRoot decides
   * whether the inflated tree is added to root.
   */
  @NonNull
  public static ActivityCutEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCutEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCutEditorBinding>inflateInternal(inflater, R.layout.activity_cut_editor, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view and without attaching, using the default component.
   */
  @NonNull
  public static ActivityCutEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCutEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCutEditorBinding>inflateInternal(inflater, R.layout.activity_cut_editor, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_cut_editor; the cast in the two-argument form
   * relies on the view having come from that layout.
   */
  public static ActivityCutEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCutEditorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCutEditorBinding)bind(component, view, R.layout.activity_cut_editor);
  }
}
