/*
 * Filter for the leader board adapter: on each query it scans a private copy of all rows and keeps
 * those whose user or team name contains the text, ignoring case. It then swaps the adapter's list
 * for the matches and refreshes it.
 */
package com.selvorix.psl.halftech.fragment;

import android.widget.Filter;

import com.selvorix.psl.halftech.adapter.LeaderBoardAdapter;
import com.selvorix.psl.halftech.model.LeaderBoard;

import java.util.ArrayList;

/**
 * Leader board search: keeps the rows whose user or team name holds the typed text.
 */
public class CustomFilter extends Filter {

    LeaderBoardAdapter adapter;
    ArrayList<LeaderBoard.LeaderBoardModel> filterList;

    public CustomFilter(ArrayList<LeaderBoard.LeaderBoardModel> filterList, LeaderBoardAdapter adapter) {
        // The adapter shows this same list object, so keep a copy of every row to filter from.
        this.filterList = new ArrayList<>(filterList);
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null or empty query keeps every row, which restores the full board.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        ArrayList<LeaderBoard.LeaderBoardModel> filtered = new ArrayList<>();
        for (LeaderBoard.LeaderBoardModel row : filterList) {
            if (text.isEmpty() || contains(row.getUsername(), text) || contains(row.getUserTeam(), text)) {
                filtered.add(row);
            }
        }
        FilterResults results = new FilterResults();
        results.values = filtered;
        results.count = filtered.size();
        return results;
    }

    private static boolean contains(String value, String text) {
        // A null name never matches, so a row missing one name can still match on the other.
        return value != null && value.toLowerCase().contains(text);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The matches arrive as a new list each time, so the saved full copy is never narrowed by
        // an earlier search; Filter runs this method on the UI thread.
        adapter.leaderBoardList = (ArrayList<LeaderBoard.LeaderBoardModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
