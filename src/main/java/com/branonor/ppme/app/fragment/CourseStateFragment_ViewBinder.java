/*
 * Gives ButterKnife a factory for CourseStateFragment: each bind call builds a new
 * CourseStateFragment_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.branonor.ppme.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseStateFragment_ViewBinder
        implements ViewBinder<CourseStateFragment>
{
    @Override
    public Unbinder bind(Finder finder, CourseStateFragment target,
            Object source)
    {
        return new CourseStateFragment_ViewBinding<>(target, finder, source);
    }
}
