/*
 * Horizontal bar built in code when inflated from XML. Child 0 is a back button that finishes the
 * host activity, and child 1 is a title that starts with the activity's title. The context must be
 * an Activity, or the casts throw ClassCastException. setButtonVisibility takes a raw child index,
 * so index 1 reaches the title.
 */
package com.jalvadex.lib.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvadex.lib.R;

/**
 * The screens' title bar: button 0 goes back (closes the screen), then the title.
 */
public class TitleBar extends LinearLayout {

    private final TextView title;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.title_bar);
        Button back = new Button(context);
        back.setText(R.string.back);
        back.setOnClickListener(v -> ((Activity) context).finish());
        addView(back);
        title = new TextView(context);
        title.setTextColor(getResources().getColor(R.color.title_text, null));
        title.setTextSize(18);
        title.setText(((Activity) context).getTitle());
        // The title's padding is in raw pixels and its text size is in sp, the unit setTextSize
        // uses by default.
        title.setPadding(24, 0, 24, 0);
        addView(title);
    }

    public void setTitle(int resId) {
        title.setText(resId);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setButtonVisibility(int index, int visibility) {
        getChildAt(index).setVisibility(visibility);
    }

}
