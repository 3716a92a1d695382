/*
 * Opening screen: onCreate goes fullscreen, inflates activity_main, starts the Mobile Ads SDK and
 * loads a banner into adView. The load button opens Cut_editor with an explicit intent, and the
 * back key closes this screen.
 */
package com.bravotix.image_shape_cut;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // The completion callback does nothing, and the banner request below is sent without
        // waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * This activity is not finished, so it stays underneath Cut_editor and returns when the editor
     * closes.
     */
    private void enter_edit_action()
    {
        Intent intent = new Intent(this,Cut_editor.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only load_btn is handled; any other id does nothing.
        switch (v.getId())
        {
            case R.id.load_btn:
                enter_edit_action();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on the first back event (repeat count 0), then still passes the event to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount()==0)) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
