/*
 * Builds one scrolling home screen from a single Home object. Its rows run in this order: a
 * header, a latest-result banner, the first fixture day's matches, the points table, and the first
 * result day's matches, each block with its own title, date or button rows. getItemViewType
 * returns the position itself, so onCreateViewHolder and onBindViewHolder both decode a row from
 * the same chain of position ranges, offset by the fixture count, the table size and the result
 * count. getItemCount must add up to those same ranges. Fonts loaded in the constructor are
 * applied by each holder as it is built.
 */
package com.selvorix.psl.halftech.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.activities.FextureResultsActivity;
import com.selvorix.psl.halftech.model.Home;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide loads, colour lookups and starting FextureResultsActivity from the button
     * rows.
     */
    Context mContext;
    /**
     * The constructor calls isEmpty on fixtureList and resultList, so neither may be null. Only
     * the first entry of each list is ever read.
     */
    Home mHome;
    Typeface font_regular, font_bold;
    /**
     * These counters are static, so every instance shares them. Each bind of a fixture row or
     * result row sets them from the row's position.
     */
    public static int countFexture = 0;
    public static int countResult = 0;
    /**
     * One-based table rank of the most recently bound table row. It is reused as an index by
     * subtracting one.
     */
    int pos = 0;
    /**
     * Shared scratch value written by every date parse. On a ParseException, the row shows
     * whatever formattedDate held from an earlier bind, or null.
     */
    Date date = null;
    String formattedDate = null;
    /**
     * Counts cached once by the constructor, while pointsTableList.size() is read on every call.
     * Changing the fixture or result lists after construction therefore leaves the row ranges
     * stale.
     */
    int resultsize = 0;
    int fixturesize = 0;
    /**
     * Turns a year-month-day date string into day, short month name and year, with the month name
     * taken from the default locale.
     */
    String inputPattern = "yyyy-MM-dd";
    String outputPattern = "dd-MMM-yyyy";
    SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
    SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
    /**
     * Turns a 24-hour time such as "19:30:00" into "7:30". There is no AM/PM marker, and the bind
     * step appends " PST" after it.
     */
    String inputTime = "HH:mm:ss";
    String outputTime = "h:mm";
    SimpleDateFormat inputFormatTime = new SimpleDateFormat(inputTime);
    SimpleDateFormat outputFormatTime = new SimpleDateFormat(outputTime);

    /**
     * Every fixture row and result row lives under the first list entry, so only that entry's
     * match count sizes the fixture and result blocks.
     */
    public HomeAdapter(Context mContext, Home mHome) {
        this.mContext = mContext;
        this.mHome = mHome;
        // With an empty list the count stays 0, and that block contributes no rows to the ranges
        // below.
        if (!mHome.resultList.isEmpty())
            resultsize = mHome.resultList.get(0).matchResultList.size();
        if (!mHome.fixtureList.isEmpty())
            fixturesize = mHome.fixtureList.get(0).matchList.size();
        // Both typefaces must be set before any holder is built, because every holder constructor
        // applies them.
        this.font_regular = Typeface.createFromAsset(mContext.getAssets(), "fonts/Brown-Regular.otf");
        this.font_bold = Typeface.createFromAsset(mContext.getAssets(), "fonts/lineto-brown-bold.ttf");
    }

    /**
     * Since the view type equals the position, each branch picks a layout by position range. For
     * example, with 3 fixtures, 8 table rows and 2 results: 4-6 are fixtures, 7 the fixtures
     * button, 8 the static table header, 9-16 table rows, 17 the results title, 18 the results
     * date, 19-20 results and 21 the results button.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header, parent, false);
            holder = new HomeHeader(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_image_layout, parent, false);
            holder = new HomeLastMatchImage(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.upcoming_fexture_txt, parent, false);
            holder = new UpcomingText(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.upcoming_fexture_date, parent, false);
            holder = new UncomingFexturesDate(view);
        } else if (viewType < 4 + fixturesize) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.upcoming_fexture, parent, false);
            holder = new UncomingFextures(view);
        } else if (viewType < (fixturesize + 5)) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_all_fexture_btn, parent, false);
            holder = new ViewAllFextureBtn(view);
        } else if (viewType < fixturesize + 6) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.league_table_static, parent, false);
            holder = new TableLeagueStatic(view);
        } else if (viewType < fixturesize + 6 + mHome.pointsTableList.size()) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tabel_league, parent, false);
            holder = new TableLeague(view);
        } else if (viewType < fixturesize + 7 + mHome.pointsTableList.size()) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.upcoming_fexture_txt, parent, false);
            holder = new UpcomingText(view);
        } else if (viewType < fixturesize + 8 + mHome.pointsTableList.size()) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.upcoming_fexture_date, parent, false);
            holder = new UncomingFexturesDate(view);
        } else if (viewType < fixturesize + 8 + mHome.pointsTableList.size() + resultsize) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_image_layout, parent, false);
            holder = new HomeLastMatchImage(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_all_fexture_btn, parent, false);
            holder = new ViewAllFextureBtn(view);
        }
        return holder;
    }

    /**
     * Each branch casts the holder to the type onCreateViewHolder made for the same range. Both
     * methods must change together, or the casts will fail. RecyclerView pools holders by view
     * type, and each position has its own type here, so a holder is only rebound to the position
     * it was built for.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            ((HomeHeader) holder).header_txt.setText("Home");
        } else if (position == 1) {
            Glide.with(mContext)
                    .load(mHome.getHomeImage())
                    .into(((HomeLastMatchImage) holder).last_match_image);
            // With no results, the date and score strips are hidden but the home image stays
            // loaded. Otherwise the banner shows the first result of the first result day, on a
            // light green background.
            if (!mHome.resultList.isEmpty()) {
                ((HomeLastMatchImage) holder).date_layout.setVisibility(View.VISIBLE);
                ((HomeLastMatchImage) holder).match_result_layout.setVisibility(View.VISIBLE);
                ((HomeLastMatchImage) holder).date_layout.setBackgroundColor(mContext.getResources().getColor(R.color.colorLightGreen));
                ((HomeLastMatchImage) holder).match_result_layout.setBackgroundColor(mContext.getResources().getColor(R.color.colorLightGreen));
                ((HomeLastMatchImage) holder).last_match_image.setVisibility(View.VISIBLE);
                // Parses the first result day's date into the shared formattedDate. Rows at
                // position 3 and the results date row write the same field.
                try {
                    date = inputFormat.parse(mHome.resultList.get(0).getMatchdate());
                    formattedDate = outputFormat.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                ((HomeLastMatchImage) holder).last_match_date__home_image.setText(formattedDate);
                ((HomeLastMatchImage) holder).last_match_date__home_image.setTextColor(mContext.getResources().getColor(R.color.colorTxt));
                ((HomeLastMatchImage) holder).team1_name_home_image.setText(mHome.resultList.get(0).matchResultList.get(0).wonTeamDetail.getWonTeamnickName());
                Glide.with(mContext)
                        .load(mHome.resultList.get(0).matchResultList.get(0).wonTeamDetail.getWonTeamlogo())
                        .into(((HomeLastMatchImage) holder).team1_logo_home_image);
                ((HomeLastMatchImage) holder).last_match_team1_score_home_image.setText(mHome.resultList.get(0).matchResultList.get(0).getWonTeamScore());
                ((HomeLastMatchImage) holder).team2_name_home_image.setText(mHome.resultList.get(0).matchResultList.get(0).looseTeamDetail.getNickName());
                Glide.with(mContext)
                        .load(mHome.resultList.get(0).matchResultList.get(0).looseTeamDetail.getLogo())
                        .into(((HomeLastMatchImage) holder).team2_logo_home_image);
                ((HomeLastMatchImage) holder).last_match_team2_score_home_image.setText(mHome.resultList.get(0).matchResultList.get(0).getLooseTeamScore());
            } else {
                ((HomeLastMatchImage) holder).date_layout.setVisibility(View.GONE);
                ((HomeLastMatchImage) holder).match_result_layout.setVisibility(View.GONE);
            }
        } else if (position == 2) {
            // The title and date rows always exist. When there are no fixtures they collapse to
            // GONE instead of being removed from the count.
            if (!mHome.fixtureList.isEmpty()) {
                ((UpcomingText) holder).textView.setVisibility(View.VISIBLE);
                ((UpcomingText) holder).logo.setVisibility(View.VISIBLE);
                ((UpcomingText) holder).textView.setText("Upcoming Fixtures");
            } else {
                ((UpcomingText) holder).textView.setVisibility(View.GONE);
                ((UpcomingText) holder).logo.setVisibility(View.GONE);
            }
        } else if (position == 3) {
            if (!mHome.fixtureList.isEmpty()) {
                ((UncomingFexturesDate) holder).fextureDate.setVisibility(View.VISIBLE);
                try {
                    date = inputFormat.parse(mHome.fixtureList.get(0).getMatchdate());
                    formattedDate = outputFormat.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                ((UncomingFexturesDate) holder).fextureDate.setText(formattedDate);
            } else {
                ((UncomingFexturesDate) holder).fextureDate.setVisibility(View.GONE);
            }
        } else if (position < 4 + fixturesize) {
            // Which fixture a row shows follows from its position, whatever order rows are bound in.
            countFexture = position - 4;
            // The index is position - 4, so with fixturesize 3, positions 4, 5 and 6 show matches
            // 0, 1 and 2.
            if (countFexture < mHome.fixtureList.get(0).matchList.size()) {
                ((UncomingFextures) holder).team1_name.setText(mHome.fixtureList.get(0).matchList.get(countFexture).team1Detail.getTeam1nickName());
                ((UncomingFextures) holder).team2_name.setText(mHome.fixtureList.get(0).matchList.get(countFexture).team2Detail.getTeam2nickName());
                Glide.with(mContext)
                        .load(mHome.fixtureList.get(0).matchList.get(countFexture).team1Detail.getTeam1logo())
                        .into(((UncomingFextures) holder).team1_logo);
                Glide.with(mContext)
                        .load(mHome.fixtureList.get(0).matchList.get(countFexture).team2Detail.getTeam2logo())
                        .into(((UncomingFextures) holder).team2_logo);
                // If the time fails to parse, strtime stays null and string concatenation shows
                // "null PST".
                String strtime = null;
                try {
                    Date time = inputFormatTime.parse(mHome.fixtureList.get(0).matchList.get(countFexture).getMatchDatetime());

                    strtime = outputFormatTime.format(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                ((UncomingFextures) holder).match_time.setText(strtime + " PST");
            }
            // The counter is left one past this row's index. The next fixture bind overwrites it
            // from its own position.
            countFexture++;
        } else if (position < (fixturesize + 5)) {
            if (!mHome.fixtureList.isEmpty()) {
                ((ViewAllFextureBtn) holder).btn_view_all_fexture.setVisibility(View.VISIBLE);
                ((ViewAllFextureBtn) holder).btn_view_all_fexture.setText("VIEW ALL FIXTURES");
            } else {
                ((ViewAllFextureBtn) holder).btn_view_all_fexture.setVisibility(View.GONE);
            }
        } else if (position >= fixturesize + 6) {
            // Each range below is checked in order, so a position reaching a later test has
            // already failed every earlier one.
            if (position < fixturesize + 6 + mHome.pointsTableList.size()) {
                // With fixturesize 3, position 9 gives pos 9 - 9 + 1 = 1, so the row shows rank 1
                // from pointsTableList.get(0).
                pos = (position - ((fixturesize + 6))) + 1;
                ((TableLeague) holder).pos_no.setText(pos + "");
                ((TableLeague) holder).nrr_no.setText(mHome.pointsTableList.get(pos - 1).getNrr());
                ((TableLeague) holder).club_name.setText(mHome.pointsTableList.get(pos - 1).getName());
                Glide.with(mContext)
                        .load(mHome.pointsTableList.get(pos - 1).getLogo())
                        .into(((TableLeague) holder).club_logo);
                ((TableLeague) holder).p_no.setText(mHome.pointsTableList.get(pos - 1).getP());
                ((TableLeague) holder).w_no.setText(mHome.pointsTableList.get(pos - 1).getW());
                ((TableLeague) holder).l_no.setText(mHome.pointsTableList.get(pos - 1).getL());
            } else if (position < fixturesize + 7 + mHome.pointsTableList.size()) {
                // The holder's constructor set "Upcoming Fixtures". This row overwrites it with
                // the results title, or hides it when there are no results.
                if (!mHome.resultList.isEmpty()) {
                    ((UpcomingText) holder).logo.setVisibility(View.VISIBLE);
                    ((UpcomingText) holder).textView.setVisibility(View.VISIBLE);
                    ((UpcomingText) holder).textView.setText("Latest Results");
                } else {
                    ((UpcomingText) holder).textView.setVisibility(View.GONE);
                    ((UpcomingText) holder).logo.setVisibility(View.GONE);
                }
            } else if (position < fixturesize + 8 + mHome.pointsTableList.size()) {
                // Uses the first result day's date, the same one the banner at position 1 formats.
                if (!mHome.resultList.isEmpty()) {
                    ((UncomingFexturesDate) holder).fextureDate.setVisibility(View.VISIBLE);
                    try {
                        date = inputFormat.parse(mHome.resultList.get(0).getMatchdate());
                        formattedDate = outputFormat.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    ((UncomingFexturesDate) holder).fextureDate.setText(formattedDate);
                } else {
                    ((UncomingFexturesDate) holder).fextureDate.setVisibility(View.GONE);
                }

            } else if (position < fixturesize + 8 + mHome.pointsTableList.size() + resultsize) {
                ((HomeLastMatchImage) holder).last_match_image.setVisibility(View.GONE);
                ((HomeLastMatchImage) holder).last_match_date__home_image.setVisibility(View.GONE);
                ((HomeLastMatchImage) holder).date_layout.setBackgroundColor(mContext.getResources().getColor(R.color.colorFullWhite));
                ((HomeLastMatchImage) holder).last_match_date__home_image.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                ((HomeLastMatchImage) holder).match_result_layout.setBackgroundColor(mContext.getResources().getColor(R.color.colorFullWhite));
                // Offsets past the fixtures, the table and the eight fixed rows before results.
                // With fixturesize 3 and 8 table rows, position 19 gives index 0.
                countResult = position - (fixturesize + 8 + mHome.pointsTableList.size());
                if (countResult < mHome.resultList.get(0).matchResultList.size()) {

                    ((HomeLastMatchImage) holder).team1_name_home_image.setText(mHome.resultList.get(0).matchResultList.get(countResult).wonTeamDetail.getWonTeamnickName());
                    Glide.with(mContext)
                            .load(mHome.resultList.get(0).matchResultList.get(countResult).wonTeamDetail.getWonTeamlogo())
                            .into(((HomeLastMatchImage) holder).team1_logo_home_image);
                    ((HomeLastMatchImage) holder).last_match_team1_score_home_image.setText(mHome.resultList.get(0).matchResultList.get(countResult).getWonTeamScore());
                    ((HomeLastMatchImage) holder).team2_name_home_image.setText(mHome.resultList.get(0).matchResultList.get(countResult).looseTeamDetail.getNickName());
                    Glide.with(mContext)
                            .load(mHome.resultList.get(0).matchResultList.get(countResult).looseTeamDetail.getLogo())
                            .into(((HomeLastMatchImage) holder).team2_logo_home_image);
                    ((HomeLastMatchImage) holder).last_match_team2_score_home_image.setText(mHome.resultList.get(0).matchResultList.get(countResult).getLooseTeamScore());
                }
                // As with the fixture counter, this leaves the shared value one past the row, and
                // the next result bind resets it from its position.
                countResult++;
            } else {
                // Both button rows open the same FextureResultsActivity. Only their label differs.
                if (!mHome.resultList.isEmpty()) {
                    ((ViewAllFextureBtn) holder).btn_view_all_fexture.setVisibility(View.VISIBLE);
                    ((ViewAllFextureBtn) holder).btn_view_all_fexture.setText("VIEW ALL RESULTS");
                } else {
                    ((ViewAllFextureBtn) holder).btn_view_all_fexture.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * The nine fixed rows are header, banner, two titles, two date rows, two buttons and the
     * static table header. The three counts are added on top, so for 3 fixtures, 8 table rows and
     * 2 results it returns 22, covering positions 0 to 21. Each branch reads sizes from the first
     * list entry only when that list is non-empty, which keeps get(0) from running on an empty
     * list.
     */
    @Override
    public int getItemCount() {
        int sectionCount = 0;
        if (!mHome.fixtureList.isEmpty())
            if (!mHome.resultList.isEmpty()) {
                sectionCount = 9 + mHome.fixtureList.get(0).matchList.size() + mHome.pointsTableList.size() + mHome.resultList.get(0).matchResultList.size();
            } else
                sectionCount = 9 + mHome.pointsTableList.size() + mHome.fixtureList.get(0).matchList.size();
        else if (!mHome.resultList.isEmpty())
            sectionCount = 9 + mHome.pointsTableList.size() + mHome.resultList.get(0).matchResultList.size();
        else
            sectionCount = 9 + mHome.pointsTableList.size();
        return sectionCount;
    }

    /**
     * Returning the position gives every row its own view type. This is what lets the two methods
     * above decode rows from ranges.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Inner non-static holders read the adapter's font and context fields directly.
     */
    private class HomeHeader extends RecyclerView.ViewHolder {
        TextView header_txt;

        public HomeHeader(View itemView) {
            super(itemView);
            header_txt = itemView.findViewById(R.id.header_txt);
            header_txt.setTypeface(font_bold);
        }
    }

    /**
     * Serves both the top banner and every result row. Binding decides which parts are visible and
     * what colour they are.
     */
    private class HomeLastMatchImage extends RecyclerView.ViewHolder {
        TextView last_match_team1_score_home_image, last_match_team2_score_home_image, last_match_date__home_image, team2_name_home_image,
                team1_name_home_image;
        ImageView team1_logo_home_image, team2_logo_home_image;
        ImageView last_match_image;
        LinearLayout match_result_layout, date_layout;

        public HomeLastMatchImage(View itemView) {
            super(itemView);
            last_match_team1_score_home_image = itemView.findViewById(R.id.last_match_team1_score_home_image);
            last_match_team2_score_home_image = itemView.findViewById(R.id.last_match_team2_score_home_image);
            last_match_date__home_image = itemView.findViewById(R.id.last_match_date__home_image);
            team2_name_home_image = itemView.findViewById(R.id.team2_name_home_image);
            team1_name_home_image = itemView.findViewById(R.id.team1_name_home_image);
            team1_logo_home_image = itemView.findViewById(R.id.team1_logo_home_image);
            team2_logo_home_image = itemView.findViewById(R.id.team2_logo_home_image);
            last_match_image = itemView.findViewById(R.id.last_match_image);
            match_result_layout = itemView.findViewById(R.id.match_result_layout);
            // The date strip's layout id is data_layout, while the field is date_layout.
            date_layout = itemView.findViewById(R.id.data_layout);
            last_match_team1_score_home_image.setTypeface(font_regular);
            last_match_team2_score_home_image.setTypeface(font_regular);
            team2_name_home_image.setTypeface(font_bold);
            team1_name_home_image.setTypeface(font_bold);
            last_match_date__home_image.setTypeface(font_bold);
        }
    }

    /**
     * Serves both the fixtures title and the results title rows.
     */
    private class UpcomingText extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView logo;

        public UpcomingText(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txt);
            logo = itemView.findViewById(R.id.logo);
            // This default text is overwritten on every bind.
            textView.setText("Upcoming Fixtures");
            textView.setTypeface(font_bold);
        }
    }

    /**
     * Holds one fixture row: both teams' names and logos plus the kick-off time.
     */
    private class UncomingFextures extends RecyclerView.ViewHolder {
        TextView match_time, team2_name, team1_name;
        ImageView team1_logo, team2_logo;

        public UncomingFextures(View itemView) {
            super(itemView);
            match_time = itemView.findViewById(R.id.match_time);
            team2_name = itemView.findViewById(R.id.team2_name);
            team1_name = itemView.findViewById(R.id.team1_name);
            team1_logo = itemView.findViewById(R.id.team1_logo);
            team2_logo = itemView.findViewById(R.id.team2_logo);
            match_time.setTypeface(font_regular);
            team2_name.setTypeface(font_bold);
            team1_name.setTypeface(font_bold);
        }
    }


    /**
     * Serves both the fixtures and results buttons. The default label set here is replaced on
     * bind.
     */
    private class ViewAllFextureBtn extends RecyclerView.ViewHolder {
        Button btn_view_all_fexture;

        public ViewAllFextureBtn(View itemView) {
            super(itemView);
            btn_view_all_fexture = itemView.findViewById(R.id.btn_view_all_fexture);
            btn_view_all_fexture.setTypeface(font_bold);
            btn_view_all_fexture.setText("View All fixtures");
            // Starting an activity from mContext requires the context passed to the constructor to
            // be able to launch activities.
            btn_view_all_fexture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, FextureResultsActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Shows the formatted day above either the fixture block or the result block.
     */
    private class UncomingFexturesDate extends RecyclerView.ViewHolder {
        TextView fextureDate;

        public UncomingFexturesDate(View itemView) {
            super(itemView);
            fextureDate = itemView.findViewById(R.id.upcoming_match_date);
            fextureDate.setTypeface(font_bold);
        }
    }

    /**
     * Column headings for the points table. They are only given fonts here and bind writes no text
     * to them.
     */
    private class TableLeagueStatic extends RecyclerView.ViewHolder {
        TextView txt_table, txt_pos, txt_club, txt_nrr, txt_l, txt_w, txt_p;

        public TableLeagueStatic(View itemView) {
            super(itemView);
            txt_table = itemView.findViewById(R.id.txt_table);
            txt_pos = itemView.findViewById(R.id.txt_pos);
            txt_club = itemView.findViewById(R.id.txt_club);
            txt_nrr = itemView.findViewById(R.id.txt_nrr);
            txt_l = itemView.findViewById(R.id.txt_l);
            txt_w = itemView.findViewById(R.id.txt_w);
            txt_p = itemView.findViewById(R.id.txt_p);
            txt_table.setTypeface(font_bold);
            txt_club.setTypeface(font_regular);
            txt_pos.setTypeface(font_regular);
            txt_nrr.setTypeface(font_regular);
            txt_l.setTypeface(font_regular);
            txt_w.setTypeface(font_regular);
            txt_p.setTypeface(font_regular);
        }
    }

    /**
     * One points table row: rank, club logo and name, then NRR, played, won and lost values, all
     * set as strings from the table entry.
     */
    private class TableLeague extends RecyclerView.ViewHolder {
        TextView nrr_no, pos_no, club_name, l_no, w_no, p_no;
        ImageView club_logo;

        public TableLeague(View itemView) {
            super(itemView);
            nrr_no = itemView.findViewById(R.id.nrr_no);
            pos_no = itemView.findViewById(R.id.pos_no);
            club_name = itemView.findViewById(R.id.club_name);
            l_no = itemView.findViewById(R.id.l_no);
            w_no = itemView.findViewById(R.id.w_no);
            p_no = itemView.findViewById(R.id.p_no);
            club_logo = itemView.findViewById(R.id.club_logo);
            nrr_no.setTypeface(font_regular);
            pos_no.setTypeface(font_regular);
            club_name.setTypeface(font_regular);
            l_no.setTypeface(font_regular);
            w_no.setTypeface(font_regular);
            p_no.setTypeface(font_regular);
        }
    }
}
