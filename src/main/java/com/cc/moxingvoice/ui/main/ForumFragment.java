/*
 * Hosts the forum tab around a WebView in fragment_forum, with a ForumLock bound to the layout,
 * and exposes httpBack so a back-key handler can step back through web history before leaving.
 */
package com.cc.moxingvoice.ui.main;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseFragment;
import com.cc.moxingvoice.databinding.FragmentForumBinding;
import com.cc.moxingvoice.lock.ForumLock;

public class ForumFragment extends BaseFragment {

    private FragmentForumBinding mBinding;
    private ForumLock mLock;


    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_forum, container, false);
        mLock = new ForumLock(getContext(), mBinding, mBundle);
        mBinding.setLock(mLock);

        return mBinding.getRoot();
    }

    @Override
    protected void init() {

    }

    //返回键处理
    public boolean httpBack() {
        // Returns true only when the WebView had history and moved back one page; false means
        // nothing was consumed. Must be called after initBinding, since mBinding is assigned
        // there.
        boolean back = false;
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
            back = true;
        }
        return back;
    }

}
