/*
 * Shows a list of sponsored prize leagues in a RecyclerView. Each row has a name, description,
 * logo, a live hours/minutes/seconds countdown to the league's time, and a join or view button
 * chosen by the item's joined flag. onBindViewHolder fills the row and then calls countDownStart,
 * which replaces the holder's CountDownTimer. The join button posts the user and league ids
 * through Volley in joinPrizeLeague. Its callbacks dismiss the caller's progress HUD, set the
 * final button state and, on success, mark the backing item joined so later binds keep the view
 * button.
 */
package com.selvorix.psl.halftech.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.Utility.VolleySingleton;
import com.selvorix.psl.halftech.WebServices.CustomRequest;
import com.selvorix.psl.halftech.activities.PrizeLeagueUsersActivity;
import com.selvorix.psl.halftech.model.Sponser;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SponserAdapter extends RecyclerView.Adapter<SponserAdapter.MyViewHolder> {
    /**
     * The constructor replaces this initial list with the caller's list, so getItemCount and
     * onBindViewHolder read the caller's data directly.
     */
    ArrayList<Sponser.SponserData> sponserData = new ArrayList<>();
    Context mContext;
    Typeface font_regular, font_bold;
    /**
     * Supplied by the caller: joinPrizeLeague shows it before queuing the request, and both
     * response callbacks dismiss it.
     */
    KProgressHUD progressHUD;
    /**
     * Holds the bound item's prize time only until it is handed to countDownStart, and is
     * overwritten on every bind.
     */
    private String eventDateTime;
    /**
     * Prize time strings must match this pattern, for example year-month-day hours:minutes:seconds
     * with a 24-hour clock, or parsing fails.
     */
    private String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";


    public SponserAdapter(Context mContext, ArrayList<Sponser.SponserData> sponserData, KProgressHUD progressHUD) {
        this.mContext = mContext;
        this.sponserData = sponserData;
        this.progressHUD = progressHUD;

        // Loaded once per adapter; MyViewHolder is an inner class and reads these fields when each
        // holder is created.
        font_regular = Typeface.createFromAsset(mContext.getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(mContext.getAssets(), "fonts/lineto-brown-bold.ttf");
    }


    @Override
    public SponserAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sponser_layout, parent, false);

        return new SponserAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SponserAdapter.MyViewHolder holder, final int position) {
        holder.sponser_name.setText(sponserData.get(position).getName());
        holder.decs.setText(sponserData.get(position).getDescription());
        holder.sponser_name.setTypeface(font_bold);
        Glide.with(mContext).load(sponserData.get(position).getSponserLogo()).into(holder.sponser_logo);

        // The countdown target comes from the item at this position, so a recycled row shows the
        // countdown for its new item.
        eventDateTime = sponserData.get(position).getPrizeTimeCounter();

        // Only the exact string "0" counts as not joined; any other value shows the view button.
        // The flag must be non-null.
        if (sponserData.get(position).getIsJoined().equals("0")) {
            holder.btn_sponser_join.setVisibility(View.VISIBLE);
            holder.btn_view_sponser_join.setVisibility(View.GONE);
        } else {
            holder.btn_view_sponser_join.setVisibility(View.VISIBLE);
            holder.btn_sponser_join.setVisibility(View.GONE);
        }


        // Clicking swaps to the view button at once, before the server answers; joinPrizeLeague's
        // callbacks swap back on refusal or error.
        holder.btn_sponser_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                joinPrizeLeague(ShareMemory.getInstance().getUserId(), sponserData.get(position).getPrizeLeagueId(),
                        holder, position);
                holder.btn_view_sponser_join.setVisibility(View.VISIBLE);
                holder.btn_sponser_join.setVisibility(View.GONE);


            }
        });
        // Passes the league id and sponsor name of the bound item to the users screen.
        holder.btn_view_sponser_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PrizeLeagueUsersActivity.class);
                intent.putExtra("league_id", sponserData.get(position).getPrizeLeagueId());
                intent.putExtra("sponser_name", sponserData.get(position).getName());
                mContext.startActivity(intent);
            }
        });
        // Runs after both listeners are set, so for a league whose time has passed, countDownStart
        // can replace the join listener set above.
        countDownStart(holder, position, eventDateTime);

    }

    /**
     * Counts down from now to eventDateTime on the holder's own timer. If the time has passed, it
     * makes the join button show a finished message instead of joining.
     */
    private void countDownStart(final MyViewHolder holder, final int position, String eventDateTime) {

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);

            {
                // set from and to time

                Date current_date = new Date();

                // A string that does not match DATE_FORMAT throws ParseException and skips
                // everything below. It is parsed in the device's default time zone.
                Date event_date = dateFormat.parse(eventDateTime);

                // A recycled holder may still own a timer from its previous item; cancelling it
                // stops two timers writing to the same text views.
                if (holder.cdt != null) {
                    holder.cdt.cancel();
                }
                // An event time equal to now still gets a timer, with a zero duration.
                if (!current_date.after(event_date)) {
                    long diff = event_date.getTime() - current_date.getTime();

                    // Ticks once per second until diff milliseconds have passed.
                    holder.cdt = new CountDownTimer(diff, 1000) {


                        public void onTick(long millisUntilFinished) {
                            // Days are folded into the hour count. For example, 90,061,000 ms
                            // gives Days 1, hours 25 % 24 = 1, so finalHours 25; minutes 1501 % 60
                            // = 1; seconds 90061 % 60 = 1. The display is 25:01:01.
                            int Days = (int) (millisUntilFinished / (1000 * 60 * 60 * 24));
                            int daysHour = Days * 24;
                            int seconds = (int) (millisUntilFinished / 1000) % 60;
                            int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                            int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                            int finalHours = daysHour + hours;

                            // %02d pads to two digits but does not cap, so 100 or more hours shows
                            // three digits.
                            holder.time_counter_hour.setText(String.format("%02d", finalHours));
                            holder.time_counter_min.setText(String.format("%02d", minutes));
                            holder.time_counter_sec.setText(String.format("%02d", seconds));
                        }

                        // Nothing is reset on finish; the fields keep the last values written by
                        // onTick.
                        public void onFinish() {
                        }

                    };
                    holder.cdt.start();


                } else {
                    // Only the join button changes; the view button and its listener stay as set
                    // in onBindViewHolder.
                    holder.btn_sponser_join.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(mContext, "This League has finish", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }


        } catch (ParseException e) {
            // A parse failure only prints the stack trace, and no new timer is created for this
            // row.
            e.printStackTrace();
        }

    }

    /**
     * Sends the join request for one league and updates the given holder's buttons from the
     * result. position must still index the same item in sponserData when the response arrives.
     */
    private void joinPrizeLeague(String user_id, String league_id, final MyViewHolder holder, final int position) {
        progressHUD.show();
        String url = "https://fantasy-api.example/index.php/Book/joinPrizeLeague";
        // Sent as the POST body parameters of CustomRequest.
        Map<String, String> params = new HashMap<>();


        params.put("user_id", user_id);
        params.put("league_id", league_id);

        CustomRequest customRequest = new CustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {
                    JSONObject jsonObject;

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            progressHUD.dismiss();
                            // Expects a "Response" object holding "statuss" and "message". A
                            // missing key throws JSONException, which is handled below as a
                            // failure.
                            jsonObject = response.getJSONObject("Response");
                            String status = jsonObject.getString("statuss");
                            String message = jsonObject.getString("message");
                            // Only the exact string "True" is treated as success.
                            if (status.equals("True")) {
                                holder.btn_view_sponser_join.setVisibility(View.VISIBLE);
                                holder.btn_sponser_join.setVisibility(View.GONE);
                                // Updating the backing item makes a later rebind take the joined
                                // branch in onBindViewHolder.
                                sponserData.get(position).setIsJoined("1");
                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

                            } else {
                                // A refusal restores the join button, and the server's message is
                                // shown.
                                holder.btn_view_sponser_join.setVisibility(View.GONE);
                                holder.btn_sponser_join.setVisibility(View.VISIBLE);
                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed response is treated like a network failure: the join
                            // button is restored.
                            holder.btn_view_sponser_join.setVisibility(View.GONE);
                            holder.btn_sponser_join.setVisibility(View.VISIBLE);
                            Toast.makeText(mContext, "Internet Problem", 2 * 1000).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every error type takes the same path: dismiss the HUD, restore the join button
                // and show the same text.
                progressHUD.dismiss();
                holder.btn_view_sponser_join.setVisibility(View.GONE);
                holder.btn_sponser_join.setVisibility(View.VISIBLE);
                if (error instanceof TimeoutError) {
                    Toast.makeText(mContext, "Internet Problem", 2 * 1000).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(mContext, "Internet Problem", 2 * 1000).show();
                } else {
                    Toast.makeText(mContext, "Internet Problem", 2 * 1000).show();
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The three header values are read from the ShareMemory singleton when Volley
                // builds the request, so they reflect the latest stored session.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Client-Service", ShareMemory.getInstance().getClientService());
                headers.put("Auth-key", ShareMemory.getInstance().getKey());
                headers.put("Auty", ShareMemory.getInstance().getToken());
                return headers;
            }
        };

        // Caching is turned off so a stored response is not reused for this state-changing POST.
        customRequest.setShouldCache(false);
        VolleySingleton.getmInstance(mContext).addToRequestQueue(customRequest);
    }


    @Override
    public int getItemCount() {
        // The row count follows the shared list; the adapter does not notify on its own changes.
        return sponserData.size();
    }

    /**
     * Not static, so the constructor can read the adapter's fonts. It also carries its own
     * CountDownTimer so countDownStart can cancel it when the holder is reused.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView time_counter_hour, time_counter_min, time_counter_sec;
        TextView decs;
        Button btn_sponser_join;
        TextView sponser_name;
        Button btn_view_sponser_join;
        ImageView sponser_logo;
        /**
         * Null until the first bind with a future event time, which is why countDownStart checks
         * it before cancelling.
         */
        CountDownTimer cdt;

        public MyViewHolder(View itemView) {
            super(itemView);
            time_counter_hour = (TextView) itemView.findViewById(R.id.time_counter_hour);
            time_counter_min = (TextView) itemView.findViewById(R.id.time_counter_min);
            time_counter_sec = (TextView) itemView.findViewById(R.id.time_counter_sec);
            decs = (TextView) itemView.findViewById(R.id.decs);
            btn_sponser_join = (Button) itemView.findViewById(R.id.btn_sponser_join);
            sponser_name = (TextView) itemView.findViewById(R.id.sponser_name);
            btn_view_sponser_join = (Button) itemView.findViewById(R.id.btn_view_sponser_join);
            sponser_logo = (ImageView) itemView.findViewById(R.id.sponser_logo);

            // Fonts are applied once per holder here; onBindViewHolder sets the name's bold face
            // again on each bind.
            decs.setTypeface(font_regular);
            btn_sponser_join.setTypeface(font_bold);
            btn_view_sponser_join.setTypeface(font_bold);
            sponser_name.setTypeface(font_bold);
            time_counter_hour.setTypeface(font_regular);
            time_counter_min.setTypeface(font_regular);
            time_counter_sec.setTypeface(font_regular);

        }
    }
}
