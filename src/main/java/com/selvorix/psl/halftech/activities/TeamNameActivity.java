/*
 * Asks the user to name their own team for the favourite team chosen on the previous screen, saves
 * it, and routes onward. The team id comes from the "team_id" extra. Pressing the button sends the
 * id and entered name to SaveTeamService, and saveTeamObject handles the result by storing the
 * name in ShareMemory and opening the next screen.
 */
package com.selvorix.psl.halftech.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvorix.psl.halftech.Interfaces.SaveTeamObjectInterface;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.WebServices.SaveTeamService;
import com.kaopiz.kprogresshud.KProgressHUD;

public class TeamNameActivity extends AppCompatActivity implements View.OnClickListener, SaveTeamObjectInterface {
    Button btn_select_team;
    TextView h, h1, h2;
    Typeface font_regular, font_bold;
    LinearLayout back_layout;
    //Team name input
    EditText ed_team_name;
    /**
     * teamId stays null when the activity starts without extras; teamName is set only when the
     * button is pressed.
     */
    String teamId,teamName;
    KProgressHUD progressHUD;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_name);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getSupportActionBar().hide();
        initilization();
    }

    private void initilization() {
        // Receive data
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            teamId = bundle.getString("team_id");
        }


        // Created before the button is wired, since each save hands this instance to
        // SaveTeamService.
        progressHUD = KProgressHUD.create(TeamNameActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        font_regular = Typeface.createFromAsset(getAssets(), "fonts/Brown-Regular.otf");
        font_bold = Typeface.createFromAsset(getAssets(), "fonts/lineto-brown-bold.ttf");

        btn_select_team = (Button) findViewById(R.id.btn_select_team);
        ed_team_name = (EditText)findViewById(R.id.ed_team_name);

        h = (TextView) findViewById(R.id.h);
        h1 = (TextView) findViewById(R.id.h1);
        h2 = (TextView)findViewById(R.id.h2);
        back_layout = (LinearLayout) findViewById(R.id.back_layout);

        btn_select_team.setTypeface(font_bold);

        h.setTypeface(font_bold);


        back_layout.setOnClickListener(this);
        btn_select_team.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                onBackPressed();
                break;
            case R.id.btn_select_team:
                // Empty text shows a toast and sends nothing; a name made only of spaces is not
                // empty to TextUtils.isEmpty, so it is sent.
                teamName = ed_team_name.getText().toString();
                if (!TextUtils.isEmpty(teamName)){
                    SaveTeamService saveTeamService = new SaveTeamService(TeamNameActivity.this,TeamNameActivity.this,progressHUD);
                    saveTeamService.saveTeam(teamId ,teamName);
                }else {
                    Toast.makeText(this,"Enter Team name",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void saveTeamObject(String status) {
        progressHUD.dismiss();
        // Stores the name last entered, as read from the field when the button was pressed.
        ShareMemory.getInstance().setUserTeamName(teamName);
        // Only the exact value "False" leads to TeamSelectionActivity; "True" or any other value
        // goes to HomeActivity.
        if (   ShareMemory.getInstance().getSelectedTeam().equals("False")) {
            Intent intent = new Intent(this, TeamSelectionActivity.class);
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
    }
}
