/*
 * Shows a set's main image and up to ten piece images, each with pinch zoom and pan. All of its
 * data comes from static DBManager fields left by ItemActivity's Set Option handler: IMG names the
 * main drawable, SetImgNum gives how many pieces there are, and SetIMGS holds their drawable
 * names. Each name is resolved to a drawable resource at runtime with getIdentifier. A random draw
 * shows either a banner ad or one of two promo buttons. Both the back button and the system back
 * key close the screen and clear every image view.
 */
package kr.co.zalbenix.dnflegend;

import android.content.Context;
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

public class ItemSetActivity extends AppCompatActivity {
    /**
     * Holds the main set image. imageView_1 to imageView_10 take the piece images, with slot k
     * showing SetIMGS[k-1].
     */
    ImageView imageView;
    ImageView imageView_1;
    ImageView imageView_2;
    ImageView imageView_3;
    ImageView imageView_4;
    ImageView imageView_5;
    ImageView imageView_6;
    ImageView imageView_7;
    ImageView imageView_8;
    ImageView imageView_9;
    ImageView imageView_10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (isOnline()) {


        } else {
        }


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_set);

        // DB 시작과 새로운 DB 객체를 만들어주자
        DBManager dbManager = new DBManager(getApplicationContext(), "DNF_LEGEND.db", null,  9);
        dbManager.getReadableDatabase();
        dbManager.close();

        // 화면이 로테이션 되지 않도록 세우기
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // One request object, used only if the banner is chosen below.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView mAdView = (AdView) findViewById(R.id.adView);
        Button introApp= (Button) findViewById(R.id.introApp);
        Random generator = new Random();

        // The else-if makes a second draw. The banner appears with chance 1/3, the first promo
        // with 2/9 (the second draw is 1), and the second promo with 4/9.
        if(generator.nextInt(3) == 0){
            mAdView.loadAd(adRequest);
            introApp.setVisibility(View.GONE);
        }else if(generator.nextInt(3) == 1){
            mAdView.setVisibility(View.GONE);
            introApp.setBackgroundResource(R.drawable.z_introapp3);
            introApp.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the store page for the promoted app through an ACTION_VIEW intent on a
                    // market: link.
                    intent.setData(Uri.parse("market://details?id=com.example.appone"));
                    startActivity(intent);
                }
            });
        }else {
            mAdView.setVisibility(View.GONE);
            introApp.setBackgroundResource(R.drawable.z_introapp2);
            introApp.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Same as the other promo, but with the second app's store link and image.
                    intent.setData(Uri.parse("market://details?id=com.example.apptwo"));
                    startActivity(intent);
                }
            });
        }

        // All eleven views are looked up and given zoom even when fewer pieces are shown. Slots
        // that are not filled below keep whatever the layout gives them.
        imageView = (ImageView)findViewById(R.id.imageView);
        imageView_1 = (ImageView)findViewById(R.id.imageView_1);
        imageView_2 = (ImageView)findViewById(R.id.imageView_2);
        imageView_3 = (ImageView)findViewById(R.id.imageView_3);
        imageView_4 = (ImageView)findViewById(R.id.imageView_4);
        imageView_5 = (ImageView)findViewById(R.id.imageView_5);
        imageView_6 = (ImageView)findViewById(R.id.imageView_6);
        imageView_7 = (ImageView)findViewById(R.id.imageView_7);
        imageView_8 = (ImageView)findViewById(R.id.imageView_8);
        imageView_9 = (ImageView)findViewById(R.id.imageView_9);
        imageView_10 = (ImageView)findViewById(R.id.imageView_10);
        // Each attacher adds pinch zoom and pan to its own view.
        PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
        PhotoViewAttacher attacher_1 = new PhotoViewAttacher(imageView_1);
        PhotoViewAttacher attacher_2 = new PhotoViewAttacher(imageView_2);
        PhotoViewAttacher attacher_3 = new PhotoViewAttacher(imageView_3);
        PhotoViewAttacher attacher_4 = new PhotoViewAttacher(imageView_4);
        PhotoViewAttacher attacher_5 = new PhotoViewAttacher(imageView_5);
        PhotoViewAttacher attacher_6 = new PhotoViewAttacher(imageView_6);
        PhotoViewAttacher attacher_7 = new PhotoViewAttacher(imageView_7);
        PhotoViewAttacher attacher_8 = new PhotoViewAttacher(imageView_8);
        PhotoViewAttacher attacher_9 = new PhotoViewAttacher(imageView_9);
        PhotoViewAttacher attacher_10 = new PhotoViewAttacher(imageView_10);
        String packName = getPackageName();
        // getIdentifier returns 0 when no drawable has this name. The try around setImageResource
        // swallows any exception for the main image.
        int resID = getResources().getIdentifier(DBManager.IMG, "drawable", packName);
        try {
            imageView.setImageResource(resID);
        }catch (Exception e){

        }
        // Only counts of 2, 3, 5, 6 and 10 fill slots. Any other count, such as 4 or 0, leaves all
        // ten slots unset. Each branch fills slots 1 to SetImgNum from SetIMGS[0] onward.
        if(DBManager.SetImgNum == 2) {
            // Two pieces: slots 1 and 2.
            resID = getResources().getIdentifier(DBManager.SetIMGS[0], "drawable", packName);
            imageView_1.setImageResource(resID);
            resID = getResources().getIdentifier(DBManager.SetIMGS[1], "drawable", packName);
            imageView_2.setImageResource(resID);
        }
        else if(DBManager.SetImgNum == 3){
            // Three pieces: slots 1 to 3.
            resID = getResources().getIdentifier(DBManager.SetIMGS[0], "drawable", packName);
            imageView_1.setImageResource(resID);
            resID = getResources().getIdentifier(DBManager.SetIMGS[1], "drawable", packName);
            imageView_2.setImageResource(resID);
            resID = getResources().getIdentifier(DBManager.SetIMGS[2], "drawable", packName);
            imageView_3.setImageResource(resID);
        }
        else if(DBManager.SetImgNum == 5){
            // Five pieces: slots 1 to 5. Slots 4 and up are otherwise used only in the larger
            // cases.
            resID = getResources().getIdentifier(DBManager.SetIMGS[0], "drawable", packName);
            imageView_1.setImageResource(resID);
            resID = getResources().getIdentifier(DBManager.SetIMGS[1], "drawable", packName);
            imageView_2.setImageResource(resID);
            resID = getResources().getIdentifier(DBManager.SetIMGS[2], "drawable", packName);
            imageView_3.setImageResource(resID);
            resID = getResources().getIdentifier(DBManager.SetIMGS[3], "drawable", packName);
            imageView_4.setImageResource(resID);
            resID = getResources().getIdentifier(DBManager.SetIMGS[4], "drawable", packName);
            imageView_5.setImageResource(resID);
        }
        else if(DBManager.SetImgNum == 6){
            // Six pieces: slots 1 to 6.
            resID = getResources().getIdentifier(DBManager.SetIMGS[0], "drawable", packName);
            imageView_1.setImageResource(resID);
            resID = getResources().getIdentifier(DBManager.SetIMGS[1], "drawable", packName);
            imageView_2.setImageResource(resID);
            resID = getResources().getIdentifier(DBManager.SetIMGS[2], "drawable", packName);
            imageView_3.setImageResource(resID);
            resID = getResources().getIdentifier(DBManager.SetIMGS[3], "drawable", packName);
            imageView_4.setImageResource(resID);
            resID = getResources().getIdentifier(DBManager.SetIMGS[4], "drawable", packName);
            imageView_5.setImageResource(resID);
            resID = getResources().getIdentifier(DBManager.SetIMGS[5], "drawable", packName);
            imageView_6.setImageResource(resID);
        }
        else if(DBManager.SetImgNum == 10){
            // Ten pieces, the most this screen has views for: every slot from 1 to 10.
            // ItemActivity narrows sets with more than 10 pieces by SETTYPE before this screen
            // opens.
            resID = getResources().getIdentifier(DBManager.SetIMGS[0], "drawable", packName);
            imageView_1.setImageResource(resID);
            resID = getResources().getIdentifier(DBManager.SetIMGS[1], "drawable", packName);
            imageView_2.setImageResource(resID);
            resID = getResources().getIdentifier(DBManager.SetIMGS[2], "drawable", packName);
            imageView_3.setImageResource(resID);
            resID = getResources().getIdentifier(DBManager.SetIMGS[3], "drawable", packName);
            imageView_4.setImageResource(resID);
            resID = getResources().getIdentifier(DBManager.SetIMGS[4], "drawable", packName);
            imageView_5.setImageResource(resID);
            resID = getResources().getIdentifier(DBManager.SetIMGS[5], "drawable", packName);
            imageView_6.setImageResource(resID);
            resID = getResources().getIdentifier(DBManager.SetIMGS[6], "drawable", packName);
            imageView_7.setImageResource(resID);
            resID = getResources().getIdentifier(DBManager.SetIMGS[7], "drawable", packName);
            imageView_8.setImageResource(resID);
            resID = getResources().getIdentifier(DBManager.SetIMGS[8], "drawable", packName);
            imageView_9.setImageResource(resID);
            resID = getResources().getIdentifier(DBManager.SetIMGS[9], "drawable", packName);
            imageView_10.setImageResource(resID);
        }

        Button back_btn = (Button)findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only asks for the close, so every view below still exists when it is
                // cleared. All eleven views are cleared whether or not they were filled.
                ItemSetActivity.this.finish();
                imageView.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
                imageView_1.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
                imageView_2.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
                imageView_3.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
                imageView_4.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
                imageView_5.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
                imageView_6.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
                imageView_7.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
                imageView_8.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
                imageView_9.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
                imageView_10.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
            }
        });
    }

    @Override
    public void onBackPressed() {

        // The same steps as the back button. super.onBackPressed is not called, so finish() alone
        // closes the screen.
        this.finish();
        imageView.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
        imageView_1.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
        imageView_2.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
        imageView_3.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
        imageView_4.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
        imageView_5.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
        imageView_6.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
        imageView_7.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
        imageView_8.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
        imageView_9.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
        imageView_10.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자

    }
    /**
     * Returns true only when an active network exists and reports that it is connected. A null
     * active network counts as offline.
     */
    private Boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

}
