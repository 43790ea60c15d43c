/*
 * Shows a help page in one list: a "HELP" heading, the help text, a "RULES" heading, then one row
 * per rule. Positions 0 to 2 are fixed rows, and each later position reads rulesList at position
 * minus 3. getItemViewType returns the position itself. onCreateViewHolder and onBindViewHolder
 * branch on the same numbers, so each fixed row gets the holder class its bind branch casts to.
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
import com.selvorix.psl.halftech.model.HelpRules;

public class RuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context mContext;
    HelpRules helpRules;
    Typeface font_regular;
    Typeface font_bold;
    public RuleAdapter(Context mContext, HelpRules helpRules) {
        this.mContext=mContext;
        this.helpRules=helpRules;
        // Both typefaces are read from assets once per adapter instead of on every bind.
        font_regular = Typeface.createFromAsset(mContext.getAssets(), "fonts/Brown-Regular.otf");
        font_bold=Typeface.createFromAsset(mContext.getAssets(),"fonts/lineto-brown-bold.ttf");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder helpViewHolder = null;
        // Types 0 and 2 share the heading layout and holder; type 1 is the help text, and any type
        // of 3 or more gets a rule row.
        if(viewType==0) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_heading, parent, false);
            helpViewHolder = new HelpTextHeadig(itemView);
        }
        else if(viewType==1){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.help, parent, false);
            helpViewHolder = new HelpText(itemView);
        }
        else if(viewType==2){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_heading, parent, false);
            helpViewHolder = new HelpTextHeadig(itemView);
        }
        else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rules_adapter, parent, false);
            helpViewHolder = new Rule(itemView);
        }
        return helpViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Each cast matches the holder created for the same number, because the view type equals
        // the position. Rule rows start at position 3, so position 3 shows rulesList entry 0.
        if(position==0){
            ((HelpTextHeadig)holder).txt_headig.setText("HELP");
            ((HelpTextHeadig)holder).txt_headig.setTypeface(font_bold);

        }
        else if(position==1){
            ((HelpText)holder).helpTxt.setText(helpRules.getHelptext());

        }
        else if(position==2){
            ((HelpTextHeadig)holder).txt_headig.setText("RULES");
            ((HelpTextHeadig)holder).txt_headig.setTypeface(font_bold);

        }
        else {
            ((Rule)holder).point.setText(helpRules.rulesList.get(position-3).getPoint());
            ((Rule)holder).rule.setText(helpRules.rulesList.get(position-3).getRule());
            ((Rule)holder).point.setTypeface(font_regular);
            ((Rule)holder).rule.setTypeface(font_regular);

        }
    }
    @Override
    public int getItemCount() {
        // The three fixed rows come before the rules, so an empty rulesList still shows both
        // headings and the help text.
        return helpRules.rulesList.size()+3;
    }
    @Override
    public int getItemViewType(int position) {
        // With the position as the view type, RecyclerView only reuses a holder for the same
        // position, so every row has its own type.
        return  position;
    }
    private class HelpText extends RecyclerView.ViewHolder{
        TextView helpTxt;
        public HelpText(View itemView) {
            super(itemView);
            helpTxt=(TextView)itemView.findViewById(R.id.tv_help);
        }
    }
    private class HelpTextHeadig extends RecyclerView.ViewHolder{
        TextView txt_headig;
        public HelpTextHeadig(View itemView) {
            super(itemView);
            txt_headig=(TextView)itemView.findViewById(R.id.txt_headig);
        }
    }
    private class Rule extends RecyclerView.ViewHolder{
        TextView rule,point;
        public Rule(View itemView) {
            super(itemView);
            rule=(TextView)itemView.findViewById(R.id.tv_rule);
            point=(TextView)itemView.findViewById(R.id.tv_rule_point);
        }
    }
}
