/*
 * Lets the user pick a captain from the squad list passed in as "mylist". initilization reads the
 * list and wires the views, setMyTeamAdapter shows it, and each selection arrives in
 * getFextureResultObject, which stores it and toggles the confirm button. After a confirmation
 * dialog, the same list and the chosen captain are passed on to SelcetViceCaptainActivity.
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
import android.widget.TextView;

import com.selvorix.psl.halftech.Interfaces.FextureResultInterface;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.adapter.SelectCaptainAdapter;
import com.selvorix.psl.halftech.model.Players;

import java.util.ArrayList;

public class SelectCaptainActivity extends AppCompatActivity implements View.OnClickListener, FextureResultInterface {
    LinearLayout back_layout;
    ArrayList<Players.SuportsPlayer> myTeamList = new ArrayList<>();
    RecyclerView players_recycler_view;
    Button btn_conform_captain;
    SelectCaptainAdapter selectCaptainAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    TextView header_txt;

    /**
     * Read only once, inside initilization, while it is still false, so the header shows "Select
     * Captain" there.
     */
    boolean check = false;
    /**
     * Holds the last value from getFextureResultObject; this is what is sent as the "captain"
     * extra.
     */
    String captain = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_captain);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getSupportActionBar().hide();
        initilization();
        // Must follow initilization, which replaces myTeamList with the intent's list and looks up
        // the RecyclerView the adapter is set on.
        setMyTeamAdapter();
    }

    private void setMyTeamAdapter(){
        selectCaptainAdapter = new SelectCaptainAdapter(SelectCaptainActivity.this,myTeamList,SelectCaptainActivity.this);
        players_recycler_view.setAdapter(selectCaptainAdapter);
    }
    private void initilization(){
        myTeamList = (ArrayList)getIntent().getSerializableExtra("mylist");
        header_txt = (TextView)findViewById(R.id.header_txt);
        btn_conform_captain = (Button)findViewById(R.id.btn_conform_captain);
        // Disabled until a selection other than a single space has come in.
        btn_conform_captain.setEnabled(false);
        players_recycler_view = (RecyclerView)findViewById(R.id.captain_recycler_view);
        mLayoutManager = new LinearLayoutManager(this);
        players_recycler_view.setLayoutManager(mLayoutManager);
        back_layout = (LinearLayout)findViewById(R.id.back_layout);
        back_layout.setOnClickListener(this);
        btn_conform_captain.setOnClickListener(this);
        if (check)
            header_txt.setText("Vice Captain");
        else
            header_txt.setText("Select Captain");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_layout:
                check = true;
                onBackPressed();
                break;
            case R.id.btn_conform_captain:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Are you sure to confirm captain?");
                builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The Confirm handler reads captain at click time, so it sends
                                // whichever selection came in last.
                                Intent viceCaptainIntent = new Intent(SelectCaptainActivity.this,SelcetViceCaptainActivity.class);
                                viceCaptainIntent.putExtra("mylist", myTeamList);
                                viceCaptainIntent.putExtra("captain", captain);
                                startActivity(viceCaptainIntent);
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
        }

    }

    @Override
    public void getFextureResultObject(Object object) {
     // The object must be a String; a single space marks no selection and disables confirm, while
     // any other value enables it. For example, a value of " " after an earlier pick leaves
     // captain as " " and the button off.
     captain  = (String)object;
      if (captain.equals(" ")){
          btn_conform_captain.setEnabled(false);
      }else {
          btn_conform_captain.setEnabled(true);
      }

    }
}
