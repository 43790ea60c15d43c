/*
 * Fills a RecyclerView with the question-and-answer list held in an FAQs object, one faqs layout
 * row per entry. The two typefaces are loaded from assets once in the constructor and reused for
 * every bound row, with the question in bold and the answer in regular. The row count and the
 * bound text both read faqsArrays directly, so they stay in step.
 */
package com.selvorix.psl.halftech.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.model.FAQs;

public class FAQsAdapter extends RecyclerView.Adapter<FAQsAdapter.MyViewHolder> {
    Context mContext ;
    FAQs faQs ;

    //declaration for typeface:
    Typeface font_regular;
    Typeface  font_bold;

    public FAQsAdapter(Context mContext, FAQs faQs) {
        this.mContext = mContext;
        this.faQs = faQs;

        //set fonts:
        font_regular = Typeface.createFromAsset(mContext.getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(mContext.getAssets(), "fonts/lineto-brown-bold.ttf");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.faqs, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Reads the entry at position, which RecyclerView keeps below getItemCount; the typefaces
        // are set again on every bind.
        holder.txt_q.setText(faQs.faqsArrays.get(position).getQ());
        holder.txt_a.setText(faQs.faqsArrays.get(position).getA());


        //set typefonts;
        holder.txt_q.setTypeface(font_bold);
        holder.txt_a.setTypeface(font_regular);

    }

    @Override
    public int getItemCount() {
        return faQs.faqsArrays.size();
    }




    public class MyViewHolder extends RecyclerView.ViewHolder  {

        TextView txt_q,txt_a;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused whenever the row is recycled.
            txt_q = (TextView) itemView.findViewById(R.id.txt_q);
            txt_a = (TextView) itemView.findViewById(R.id.txt_a);

        }
    }
}
