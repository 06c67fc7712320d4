/*
 * onCreate inflates the subclass's layout, then sets context, a new UserSession and the title_bar
 * view, and only then calls initView. That order lets subclasses use all three inside initView. A
 * layout without a view whose id is title_bar leaves titleBar null.
 */
package com.jalvadex.lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalvadex.lib.R;
import com.jalvadex.lib.views.TitleBar;

/**
 * Sets the content view from getLayoutId(), fills context, userSession and titleBar, then calls
 * initView().
 */
public abstract class BaseActivity extends Activity {

    protected Context context;
    protected UserSession userSession;
    protected TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        context = this;
        userSession = new UserSession(this);
        titleBar = findViewById(R.id.title_bar);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    public View findView(int id) {
        return findViewById(id);
    }

}
