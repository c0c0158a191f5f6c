/*
 * Shows the splash layout, then queues a task that finishes the activity two seconds after
 * creation; no other code here closes it.
 */
package kr.co.zalbenix.dnflegend;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

/**
 * Shown over MainActivity while it starts; closes itself after two seconds.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // A no-argument Handler binds to the creating thread's looper, so finish() runs on the UI
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }
}
