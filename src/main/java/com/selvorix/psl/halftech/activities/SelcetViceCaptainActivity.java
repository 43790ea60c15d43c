/*
 * Lets the user choose a vice-captain from the squad and captain sent by SelectCaptainActivity,
 * then confirm, which either updates or saves the team and opens HomeActivity. onCreate runs
 * initilization, which reads the squad list and captain from the intent and shows a prompt dialog,
 * then setViceCaptainAdapter, then getPlayerIdsArray. This order matters because the last two read
 * myTeamList, which initilization replaces. The chosen vice-captain comes in through
 * getFextureResultObject, which gates the confirm button, and confirming asks once more before
 * confromvicecaptain sends the data.
 */
package com.selvorix.psl.halftech.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selvorix.psl.halftech.Interfaces.FextureResultInterface;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.WebServices.SaveSelectedTeamService;
import com.selvorix.psl.halftech.WebServices.UpdatedSelectedTeamService;
import com.selvorix.psl.halftech.adapter.SelectViceCaptainAdapter;
import com.selvorix.psl.halftech.model.Players;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

public class SelcetViceCaptainActivity extends AppCompatActivity implements View.OnClickListener,FextureResultInterface {
    LinearLayout back_layout;
    RecyclerView vice_recycler_view;
    Button btn_conform_vice;
    /**
     * Starts empty but is replaced by the intent's "mylist" extra in initilization.
     */
    ArrayList<Players.SuportsPlayer> myTeamList = new ArrayList<>();
    SelectViceCaptainAdapter selectViceCaptainAdapter;
    /**
     * captain holds null until initilization copies the "captain" extra; viceCaptain keeps its
     * initial value until the first selection callback.
     */
    String captain, viceCaptain = "";
    /**
     * Parallel lists: entry i of each comes from the same player in myTeamList, filled by
     * getPlayerIdsArray.
     */
    ArrayList<String> catagryIdArray = new ArrayList<>();
    ArrayList<String> playerIdArray = new ArrayList<>();

    RecyclerView.LayoutManager mLayoutManager;
    // Progress Bar
    KProgressHUD progressHUD;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selcet_vice_captain);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getSupportActionBar().hide();
        initilization();
        setViceCaptainAdapter();
        getPlayerIdsArray();
    }

    private void getPlayerIdsArray(){
        // For a squad of two players A and B, playerIdArray ends as [A's id, B's id] and
        // catagryIdArray as [A's category, B's category].
        for (int i = 0; i < myTeamList.size(); i++) {
            playerIdArray.add(myTeamList.get(i).getPlayerId());
            catagryIdArray.add(myTeamList.get(i).getCategoryId());
        }
    }

    private void setViceCaptainAdapter(){
        selectViceCaptainAdapter = new SelectViceCaptainAdapter(SelcetViceCaptainActivity.this,myTeamList,SelcetViceCaptainActivity.this,captain);
        vice_recycler_view.setAdapter(selectViceCaptainAdapter);
    }
    private void initilization(){
        progressHUD = KProgressHUD.create(SelcetViceCaptainActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        myTeamList = (ArrayList) getIntent().getSerializableExtra("mylist");
        captain = getIntent().getStringExtra("captain");
        back_layout = (LinearLayout)findViewById(R.id.back_layout);
        vice_recycler_view = (RecyclerView)findViewById(R.id.vice_recycler_view);
        mLayoutManager = new LinearLayoutManager(this);
        vice_recycler_view.setLayoutManager(mLayoutManager);
        btn_conform_vice = (Button) findViewById(R.id.btn_conform_vice);
        // Stays disabled until getFextureResultObject receives a value other than a single space.
        btn_conform_vice.setEnabled(false);
        btn_conform_vice.setOnClickListener(this);
        back_layout.setOnClickListener(this);
        // Shown on every launch as a one-button prompt; OK only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Select vice captain");
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog d = builder.create();
        d.show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_layout:
                onBackPressed();
                break;
            case R.id.btn_conform_vice:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Are you sure to confirm vice captain?");
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                        .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                confromvicecaptain();
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
        }

    }

    /**
     * The "True" flag chooses between updating an existing team and saving a new one; the save
     * sets it once the back end has stored the team, so a later confirm goes the update path.
     */
    private void confromvicecaptain() {
        // Only the exact string "True" takes the update path, which sends the two id lists; any
        // other value saves the full player list instead.
        if (ShareMemory.getInstance().getSelectedTeam().equals("True")){
            UpdatedSelectedTeamService updatedSelectedTeamService = new UpdatedSelectedTeamService(SelcetViceCaptainActivity.this,SelcetViceCaptainActivity.this,progressHUD);
            updatedSelectedTeamService.updateTeamData(catagryIdArray,playerIdArray,captain,viceCaptain);
        }else {
            SaveSelectedTeamService sendMyTeamService = new SaveSelectedTeamService(SelcetViceCaptainActivity.this,SelcetViceCaptainActivity.this,myTeamList, progressHUD);
            sendMyTeamService.sendTeamData(captain,viceCaptain);
        }
        // HomeActivity is started in this same call, straight after the service method returns,
        // not from a result callback.
        Intent homeIntent = new Intent(this,HomeActivity.class);
        homeIntent.putExtra("positionCheck","1");
        startActivity(homeIntent);
    }

    @Override
    public void getFextureResultObject(Object object) {
        // Expects a String; a single space means no vice-captain is chosen and disables confirm,
        // while any other value enables it.
        viceCaptain = (String)object;
        if (viceCaptain.equals(" ")){
            btn_conform_vice.setEnabled(false);
        }else {
            btn_conform_vice.setEnabled(true);
        }
    }
}
