/*
 * Shows the dialog content as a ListView filled with the builder's adapter, and passes each item
 * click to the builder's listener along with the dialog and the clicked item.
 */
package com.branonor.ppme.app.widget.ThemeDialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Content that lists the builder's adapter; a click on an item goes to the builder's
 * OnItemClickListener.
 */
public class ListHolder extends ViewHolder {

    public ListHolder() {
        // Layout id 0 is never inflated, because createView is overridden to build the list in
        // code.
        super(0);
    }

    @Override
    View createView(Context context, ViewGroup parent) {
        return new ListView(context);
    }

    @Override
    void bind(final FloatDialog dialog, ListAdapter adapter, final OnItemClickListener listener) {
        // The cast is to AbsListView rather than ListView so that GridHolder's GridView takes the
        // same binding; getView() has to have built the view before this runs.
        AbsListView listView = (AbsListView) getView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(dialog, parent.getItemAtPosition(position), view, position);
                }
            }
        });
    }
}
