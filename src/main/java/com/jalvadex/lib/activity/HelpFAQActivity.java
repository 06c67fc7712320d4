/*
 * Shows the common-questions list as a vertical RecyclerView and fills it page by page from the
 * server. initView builds the list and sends the first request, and FaqResponseHandler hands the
 * JSON reply back to parseFaqList, which appends the rows to the adapter. pageIndex and pageSize
 * are sent as the page and rows parameters, and the scroll listener is given this activity.
 */
package com.jalvadex.lib.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalvadex.lib.AppConstants;
import com.jalvadex.lib.R;
import com.jalvadex.lib.adapter.FaqAdapter;
import com.jalvadex.lib.base.BaseActivity;
import com.jalvadex.lib.callback.HttpClientWrapper;
import com.jalvadex.lib.views.DividerDecoration;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpFAQActivity extends BaseActivity {

    public static final int pageSize = 10;

    FaqAdapter adapter;
    /**
     * Starts at 1. loadFaqPage reads it but never advances it, so whoever requests the next page
     * must update it before calling loadFaqPage.
     */
    int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fqa_layout;
    }

    @Override
    protected void initView() {
        titleBar.setTitle(R.string.common_problem);

        RecyclerView listView = findViewById(R.id.fqa_list);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        adapter = new FaqAdapter(context, 0);
        DividerDecoration dec = new DividerDecoration(LinearLayoutManager.VERTICAL);
        dec.setDividerSize(1);
        dec.setColor(0xffdddddd);
        listView.addItemDecoration(dec);
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new FaqListListener(this));

        loadFaqPage();
    }

    final void loadFaqPage() {
        RequestParams params = new RequestParams();
        params.put("page", pageIndex);
        params.put("rows", pageSize);
        HttpClientWrapper.getInstance().post(context, params, AppConstants.commonQuestionPageUrl, new FaqResponseHandler(this));
    }

    /**
     * The rows field is read as a string from the outer object, and Gson decodes it into a list
     * using the type from FaqListTypeToken. Rows are appended rather than replacing the data, so
     * each page adds to what is already shown, and an empty page changes nothing. A body that is
     * not a JSON object, or that has no rows field, is caught and only logged.
     */
    void parseFaqList(String json) {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(json);
            Type type = new FaqListTypeToken(this).getType();
            ArrayList list = gson.fromJson(jsonObject.getString("rows"), type);
            if (list.size() > 0) {
                adapter.dataList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

}
