/*
 * Search filter behind the league member list: each query is matched, ignoring case, against the
 * user and team names in a saved copy of all members. The matches replace the adapter's list
 * before it redraws.
 */
package com.selvorix.psl.halftech.fragment;

import android.widget.Filter;

import com.selvorix.psl.halftech.adapter.LeagueUserAdapter;
import com.selvorix.psl.halftech.model.LeagueUsers;

import java.util.ArrayList;

/**
 * League member search: keeps the rows whose user or team name holds the typed text.
 */
public class CustomFilterSearch extends Filter {

    LeagueUserAdapter adapter;
    ArrayList<LeagueUsers.LeagueMembers> filterList;

    public CustomFilterSearch(ArrayList<LeagueUsers.LeagueMembers> filterList, LeagueUserAdapter adapter) {
        // The adapter shows this same list object, so keep a copy of every row to filter from.
        this.filterList = new ArrayList<>(filterList);
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Lower-casing both sides makes "ALI" match a username "ali", and null or empty text
        // matches all members.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        ArrayList<LeagueUsers.LeagueMembers> filtered = new ArrayList<>();
        // Filter runs this loop off the UI thread, so it reads only the private copy and not the
        // adapter's live list.
        for (LeagueUsers.LeagueMembers row : filterList) {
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
        return value != null && value.toLowerCase().contains(text);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // This runs back on the UI thread, where changing the adapter is allowed.
        adapter.leagueMembers = (ArrayList<LeagueUsers.LeagueMembers>) results.values;
        adapter.notifyDataSetChanged();
    }
}
