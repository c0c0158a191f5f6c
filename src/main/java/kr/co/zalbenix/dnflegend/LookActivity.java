/*
 * Shows a zoomable drawable whose name comes from the shared Vari.Look_img, with the screen fixed
 * to portrait. onCreate picks at random either an AdMob banner or one of two store-promotion
 * buttons and hides the view it does not use. It then loads the image and wires up a back button.
 * Both that button and the system back key finish the activity and clear the image.
 */
package kr.co.zalbenix.dnflegend;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

import uk.co.senab.photoview.PhotoViewAttacher;

public class LookActivity extends AppCompatActivity {
    ImageView imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if(isOnline()){

        }
        else{

        }



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // 안드로이드 애드몹
        AdRequest adRequest = new AdRequest.Builder().build();
        final AdView mAdView = (AdView)findViewById(R.id.adView);
        final Button introApp = (Button)findViewById(R.id.introApp);
        // One launch in three loads the banner and hides the promo button. Otherwise a fresh
        // Random chooses between the two promos, so the dnfepic promo shows with chance 2/3 × 1/3
        // = 2/9 and the dnfcard promo with 2/3 × 2/3 = 4/9.
        if(new Random().nextInt(3)==0) {
            mAdView.loadAd(adRequest);
            introApp.setVisibility(View.GONE);
        }
        else{
            if(new Random().nextInt(3)==1) {
                mAdView.setVisibility(View.GONE);
                introApp.setBackgroundResource(R.drawable.z_introapp3);
                introApp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Opens the store listing through the market scheme; a click listener is
                        // attached only in the promo branches, so in the banner branch the hidden
                        // button has none.
                        intent.setData(Uri.parse("market://details?id=kr.co.zalbenix.dnfepic"));
                        startActivity(intent);
                    }
                });
            }
            else {
                mAdView.setVisibility(View.GONE);
                introApp.setBackgroundResource(R.drawable.z_introapp2);
                introApp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=kr.co.zalbenix.dnfcard"));
                        startActivity(intent);
                    }
                });
            }
        }


        // 이미지 뷰
        imageView = (ImageView)findViewById(R.id.imageView);
        String packName = getPackageName();
        // Looks up the drawable by name at runtime instead of by a compiled R id, so Look_img has
        // to hold a drawable name from this package.
        int resID = this.getResources().getIdentifier(Vari.Look_img, "drawable", packName);
        // Adds pinch-zoom and pan handling to the image view; no reference to the attacher is
        // kept.
        new PhotoViewAttacher(imageView);
        try {
            imageView.setImageResource(resID);
        }
        catch (Exception e){

        }


        // Back 버튼
        Button back_btn = (Button)findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LookActivity.this.finish();
                // Drops the drawable after finishing so the view stops holding the image;
                // onBackPressed does the same without calling super.
                imageView.setImageDrawable(null);
            }
        });

    }


    @Override
    public void onBackPressed() {
        finish();
        imageView.setImageDrawable(null);
    }

    // 인터넷 연결확인
    private Boolean isOnline() {
        // Returns true only when an active network exists and reports itself connected; with no
        // active network it returns false.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();

        if (ni != null && ni.isConnected()) {
            return true;
        } else {
            return false;
        }
    }
}
