/*
 * Builds a menu screen whose buttons either open an information screen, share the app's store
 * link, or sign the user out. Each view is bound in initilization, which also sets fonts and gives
 * every button this fragment as its click listener, so onClick routes all taps by view id. Signing
 * out clears the user and league values kept in ShareMemory and then opens the welcome screen in a
 * fresh task.
 */
package com.selvorix.psl.halftech.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.activities.AboutUsActivity;
import com.selvorix.psl.halftech.activities.FAQSActivity;
import com.selvorix.psl.halftech.activities.HelpActivity;
import com.selvorix.psl.halftech.activities.PartersActivity;
import com.selvorix.psl.halftech.activities.PrivacyPolicyActivity;
import com.selvorix.psl.halftech.activities.TermsCondActivity;
import com.selvorix.psl.halftech.activities.WelcomeFantasyActivity;

public class MoreFragment extends Fragment implements View.OnClickListener{

    Button btnlogout,btn_terms,btn_share_app,btnHelpRule, btnAbout, btnFAQ, btnPrivacyPolicy, btnPartners;
    TextView moreTxt, aboutTxt, otherTxt;
    Typeface font_regular, font_bold;
    ShareMemory shareMemory;

    public MoreFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_more, container, false);
        initilization(view);
        return view;
    }

    /**
     * Runs from onCreateView before the view is returned. All eight buttons are registered with
     * this fragment and set in the bold font, as are the three section headings.
     */
    private void initilization(View view) {

        // Taken from the static accessor and kept in a field so logoutUser can clear the stored
        // user data.
        shareMemory = ShareMemory.getInstance();
        font_regular = Typeface.createFromAsset(getContext().getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(getContext().getAssets(), "fonts/lineto-brown-bold.ttf");
        moreTxt = (TextView) view.findViewById(R.id.moreTxt);
        aboutTxt = (TextView) view.findViewById(R.id.aboutTxt);
        otherTxt = (TextView) view.findViewById(R.id.otherTxt);
        moreTxt.setTypeface(font_bold);
        aboutTxt.setTypeface(font_bold);
        otherTxt.setTypeface(font_bold);
        btn_share_app = (Button) view.findViewById(R.id.btn_share_app);
        btnlogout = (Button) view.findViewById(R.id.btnlogout);
        btnAbout = (Button) view.findViewById(R.id.btnAbout);
        btnFAQ = (Button) view.findViewById(R.id.btnFAQ);
        btn_terms = (Button) view.findViewById(R.id.btn_terms);
        btnHelpRule = (Button) view.findViewById(R.id.btnHelpRule);
        btnPrivacyPolicy = (Button) view.findViewById(R.id.btnPrivacyPolicy);
        btnPartners = (Button) view.findViewById(R.id.btnPartners);
        btnHelpRule.setOnClickListener(this);
        btnlogout.setOnClickListener(this);
        btnAbout.setOnClickListener(this);
        btnFAQ.setOnClickListener(this);
        btn_terms.setOnClickListener(this);
        btnPrivacyPolicy.setOnClickListener(this);
        btnPartners.setOnClickListener(this);
        btn_share_app.setOnClickListener(this);
        btnHelpRule.setTypeface(font_bold);
        btnlogout.setTypeface(font_bold);
        btnAbout.setTypeface(font_bold);
        btnFAQ.setTypeface(font_bold);
        btnPrivacyPolicy.setTypeface(font_bold);
        btnPartners.setTypeface(font_bold);
        btn_share_app.setTypeface(font_bold);
        btn_terms.setTypeface(font_bold);
    }

    @Override
    public void onClick(View v) {

        // Six buttons open a screen through an explicit Intent, while logout and share go to
        // helper methods; an id not listed matches no case and does nothing.
        switch (v.getId()) {
            case R.id.btnHelpRule:
                Intent helpIntent = new Intent(getContext(), HelpActivity.class);
                startActivity(helpIntent);
                break;
            case R.id.btnlogout:
                logoutUser();
                break;
            case R.id.btnAbout:
                Intent aboutIntent = new Intent(getContext(), AboutUsActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.btnFAQ:
                Intent faqIntent = new Intent(getContext(), FAQSActivity.class);
                startActivity(faqIntent);
                break;
            case R.id.btn_terms:
                Intent termsIntent = new Intent(getContext(), TermsCondActivity.class);
                startActivity(termsIntent);
                break;
            case R.id.btnPrivacyPolicy:
                Intent privacyPolicyIntent = new Intent(getContext(), PrivacyPolicyActivity.class);
                startActivity(privacyPolicyIntent);
                break;
            case R.id.btnPartners:
                Intent partnersIntent = new Intent(getContext(), PartersActivity.class);
                startActivity(partnersIntent);
                break;

            case R.id.btn_share_app:
                shareAppUrl();
                break;
        }
    }

    private void shareAppUrl() {

        // ACTION_SEND with type text/plain lets any app that accepts plain text receive the
        // subject and link.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // When the task is reset, the share target started from here is cleared from this app's
        // task instead of reappearing on relaunch.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        share.putExtra(Intent.EXTRA_SUBJECT, "PSL-Cricket Fantasy League");
        // The shared text ends with a space after the store link.
        share.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=com.selvorix.psl.halftech ");

        // Wrapping in a chooser shows the app picker on every share rather than reusing a default
        // app.
        startActivity(Intent.createChooser(share, "Share App link!"));
    }

    /**
     * Overwrites all eight user and league values in ShareMemory, password, email, name, id,
     * selected team, league pin, league and score, with empty strings before leaving.
     */
    private void logoutUser() {

        shareMemory.setUserPassword("");
        shareMemory.setUserEmail("");
        shareMemory.setUserName("");
        shareMemory.setUserId("");
        shareMemory.setSelectedTeam("");
        shareMemory.setLeaugePin("");
        shareMemory.setLeague("");
        shareMemory.setUserScore("");

        //User is logged out...
        Intent homeIntent = new Intent(getContext(), WelcomeFantasyActivity.class);
        // Opens the welcome screen in a cleared task, so back does not return to the signed-in
        // screens.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
    }
}
