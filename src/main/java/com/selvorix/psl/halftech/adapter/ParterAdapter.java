/*
 * Shows partner logos two to a row in a RecyclerView. getItemCount halves the size of the logo
 * list, rounding up, and onBindViewHolder maps row n to list items 2n and 2n+1, loading each logo
 * into the row's two image views with Glide. The Parter object passed in is kept by reference and
 * read again on every bind and count.
 */
package com.selvorix.psl.halftech.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.model.Parter;

public class ParterAdapter extends RecyclerView.Adapter<ParterAdapter.MyViewHolder> {

    Context mContext;

    Parter parter;

    public ParterAdapter(Context context, Parter parter) {
        this.mContext = context;
        this.parter = parter;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // each row shows two partner logos side by side
        try {


            // The left logo is item 2n: row 0 uses item 0, and row 2 uses item 4.
            Glide.with(mContext).load(parter.parterArrays.get(position + position  ).getParterlogo()).into(holder.image1);

            // On an odd-length list the last row has no second item; the catch below then clears
            // the right image.
            Glide.with(mContext).load(parter.parterArrays.get(position + position + 1 ).getParterlogo()).into(holder.image2);


        } catch (IndexOutOfBoundsException e) {
            // Glide.clear cancels any pending load into the right image, so a recycled row does
            // not keep a logo from its earlier binding.
            Glide.clear(holder.image2);
        }
    }

    @Override
    public int getItemCount() {

        Log.d("jdflkajsdf",  String.valueOf(parter.parterArrays.size()));
        // Rounds up so an odd count gets a final half row: 5 logos give (5+1)/2 = 3 rows, and the
        // last row binds item 4 and hits the catch on item 5. 4 logos give 2 rows, and an empty
        // list gives 0.
        return (parter.parterArrays.size() + 1) / 2;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image1;
        ImageView image2;
        public MyViewHolder(View itemView) {
            super(itemView);
            image1 = itemView.findViewById(R.id.image1);
            image2 = itemView.findViewById(R.id.image2);
        }
    }
}
