/*
 * Finds EditGrowFileActivity's text box and wires the submit button to commitGrowFile. It keeps
 * that button so unbind can detach the listener and clear the field. A second unbind throws.
 */
package com.branonor.ppme.app.ui.tutor;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;

public class EditGrowFileActivity_ViewBinding<T extends EditGrowFileActivity> implements Unbinder {
  protected T target;

  private View view2131558559;

  public EditGrowFileActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mGrowFileContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mGrowFileContent'", EditText.class);
    // The submit button has no field of its own; it is found only to attach the click.
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'commitGrowFile'");
    view2131558559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitGrowFile();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGrowFileContent = null;

    view2131558559.setOnClickListener(null);
    view2131558559 = null;

    this.target = null;
  }
}
