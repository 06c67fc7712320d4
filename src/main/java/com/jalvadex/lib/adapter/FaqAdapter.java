/*
 * Binds each CommonQuestion in dataList to an inflated faq_item row showing its question and
 * answer. The caller fills dataList directly. The adapter reads the list's size for the item count
 * and its entries on each bind, so whoever changes the list must also notify the adapter.
 */
package com.jalvadex.lib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvadex.lib.R;
import com.jalvadex.lib.data.CommonQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per common question: the question and its answer.
 */
public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.Holder> {

    public final List<CommonQuestion> dataList = new ArrayList<>();
    private final LayoutInflater inflater;

    public FaqAdapter(Context context, int mode) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // gives the row layout params suited to it.
        return new Holder(inflater.inflate(R.layout.faq_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.question.setText(dataList.get(position).getQuestion());
        holder.answer.setText(dataList.get(position).getAnswer());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView question;
        final TextView answer;

        Holder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.faq_question);
            answer = itemView.findViewById(R.id.faq_answer);
        }
    }

}
