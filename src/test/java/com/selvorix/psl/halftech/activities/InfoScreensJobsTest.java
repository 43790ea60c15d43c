/*
 * Robolectric tests that open the app's information screens against the backend TestHost prepares,
 * then check what those screens show. The help, FAQ and partner screens load their data
 * asynchronously. Each of those tests asks the backend for the same endpoint itself, builds the
 * expected texts from the reply, and polls with TestHost.waitFor until the list holds the expected
 * number of rows before comparing. The about, terms and privacy screens are checked for fixed
 * text, for the intents their links start and for going back. The last test stores two values
 * through SQLiteDatabaseHelperClass and reads them back in insertion order.
 */
package com.selvorix.psl.halftech.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.TestHost;
import com.selvorix.psl.halftech.Utility.SQLiteDatabaseHelperClass;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics mode gives decoded bitmaps real pixel values, which the partner logo test reads
 * with getPixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InfoScreensJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each screen below talks to the backend that TestHost sets up.
        TestHost.backend();
    }

    /**
     * The view with the given id wraps the row container as its first child; returning that child
     * lets callers count rows and read their texts. A missing id or a non-ViewGroup view fails
     * with an exception rather than returning null.
     */
    private static ViewGroup rows(Activity a, int id) {
        return (ViewGroup) ((ViewGroup) a.findViewById(id)).getChildAt(0);
    }

    @Test
    public void helpAndRulesComeFromTheServer() throws Exception {
        HelpActivity a = Robolectric.buildActivity(HelpActivity.class).setup().get();
        JSONObject r = TestHost.post("Book/getHelpPage");
        JSONArray rules = r.getJSONArray("Rules");
        // The expected order is the HELP heading, the help text, the RULES heading, then each rule
        // followed by its point. With 2 rules that gives 7 texts in 5 rows, because each rule and
        // its point share one row.
        List<String> want = new ArrayList<>(List.of("HELP", r.getString("HelpText"), "RULES"));
        for (int i = 0; i < rules.length(); i++) {
            want.add(rules.getJSONObject(i).getString("rule"));
            want.add(rules.getJSONObject(i).getString("point"));
        }
        // The screen fills its list after a server reply, so comparing at once would see too few
        // rows; waiting for rules.length() + 3 rows covers the three header rows.
        assertTrue(TestHost.waitFor(() -> rows(a, R.id.rule_recycler_view).getChildCount() == rules.length() + 3));
        assertEquals(want, TestHost.texts(rows(a, R.id.rule_recycler_view)));
        // Once the rows are shown, the loading indicator must have been dismissed.
        assertFalse(a.progressHUD.isShowing());
    }

    @Test
    public void faqsComeFromTheServer() throws Exception {
        FAQSActivity a = Robolectric.buildActivity(FAQSActivity.class).setup().get();
        // The reply is read here so the expected texts follow whatever the backend serves, not
        // fixed strings.
        JSONArray faqs = TestHost.post("Book/getFaqs").getJSONArray("Faqs");
        List<String> want = new ArrayList<>();
        for (int i = 0; i < faqs.length(); i++) {
            want.add(faqs.getJSONObject(i).getString("question"));
            want.add(faqs.getJSONObject(i).getString("answer"));
        }
        // There is one row per FAQ, and each row yields its question, then its answer.
        assertTrue(TestHost.waitFor(() -> rows(a, R.id.faq_RV).getChildCount() == faqs.length()));
        assertEquals(want, TestHost.texts(rows(a, R.id.faq_RV)));
    }

    @Test
    public void partnersShowTheirLogosTwoARow() throws Exception {
        PartersActivity a = Robolectric.buildActivity(PartersActivity.class).setup().get();
        assertEquals("Partners", a.h.getText().toString());
        JSONArray logos = TestHost.post("Book/getPartner").getJSONArray("Partner");
        // Two rows of two logos each, four in all. The loop maps index i to row i / 2 and column i
        // % 2, so i = 3 is row 1, column 1.
        assertTrue(TestHost.waitFor(() -> rows(a, R.id.faq_RV).getChildCount() == 2));
        for (int i = 0; i < 4; i++) {
            ImageView logo = (ImageView) ((ViewGroup) rows(a, R.id.faq_RV).getChildAt(i / 2)).getChildAt(i % 2);
            // Glide sets its bitmap drawable only once the image is decoded; before that the view
            // can hold nothing or another drawable.
            assertTrue(TestHost.waitFor(() -> logo.getDrawable() instanceof GlideBitmapDrawable));
            // the stand-in server paints each image in a colour taken from its path; Glide keeps it as RGB 565
            int colour = new URL(logos.getJSONObject(i).getString("logo")).getPath().hashCode() & 0xF8FCF8;
            // Masking both sides drops the alpha byte and the low bits that RGB 565 cannot keep,
            // so the expected colour and the pixel match after conversion.
            assertEquals(colour, ((GlideBitmapDrawable) logo.getDrawable()).getBitmap().getPixel(0, 0) & 0xF8FCF8);
        }
    }

    @Test
    public void aboutUsLinksToTheStudioPageAndMail() {
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertTrue(a.txt_about_us.getText().toString().startsWith("PSL - Cricket Fantasy League is an app"));
        assertEquals("You can email us with your queries at\ninfo@studio-site.example", a.email_txt1.getText().toString());

        // The started intent is replayed into HalfTechActivity, which is then checked for the URL
        // its WebView loaded and for JavaScript being enabled.
        a.email_txt.performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        HalfTechActivity h = Robolectric.buildActivity(HalfTechActivity.class, web).setup().get();
        assertEquals("http://www.studio.example/", shadowOf(h.web_view).getLastLoadedUrl());
        assertTrue(h.web_view.getSettings().getJavaScriptEnabled());

        // The second link leaves the app with an ACTION_VIEW intent that carries a mailto address.
        a.email.performClick();
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:contact@studio-site.example", mail.getDataString());
    }

    @Test
    public void termsAndPrivacyShowTheirTextsAndGoBack() {
        TermsCondActivity t = Robolectric.buildActivity(TermsCondActivity.class).setup().get();
        assertEquals("Terms & Conditions", t.h.getText().toString());
        assertTrue(t.txt_terms.getText().toString().startsWith("In these Terms of Use"));
        // Going back must finish the screen instead of starting another one.
        t.back_layout.performClick();
        assertTrue(t.isFinishing());

        PrivacyPolicyActivity p = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertEquals("Privacy Policy", p.h.getText().toString());
        assertTrue(p.txt_terms.getText().toString().startsWith("This application is operated by"));
        p.back_layout.performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void fragmentMoveOpensWithItsLayout() {
        FragmentMoveActivity a = Robolectric.buildActivity(FragmentMoveActivity.class).setup().get();
        ViewGroup content = a.findViewById(android.R.id.content);
        // This only checks that the inflated layout's root, the first child of the content view,
        // is a FrameLayout.
        assertEquals(FrameLayout.class, content.getChildAt(0).getClass());
    }

    @Test
    public void sponsorPositionsAreStoredAndReadBack() {
        Activity a = Robolectric.buildActivity(FragmentMoveActivity.class).setup().get();
        SQLiteDatabaseHelperClass db = new SQLiteDatabaseHelperClass(a);
        assertTrue(db.addData("3"));
        assertTrue(db.addData("0"));
        // A second helper instance does the reading, which shows the rows were stored rather than
        // held in the first object. The count of 2 relies on each test starting with an empty
        // database. try-with-resources closes the cursor.
        try (Cursor c = new SQLiteDatabaseHelperClass(a).getData()) {
            assertEquals(2, c.getCount());
            int col = c.getColumnIndexOrThrow(SQLiteDatabaseHelperClass.COL_1);
            c.moveToFirst();
            assertEquals("3", c.getString(col));
            c.moveToNext();
            assertEquals("0", c.getString(col));
        }
    }
}
