package com.cc.moxingvoice.base;

import com.superc.cframework.base.ui.CBaseFragment;

/**
 * Fragment基类
 */
public abstract class BaseFragment  extends CBaseFragment  {
}
