/*
 * Stand-in for the author's own framework (com.superc.cframework), which is not published: the base
 * Fragment. onCreateView keeps the arguments in mBundle, inflates through initBinding, then runs
 * init.
 */
package com.superc.cframework.base.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class CBaseFragment extends Fragment {
    protected Bundle mBundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBundle = getArguments();
        View view = initBinding(inflater, container);
        init();
        return view;
    }

    protected abstract View initBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void init();
}
