package kr.co.zalbenix.dnflegend;

import android.app.Activity;
import android.widget.Toast;

/**
 * The first back press only warns; a second one within two seconds closes the activity.
 */
public class BackPressCloseSystem {

    private long backKeyPressedTime = 0;
    private final Activity activity;

    public BackPressCloseSystem(Activity activity) {
        this.activity = activity;
    }

    public void onBackPressed() {
        // backKeyPressedTime starts at 0, so the first press always warns. Only a warning resets
        // the time, so a press at exactly +2000 ms closes.
        if (System.currentTimeMillis() > backKeyPressedTime + 2000) {
            backKeyPressedTime = System.currentTimeMillis();
            Toast.makeText(activity, "뒤로 버튼을 한 번 더 누르시면 종료됩니다.",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        activity.finish();
    }
}
