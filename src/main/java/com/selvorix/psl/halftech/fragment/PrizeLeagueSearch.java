/*
 * Search filter for prize league members: it matches each query, ignoring case, against the user
 * and team names in a copy of all members taken at construction. It then hands the matching rows
 * to the adapter and asks it to redraw.
 */
package com.selvorix.psl.halftech.fragment;

import android.widget.Filter;

import com.selvorix.psl.halftech.adapter.PrizeLeagueUserAdapter;
import com.selvorix.psl.halftech.model.PrizeLeagueUser;

import java.util.ArrayList;

/**
 * Prize league member search: keeps the rows whose user or team name holds the typed text.
 */
public class PrizeLeagueSearch extends Filter {

    PrizeLeagueUserAdapter adapter;
    ArrayList<PrizeLeagueUser.PrizeLeagueMembers> filterList;

    public PrizeLeagueSearch(ArrayList<PrizeLeagueUser.PrizeLeagueMembers> filterList, PrizeLeagueUserAdapter adapter) {
        // The adapter shows this same list object, so keep a copy of every row to filter from.
        this.filterList = new ArrayList<>(filterList);
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null constraint is treated as empty, and empty text lets every member through.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        ArrayList<PrizeLeagueUser.PrizeLeagueMembers> filtered = new ArrayList<>();
        for (PrizeLeagueUser.PrizeLeagueMembers row : filterList) {
            if (text.isEmpty() || contains(row.getUsername(), text) || contains(row.getUser_team(), text)) {
                filtered.add(row);
            }
        }
        FilterResults results = new FilterResults();
        results.values = filtered;
        results.count = filtered.size();
        return results;
    }

    private static boolean contains(String value, String text) {
        // A null name field is skipped for that field instead of throwing.
        return value != null && value.toLowerCase().contains(text);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The adapter's list is replaced with the new result list, so the saved copy stays whole
        // for the next query.
        adapter.prizeleagueMembers = (ArrayList<PrizeLeagueUser.PrizeLeagueMembers>) results.values;
        adapter.notifyDataSetChanged();
    }
}
