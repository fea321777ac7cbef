package com.pelsavo.novel.ui.classify.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsavo.novel.R;

/**
 * Binds the views of ClassifyTagItemFragment to its layout ids; each lookup throws if its view is missing or has
 * the wrong type.
 */
public class ClassifyTagItemFragment_ViewBinding implements Unbinder {
  private ClassifyTagItemFragment target;

  @UiThread
  public ClassifyTagItemFragment_ViewBinding(ClassifyTagItemFragment target, View source) {
    this.target = target;

    // Throws if R.id.recyclerview is absent or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyTagItemFragment target = this.target;
    // A second unbind is an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the fragment.
    this.target = null;

    target.recyclerView = null;
  }
}
