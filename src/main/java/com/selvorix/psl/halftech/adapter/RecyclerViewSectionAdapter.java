/*
 * Shows fixtures and results grouped into sections, one per entry in fixturesResults. Each section
 * has a date header, then its upcoming matches, then its finished results. The sectioned base
 * adapter asks for section and item counts, then calls onCreateViewHolder with a header flag and
 * the two bind methods. Each item's relativePosition is split between matchList and
 * resultsArrayList. Dates and times go through shared SimpleDateFormat and scratch fields, so each
 * bind overwrites what the previous one left. Tapping a row opens FextureTeamPlayersActivity with
 * the match id and both teams' nicknames and logos.
 */
package com.selvorix.psl.halftech.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.activities.FextureTeamPlayersActivity;
import com.selvorix.psl.halftech.model.FextureAndResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RecyclerViewSectionAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {
    Context mContext;
    FextureAndResults fextureAndResults;

    /**
     * Header dates arrive as year-month-day and are shown as day, abbreviated month name, year.
     * The month text follows the default locale, since no Locale is passed to either format.
     */
    String inputPattern = "yyyy-MM-dd";
    String outputPattern = "dd-MMM-yyyy";
    final SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
    final  SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

    /**
     * Match times arrive as 24-hour HH:mm:ss and are shown on a 12-hour clock with no AM/PM
     * marker, so 18:30:00 becomes 6:30.
     */
    String inputTime="HH:mm:ss";
    String outputTime="h:mm";
    final SimpleDateFormat inputFormatTime = new SimpleDateFormat(inputTime);
    final SimpleDateFormat outputFormatTime = new SimpleDateFormat(outputTime);

    /**
     * Scratch values shared by every bind call rather than locals, so whatever one row writes
     * stays in place until another row overwrites it.
     */
    Date date = null;
    String formattedDate = null;
    String result;
    Date time = null;
    String strtime = null;

    /**
     * Loaded once in the constructor and reused for every header and row.
     */
    public Typeface font_regular;
    public Typeface font_bold;
    public  RecyclerViewSectionAdapter(Context mContext, FextureAndResults fextureAndResults){
        this.mContext=mContext;
        this.fextureAndResults=fextureAndResults;
        font_regular = Typeface.createFromAsset(mContext.getAssets(), "fonts/Brown-Regular.otf");
        font_bold=Typeface.createFromAsset(mContext.getAssets(),"fonts/lineto-brown-bold.ttf");
    }

    //Get the total number of sections
    @Override
    public int getSectionCount() {
        // One section per fixturesResults entry; an empty list gives no headers and no rows.
        return fextureAndResults.fixturesResults.size();
    }

    /*
     * Get total number of items in a section. Header is not counted.
     */
    @Override
    public int getItemCount(int section) {
        // Matches and results share one index range. With 2 matches and 3 results this returns 5,
        // and onBindViewHolder maps relative positions 0–1 to matches and 2–4 to results 0–2.
        int matchCount =fextureAndResults.fixturesResults.get(section).matchList.size();
        int resultCount= fextureAndResults.fixturesResults.get(section).resultsArrayList.size();
        return matchCount+resultCount;
    }

    /*
    Bind data to header's views - TextViews, ImageViews etc.
    */
    @Override
    public void   onBindHeaderViewHolder(RecyclerView.ViewHolder holder, final int section) {
        try {
            // If the date fails to parse, formattedDate keeps the value from the previous header, or null
            // before any header has parsed.
            date = inputFormat.parse(fextureAndResults.fixturesResults.get(section).getMatchdate());
            formattedDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The cast relies on onCreateViewHolder returning a SectionViewHolder whenever header is
        // true.
        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        sectionViewHolder.upcoming_match_date.setText(formattedDate);
        sectionViewHolder.upcoming_match_date.setTypeface(font_bold);
    }

    /*
      Bind data to item's views - TextViews, ImageViews etc.
      */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int section, int relativePosition, int absolutePosition) {
      try {
          // Positions below the match count are upcoming fixtures; the rest index into the results
          // list.
          int size = fextureAndResults.fixturesResults.get(section).matchList.size();
          if (size > relativePosition) {
              try {
                  // If the time fails to parse, strtime keeps the value from the last row that
                  // parsed, or null before any has.
                  time = inputFormatTime.parse(fextureAndResults.fixturesResults.get(section).matchList.get(relativePosition).getMatchDatetime());
                  strtime = outputFormatTime.format(time);
              } catch (ParseException e) {
                  e.printStackTrace();
              }
              ((ItemViewHolder) holder).match_time_result.setText(strtime+" PST");
              ((ItemViewHolder) holder).team1_name.setText(fextureAndResults.fixturesResults.get(section).matchList.get(relativePosition).team1Detail.getTeam1nickName());
              // Glide loads each logo into the recycled ImageView, replacing the image the holder
              // showed for its previous row.
              Glide.with(mContext).load(fextureAndResults.fixturesResults.get(section).matchList.get(relativePosition).team1Detail.getTeam1logo()).into(((ItemViewHolder) holder).team1_logo);
              Glide.with(mContext).load(fextureAndResults.fixturesResults.get(section).matchList.get(relativePosition).team2Detail.getTeam2logo()).into(((ItemViewHolder) holder).team2_logo);
              ((ItemViewHolder) holder).team2_name.setText(fextureAndResults.fixturesResults.get(section).matchList.get(relativePosition).team2Detail.getTeam2nickName());
              ((ItemViewHolder) holder).match_time_result.setTypeface(font_regular);
              ((ItemViewHolder) holder).team1_name.setTypeface(font_bold);
              ((ItemViewHolder) holder).team2_name.setTypeface(font_bold);
              // relativePosition is not final, so a final copy is captured for the listener;
              // section is already final in the parameter list. A new listener is set on every
              // bind so a recycled holder opens the match it now shows.
              final int finalRelativePosition = relativePosition;
              ((ItemViewHolder) holder).layout_fexture.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // The activity receives five extras keyed as match id plus team1 and team2
                      // nickname and logo.
                      Intent intent = new Intent(mContext, FextureTeamPlayersActivity.class);
                      intent.putExtra("match_id", fextureAndResults.fixturesResults.get(section).matchList.get(finalRelativePosition).getMatchId());
                      intent.putExtra("team1_nick_name", fextureAndResults.fixturesResults.get(section).matchList.get(finalRelativePosition).team1Detail.getTeam1nickName());
                      intent.putExtra("team1_logo", fextureAndResults.fixturesResults.get(section).matchList.get(finalRelativePosition).team1Detail.getTeam1logo());
                      intent.putExtra("team2_nick_name", fextureAndResults.fixturesResults.get(section).matchList.get(finalRelativePosition).team2Detail.getTeam2nickName());
                      intent.putExtra("team2_logo", fextureAndResults.fixturesResults.get(section).matchList.get(finalRelativePosition).team2Detail.getTeam2logo());
                      mContext.startActivity(intent);
                  }
              });
          }
          else {
              // Results follow the matches, so subtracting the match count gives the result index.
              // With 2 matches, relative position 4 reads resultsArrayList index 2.
              int resultPosition=relativePosition-size;
              // Score text is the winner's score, a hyphen, then the loser's; scores of 180 and
              // 150 give "180-150". The winning team always fills the team1 views.
              result = fextureAndResults.fixturesResults.get(section).resultsArrayList.get(resultPosition).getWonTeamScore()+"-"+fextureAndResults.fixturesResults.get(section).resultsArrayList.get(resultPosition).getLooseTeamScore();
              ((ItemViewHolder) holder).match_time_result.setText(result);
              ((ItemViewHolder) holder).team1_name.setText(fextureAndResults.fixturesResults.get(section).resultsArrayList.get(resultPosition).wonTeamDetail.getWonTeamnickName());
              Glide.with(mContext).load(fextureAndResults.fixturesResults.get(section).resultsArrayList.get(resultPosition).wonTeamDetail.getWonTeamlogo()).into(((ItemViewHolder) holder).team1_logo);
              Glide.with(mContext).load(fextureAndResults.fixturesResults.get(section).resultsArrayList.get(resultPosition).looseTeamDetail.getLogo()).into(((ItemViewHolder) holder).team2_logo);
              ((ItemViewHolder) holder).team2_name.setText(fextureAndResults.fixturesResults.get(section).resultsArrayList.get(resultPosition).looseTeamDetail.getNickName());
              ((ItemViewHolder) holder).match_time_result.setTypeface(font_regular);
              ((ItemViewHolder) holder).team2_name.setTypeface(font_bold);
              ((ItemViewHolder) holder).team1_name.setTypeface(font_bold);
              final int finalResultPosition = resultPosition;
              ((ItemViewHolder) holder).layout_fexture.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      Intent intent = new Intent(mContext, FextureTeamPlayersActivity.class);
                      // Same keys as the fixture branch, with the winner sent as team1 and the
                      // loser as team2.
                      intent.putExtra("match_id", fextureAndResults.fixturesResults.get(section).resultsArrayList.get(finalResultPosition).getMatchId());
                      intent.putExtra("team1_nick_name", fextureAndResults.fixturesResults.get(section).resultsArrayList.get(finalResultPosition).wonTeamDetail.getWonTeamnickName());
                      intent.putExtra("team1_logo", fextureAndResults.fixturesResults.get(section).resultsArrayList.get(finalResultPosition).wonTeamDetail.getWonTeamlogo());
                      intent.putExtra("team2_nick_name", fextureAndResults.fixturesResults.get(section).resultsArrayList.get(finalResultPosition).looseTeamDetail.getNickName());
                      intent.putExtra("team2_logo", fextureAndResults.fixturesResults.get(section).resultsArrayList.get(finalResultPosition).looseTeamDetail.getLogo());
                      mContext.startActivity(intent);
                  }
              });

          }
      }
      catch (IndexOutOfBoundsException e){
          // An out-of-range index in either list ends the bind here. Views already set in this
          // call keep their new values; the rest keep what the recycled holder last showed.
          return;
      }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, boolean header) {
        View v;
        RecyclerView.ViewHolder holder;

        // The header flag picks the date layout and SectionViewHolder, otherwise the fixture
        // layout and ItemViewHolder; the two bind methods cast to these types.
        if (header) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.upcoming_fexture_date, parent, false);
            holder = new SectionViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fexture, parent, false);
            holder = new ItemViewHolder(v);
        }
        return holder;

    }

    //ViewHolder that displays match time or score
    public static class ItemViewHolder extends RecyclerView.ViewHolder{
        /**
         * Used for both fixtures and results: this view shows the start time for a fixture and the
         * score for a result.
         */
        TextView match_time_result;
        TextView team1_name;
        TextView team2_name;
        ImageView team1_logo;
        ImageView team2_logo;
        /**
         * Row container that receives the click listener set in onBindViewHolder.
         */
        RelativeLayout layout_fexture;
        public ItemViewHolder(View itemView) {
            super(itemView);
            match_time_result=(TextView)itemView.findViewById(R.id.match_time_result);
            team1_name=(TextView) itemView.findViewById(R.id.team1_name);
            team2_name=(TextView) itemView.findViewById(R.id.team2_name);
            team1_logo=(ImageView)itemView.findViewById(R.id.team1_logo);
            team2_logo=(ImageView)itemView.findViewById(R.id.team2_logo);
            layout_fexture=(RelativeLayout)itemView.findViewById(R.id.layout_fexture);

        }
    }

    //ViewHolder that displays date
    public static class SectionViewHolder extends RecyclerView.ViewHolder{
        TextView upcoming_match_date;
        public SectionViewHolder(View itemView) {
            super(itemView);
            upcoming_match_date=(TextView)itemView.findViewById(R.id.upcoming_match_date);
        }
    }

}
