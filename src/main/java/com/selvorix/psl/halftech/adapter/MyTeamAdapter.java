/*
 * Shows a user's team as one flat list split into four sections: batsmen, bowlers, all rounders
 * and wicket keeper. Each section is led by a palyer_catagry header row followed by
 * my_team_adapter rows for its players. A position is mapped to a section by comparing it with
 * running totals of the list sizes in MyTeam, and onCreateViewHolder and onBindViewHolder repeat
 * the same boundaries, so a row's holder type matches the cast used when binding it. Player rows
 * show their team logo, loaded through Glide, and a C or VC suffix when flagged as captain or vice
 * captain.
 */
package com.selvorix.psl.halftech.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.model.MyTeam;

public class MyTeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The sizes of its four lists are read on every call, so the section layout follows whatever
     * they hold at that moment.
     */
    MyTeam myTeam;
    Context mContext;
    Typeface font_regular,font_bold;

    public MyTeamAdapter(Context context, MyTeam allPlayers) {

        mContext=context;
        myTeam=allPlayers;
        font_regular= Typeface.createFromAsset(mContext.getAssets(), "fonts/Brown-Regular.otf");
        font_bold= Typeface.createFromAsset(mContext.getAssets(), "fonts/lineto-brown-bold.ttf");
    }

    // Each position is its own view type; onCreateViewHolder maps it to a header or a player row.
    @Override
    public int getItemViewType(int position) {

        return position;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        // With B batsmen, W bowlers and A all rounders, the ranges are: header at 0, batsmen 1..B,
        // header at B+1, bowlers B+2..B+W+1, header at B+W+2, all rounders up to B+W+A+2, header
        // at B+W+A+3, keepers after that. For example, with B=4, W=3, A=2 and K=1 there are
        // headers at 0, 5, 9 and 12, batsmen at 1-4, bowlers at 6-8, all rounders at 10-11 and the
        // keeper at 13.
        if(viewType==0)
        {
            View iteView= LayoutInflater.from(parent.getContext()).inflate(R.layout.palyer_catagry,parent,false);
            viewHolder=new PlayerCatagry(iteView);
        }
        else if(viewType<myTeam.batsmanList.size()+1)
        {
            View iteView= LayoutInflater.from(parent.getContext()).inflate(R.layout.my_team_adapter,parent,false);
            viewHolder=new MyTeamPlayers(iteView);
        }
        else if(viewType<myTeam.batsmanList.size()+2)
        {
            View iteView= LayoutInflater.from(parent.getContext()).inflate(R.layout.palyer_catagry,parent,false);
            viewHolder=new PlayerCatagry(iteView);
        }
        else if(viewType<myTeam.batsmanList.size()+2+myTeam.bowlerList.size())
        {
            View iteView= LayoutInflater.from(parent.getContext()).inflate(R.layout.my_team_adapter,parent,false);
            viewHolder=new MyTeamPlayers(iteView);
        }
        else if(viewType<myTeam.batsmanList.size()+3+myTeam.bowlerList.size())
        {
            View iteView= LayoutInflater.from(parent.getContext()).inflate(R.layout.palyer_catagry,parent,false);
            viewHolder=new PlayerCatagry(iteView);
        }
        else if(viewType<myTeam.batsmanList.size()+3+myTeam.bowlerList.size()+myTeam.allRounderList.size())
        {
            View iteView= LayoutInflater.from(parent.getContext()).inflate(R.layout.my_team_adapter,parent,false);
            viewHolder=new MyTeamPlayers(iteView);
        }
        else if(viewType<myTeam.batsmanList.size()+4+myTeam.bowlerList.size()+myTeam.allRounderList.size())
        {
            View iteView= LayoutInflater.from(parent.getContext()).inflate(R.layout.palyer_catagry,parent,false);
            viewHolder=new PlayerCatagry(iteView);
        }
        else
        {
            // Every type past the last header is a keeper row. The type is a position, so it stays
            // below the item count and needs no upper bound check.
            View iteView= LayoutInflater.from(parent.getContext()).inflate(R.layout.my_team_adapter,parent,false);
            viewHolder=new MyTeamPlayers(iteView);
        }



        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // These branches must match onCreateViewHolder exactly; if a boundary changes in only one
        // method, a header holder is cast to MyTeamPlayers, or the reverse, and the cast fails.
        if(position==0)
        {
            ((PlayerCatagry)holder).tv_player_catagry.setText("Batsmans");
        }
        else if (position<myTeam.batsmanList.size()+1)
        {
            // Batsmen start at position 1, so position-1 is the index into batsmanList. The
            // captain flag is tested first, so a player with both flags set to "1" shows only C.
            if(myTeam.batsmanList.get(position-1).getCaptian().equals("1"))
            {
                ((MyTeamPlayers)holder).tv_player_name.setText(myTeam.batsmanList.get(position-1).getPlayerName()+" C");
            }
            else if (myTeam.batsmanList.get(position-1).getViceCaptian().equals("1"))
            {
                ((MyTeamPlayers)holder).tv_player_name.setText(myTeam.batsmanList.get(position-1).getPlayerName()+" VC");
            }
            else
            {
                ((MyTeamPlayers)holder).tv_player_name.setText(myTeam.batsmanList.get(position-1).getPlayerName());
            }

            ((MyTeamPlayers)holder).team_name.setText(myTeam.batsmanList.get(position-1).getTeam_name());
            ((MyTeamPlayers)holder).tv_value.setText(myTeam.batsmanList.get(position-1).getBudget());
            ((MyTeamPlayers)holder).tv_last_match.setText(myTeam.batsmanList.get(position-1).getLastMatchPoint());
            ((MyTeamPlayers)holder).tv_total_point.setText(myTeam.batsmanList.get(position-1).getTotalPoints());
            // Holders are reused only within the same view type, and each position has its own
            // type, so a row with a loaded logo is only ever rebound to the same position.
            Glide.with(mContext).load(myTeam.batsmanList.get(position-1).getLogo()).into(((MyTeamPlayers)holder).team_logo);


        }
        else if (position<myTeam.batsmanList.size()+2)
        {
            ((PlayerCatagry)holder).tv_player_catagry.setText("Bowlers");


        }
        else if (position<myTeam.batsmanList.size()+2+myTeam.bowlerList.size())
        {

                // Bowlers begin two places after the batsmen, after one header before the batsmen
                // and one before the bowlers. With 4 batsmen, position 6 gives pos 0.
                int pos=position-(myTeam.batsmanList.size()+2);

            // Captain and vice captain flags are strings, and only the exact value "1" counts as
            // set.
            if(myTeam.bowlerList.get(pos).getCaptian().equals("1"))
            {
                ((MyTeamPlayers)holder).tv_player_name.setText(myTeam.bowlerList.get(pos).getPlayerName()+"  C");
            }
            else if(myTeam.bowlerList.get(pos).getViceCaptian().equals("1"))
            {
                ((MyTeamPlayers)holder).tv_player_name.setText(myTeam.bowlerList.get(pos).getPlayerName()+"  VC");
            }
            else
            {
                ((MyTeamPlayers)holder).tv_player_name.setText(myTeam.bowlerList.get(pos).getPlayerName());
            }


            ((MyTeamPlayers)holder).team_name.setText(myTeam.bowlerList.get(pos).getTeam_name());
            ((MyTeamPlayers)holder).tv_value.setText(myTeam.bowlerList.get(pos).getBudget());
            ((MyTeamPlayers)holder).tv_last_match.setText(myTeam.bowlerList.get(pos).getLastMatchPoint());
            ((MyTeamPlayers)holder).tv_total_point.setText(myTeam.bowlerList.get(pos).getTotalPoints());
            Glide.with(mContext).load(myTeam.bowlerList.get(pos).getLogo()).into(((MyTeamPlayers)holder).team_logo);

        }
        else if (position<myTeam.batsmanList.size()+3+myTeam.bowlerList.size())
        {
            ((PlayerCatagry)holder).tv_player_catagry.setText("All Rounders");


        }
        else if (position<myTeam.batsmanList.size()+3+myTeam.bowlerList.size()+myTeam.allRounderList.size())
        {
                // Three headers come before this section. With 4 batsmen and 3 bowlers, position
                // 10 maps to index 0 of allRounderList.
                int pos= position-(myTeam.batsmanList.size()+3+myTeam.bowlerList.size());

            if(myTeam.allRounderList.get(pos).getCaptian().equals("1"))
            {
                ((MyTeamPlayers)holder).tv_player_name.setText(myTeam.allRounderList.get(pos).getPlayerName()+"  C");
            }
            else if(myTeam.allRounderList.get(pos).getViceCaptian().equals("1"))
            {
                ((MyTeamPlayers)holder).tv_player_name.setText(myTeam.allRounderList.get(pos).getPlayerName()+"  VC");
            }
            else
            {
                ((MyTeamPlayers)holder).tv_player_name.setText(myTeam.allRounderList.get(pos).getPlayerName());
            }

            ((MyTeamPlayers)holder).team_name.setText(myTeam.allRounderList.get(pos).getTeam_name());
            ((MyTeamPlayers)holder).tv_value.setText(myTeam.allRounderList.get(pos).getBudget());
            ((MyTeamPlayers)holder).tv_last_match.setText(myTeam.allRounderList.get(pos).getLastMatchPoint());
            ((MyTeamPlayers)holder).tv_total_point.setText(myTeam.allRounderList.get(pos).getTotalPoints());
            Glide.with(mContext).load(myTeam.allRounderList.get(pos).getLogo()).into(((MyTeamPlayers)holder).team_logo);


        }
        else if (position<myTeam.batsmanList.size()+4+myTeam.bowlerList.size()+myTeam.allRounderList.size())
        {
            ((PlayerCatagry)holder).tv_player_catagry.setText("Wicket Keeper");


        }
        else
        {
            // Keepers follow all four headers. With 4, 3 and 2 players in the earlier sections,
            // position 13 gives pos 0 in keeperlist.
            int pos= position-(myTeam.batsmanList.size()+4+myTeam.bowlerList.size()+myTeam.allRounderList.size());

            if(myTeam.keeperlist.get(pos).getCaptian().equals("1"))
            {
                ((MyTeamPlayers)holder).tv_player_name.setText(myTeam.keeperlist.get(pos).getPlayerName()+"  C");
            }
            else if(myTeam.keeperlist.get(pos).getViceCaptian().equals("1"))
            {
                ((MyTeamPlayers)holder).tv_player_name.setText(myTeam.keeperlist.get(pos).getPlayerName()+"  VC");
            }
            else
            {
                ((MyTeamPlayers)holder).tv_player_name.setText(myTeam.keeperlist.get(pos).getPlayerName());
            }

            ((MyTeamPlayers)holder).team_name.setText(myTeam.keeperlist.get(pos).getTeam_name());
            ((MyTeamPlayers)holder).tv_value.setText(myTeam.keeperlist.get(pos).getBudget());
            ((MyTeamPlayers)holder).tv_last_match.setText(myTeam.keeperlist.get(pos).getLastMatchPoint());
            ((MyTeamPlayers)holder).tv_total_point.setText(myTeam.keeperlist.get(pos).getTotalPoints());
            Glide.with(mContext).load(myTeam.keeperlist.get(pos).getLogo()).into(((MyTeamPlayers)holder).team_logo);

        }



    }

    @Override
    public int getItemCount() {
        // Four header rows plus every player in the four lists; with 4, 3, 2 and 1 players that is
        // 14 rows. Headers are counted even when a section is empty, so an empty section still
        // shows its header.
        return myTeam.batsmanList.size()+myTeam.bowlerList.size()+myTeam.allRounderList.size()+4+myTeam.keeperlist.size();
    }

    /**
     * Holder for a header row. It is an inner class, so it can apply the adapter's bold face once
     * when it is created.
     */
    private class PlayerCatagry extends RecyclerView.ViewHolder {
        TextView tv_player_catagry;

        public PlayerCatagry(View iteView) {
            super(iteView);

            tv_player_catagry=iteView.findViewById(R.id.tv_player_catagry);

            tv_player_catagry.setTypeface(font_bold);
        }
    }

    /**
     * Holder for a player row. All five text fields get the regular face at creation rather than
     * on every bind.
     */
    private class MyTeamPlayers extends RecyclerView.ViewHolder {
        ImageView team_logo;
        TextView tv_player_name,team_name,tv_value,tv_last_match,tv_total_point;
        public MyTeamPlayers(View iteView) {
            super(iteView);

            team_logo=iteView.findViewById(R.id.team_logo);
            tv_player_name=iteView.findViewById(R.id.tv_player_name);
            team_name=iteView.findViewById(R.id.team_name);
            tv_last_match=iteView.findViewById(R.id.tv_last_match);
            tv_total_point=iteView.findViewById(R.id.tv_total_point);
            tv_value=iteView.findViewById(R.id.tv_value);

            tv_player_name.setTypeface(font_regular);
            team_name.setTypeface(font_regular);
            tv_last_match.setTypeface(font_regular);
            tv_total_point.setTypeface(font_regular);
            tv_value.setTypeface(font_regular);
        }
    }
}
