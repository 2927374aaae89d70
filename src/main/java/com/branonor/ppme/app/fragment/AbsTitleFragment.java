/*
 * Support-library fragment base; each subclass must supply a title string.
 */
package com.branonor.ppme.app.fragment;

import android.support.v4.app.Fragment;

public abstract class AbsTitleFragment extends Fragment {

    public abstract String getTitle();
}
