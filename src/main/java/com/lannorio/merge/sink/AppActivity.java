/*
 * Launch screen that waits for App's advertising-id fetch before opening the next screen: onCreate
 * either launches at once or schedules a runnable that polls App.isfetchedIDFA every 200 ms. After
 * 10 unsuccessful polls, about two seconds, it launches anyway.
 */
package com.lannorio.merge.sink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.billing.PurchaseUtil;
import strings.StringDecoder;

public class AppActivity extends Activity {

    private final Handler handler = new Handler();
    /**
     * Counts polls that found the flag unset; on reaching 10 the runnable launches instead of
     * rescheduling itself.
     */
    private int retryCount = 0;
    private Runnable runnable= new Runnable() {
        @Override
        public void run() {
            //if the advertising id is not fetched after 10 tries, just proceed
            if(!App.isfetchedIDFA){
                retryCount++;
                if(retryCount>=10){
                    launchNextActivity();
                    return;
                }
                handler.postDelayed(runnable, 200);
            }
            else {
                launchNextActivity();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PurchaseUtil.isTestPackage(this);

        if (App.isfetchedIDFA) {
            launchNextActivity();
        } else {
            handler.postDelayed(runnable, 200);
        }
    }

    // a user who leaves before the advertising id arrives is not taken to the next screen
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void launchNextActivity(){
        // The target depends on AppConfig.isAlternateMode: an intent with a decoded action limited
        // to this package, or UnityPlayerActivity otherwise; finish then removes this screen from
        // the back stack.
        startActivity(
                AppConfig.isAlternateMode()
                        ? new Intent(StringDecoder.decode(new byte[]{}, "")).setPackage(getPackageName())
                        : new Intent(this, UnityPlayerActivity.class)
        );
        finish();
    }
}
