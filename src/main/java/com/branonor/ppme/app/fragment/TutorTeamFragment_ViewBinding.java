/*
 * Looks up the view with id rv, casts it to RecyclerView and stores it in the fragment's
 * mRecyclerView, throwing if the view is missing or of another type; unbind nulls that field.
 */
package com.branonor.ppme.app.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;

public class TutorTeamFragment_ViewBinding<T extends TutorTeamFragment> implements Unbinder {
  protected T target;

  public TutorTeamFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
