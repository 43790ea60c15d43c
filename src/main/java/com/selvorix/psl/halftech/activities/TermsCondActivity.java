/*
 * Displays a fixed terms-of-use text in the app's custom fonts and returns to the previous screen
 * when the back row is tapped. All setup happens in onCreate: the layout is inflated, the two
 * fonts are loaded from assets, the header and body receive them, and the click listener is
 * attached. onClick then routes only the back row to the standard back handling.
 */
package com.selvorix.psl.halftech.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvorix.psl.halftech.R;

/**
 * Implements the click listener itself, so one onClick method handles the back row without an
 * anonymous listener.
 */
public class TermsCondActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Looked up once in onCreate and kept for the activity's lifetime.
     */
    LinearLayout back_layout;
    TextView txt_terms,h;
    /**
     * Regular is used for the body text and bold for the header; these are the same asset files
     * the team selection screen loads.
     */
    Typeface font_regular, font_bold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_cond);
        // Pan mode shifts the window instead of resizing it if a soft keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The layout supplies its own header and back row, so the default action bar is hidden.
        getSupportActionBar().hide();

        // Typeface.createFromAsset reads font files from the app's assets folder by path, so these
        // names must match the files there exactly.
        font_regular = Typeface.createFromAsset(getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(getAssets(), "fonts/lineto-brown-bold.ttf");

        // The ids must exist in activity_terms_cond, because the setTypeface and listener calls
        // below use these views directly.
        back_layout = findViewById(R.id.back_layout);

        txt_terms = findViewById(R.id.txt_terms);
        h = findViewById(R.id.h);

        // Fonts are applied only after both the views are found and the typefaces are loaded,
        // which is why these calls follow both steps.
        h.setTypeface(font_bold);
        txt_terms.setTypeface(font_regular);

        // The whole text is built in code by joining string literals. Headings are separated from
        // their paragraphs by "\n\n" pairs, and a single "\n" starts a new line inside a section.
        // Setting it here replaces any text the layout defines for this view.
        txt_terms.setText("In these Terms of Use, any use of the words \"you\", \"yours\" or similar expressions shall mean any user of this website whatsoever. " +
                "Terms such as \"we\", \"us, \"our\" or similar expressions shall mean the Cricket Dream Team - Cricket Fantasy League." +
                "\n\n" +
                "This mobile application, Cricket Dream Team - Cricket Fantasy League, is operated by the Northwind Apps, a subsidiary domain of Bluefield Media, " +
                "registered on 12 Sample Road, Example City, Exampleland" +
                "\n" +
                "Please read this page carefully as it sets out the terms that apply to your use of the Website and any part of its content and all materials appearing on it. " +
                "By using the Website you confirm that you accept these Terms of Use and you agree to comply with them. If you do not agree to these Terms of Use, please refrain from using the Website." +
                "\n\n" +
                "CHANGES TO THESE TERMS OF USE" +
                "\n\n" +
                "We may change these terms at any time by amending this page. Please check this page regularly to take notice of any such changes as you will be deemed to accept them through your continued use of the Website." +
                "\n\n" +
                "CHANGES TO THE WEBSITE" +
                "\n\n" +
                "We aim to update the mobile application regularly, and may change the content at any time. " +
                "If the need arises, we may suspend access to the mobile application, or close it indefinitely. " +
                "We will not be liable if for any reason the mobile application is unavailable at any time or for any period. " +
                "Any of the material on the mobile application may be out of date at any given time, and we are under no obligation to update such material." +
                "\n\n" +
                "INTELLECTUAL PROPERTY RIGHTS" +
                "\n\n" +
                "The mobile application is protected by copyright, database rights and other intellectual property and related rights (\"Rights\") which are owned by us and our suppliers. " +
                "All such Rights are reserved. Except where otherwise indicated on the mobile application:\n\n" +
                "You may download and print material from the Mobile application as is reasonable for your own private and personal use;\n" +
                "You may also forward such material from the Mobile application to other people for their private and personal use provided you credit us.\n" +
                "The Mobile application must not be used in any other way, including for commercial purposes, and you may not otherwise reproduce, re-utilise or redistribute it " +
                "(including, by way of example, creating a database (electronic or otherwise) that includes material downloaded or otherwise obtained from the Mobile application), " +
                "or frame or deep-link to it (or to any of its content) on any other Mobile application, without our prior written approval. " +
                "If you print off, copy or download any part of the Mobile application in breach of these terms, your right to use the Mobile application will cease immediately and you must return or destroy any copies of the materials you have made at our request.\n\n" +
                "The trade marks, logos and brand names shown on the Mobile application are owned by us or our suppliers, partners. " +
                "No rights are granted to use any of them without the prior written permission of the owner.\n\n" +
                "NO RELIANCE ON INFORMATION\n\n" +
                "Reasonable skill and care has been used in producing the Mobile application but it is only designed for general information purposes. " +
                "No guarantee is given by us or our suppliers that the Mobile application (including any statistics contained on the Mobile application) is accurate, complete or up-to-date. " +
                "We therefore disclaim all liability and responsibility arising from any reliance placed on the content of the Mobile application by you, or by anyone who may be informed of the Mobile application’s contents.\n\n" +
                "EXTERNAL LINKS\n\n" +
                "The Mobile application contains links to other websites and services operated by parties independent to the us. " +
                "We take reasonable precautions in selecting these however we do not endorse or take responsibility for the content or availability of these websites and cannot accept any liability for any material contained within them or for your use of them or any use of your personal data collected by their operators. " +
                "If you decide to access linked websites you do so at your own risk and we encourage you to read the privacy statements applicable to each specific website.\n\n" +
                "\n\n" +
                "LIMITATION OF LIABILITY\n\n" +
                "Except in the case of death or personal injury caused by our negligence or any wilful act, to the fullest extent permitted by law we exclude all liability to you in respect of your use of the Mobile application\n\n" +
                "CONTACT\n\n" +
                "If you have any comments or questions about the Website please contact us at info@northwind.example");

        // Without this registration onClick never runs and the back row does nothing.
        back_layout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Dispatches on view id; only back_layout is registered, so no other id reaches this
        // method.
        switch(v.getId()) {

            case R.id.back_layout:

                // Uses the activity's standard back handling, which by default finishes this
                // screen and returns to the one that opened it, the same as the system back
                // button.
                onBackPressed();

                break;
        }
    }
}
