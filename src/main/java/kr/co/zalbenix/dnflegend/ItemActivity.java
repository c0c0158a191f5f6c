/*
 * Shows one item's image with pinch zoom, and lets the user mark the item as a favourite, open its
 * set's images or open its look image. The item name comes from MainActivity.list_str, and the
 * main image name comes from DBManager.IMG. Every database lookup goes through the shared
 * dbManager: the code writes editText_query, then calls select_one to read one value or etc to run
 * a statement. The Set Option handler fills DBManager.IMG, SetImgNum and SetIMGS, which
 * ItemSetActivity then reads. Both extra buttons store their target in intent_activity and may
 * show an interstitial first; when that ad closes, its listener starts the stored screen.
 */
package kr.co.zalbenix.dnflegend;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ItemActivity extends AppCompatActivity {
    ImageView imageView;
    Intent intent_activity;
    /**
     * The set type read from ETA for this item by the Set Option handler. The value "12345" is
     * replaced by "1" before it is used in a LIKE pattern.
     */
    String SETTYPE;

    /**
     * The number of FAVTA rows whose FNAME is this item. Above zero, the star button removes the
     * favourite; at zero, it adds one. It stays 0 if the first count query throws.
     */
    int numInt;
    /**
     * A full-screen ad that is loaded in onCreate and loaded again after each close, so a later
     * gated click can find it ready.
     */
    private InterstitialAd interstitial;
    /**
     * Loads the next ad into the same interstitial object so that isLoaded can report it ready for
     * a later click.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    // 쿼리 문자열 안에 넣을 수 있도록 작은따옴표를 이스케이프한다.
    private static String sqlEscape(String value) {
        // Null stays null. For example, it's becomes it''s, which keeps the literal intact inside
        // the '...' quoted queries below.
        return value == null ? null : value.replace("'", "''");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (isOnline()) {


        } else {

        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item);

        // DB 시작과 새로운 DB 객체를 만들어주자
        final DBManager dbManager = new DBManager(getApplicationContext(), "DNF_LEGEND.db", null,  9);
        dbManager.getReadableDatabase();
        dbManager.close();

        // Escaped once here and reused in every query that matches FNAME, ENAME or LNAME against
        // this item.
        final String list_str = sqlEscape(MainActivity.list_str);
        // 화면이 로테이션 되지 않도록 세우기


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        interstitial = new InterstitialAd(this);

        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");


        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // onAdClosed goes on to the screen stored in intent_activity, so each click handler must
        // set intent_activity before it calls show().
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();// 다음 광고를 요청한다.
                start_intent();
            }
        });


        AdView mAdView = (AdView) findViewById(R.id.adView);
        Button introApp= (Button) findViewById(R.id.introApp);
        Random generator = new Random();

        // The else-if draws a new number. A banner appears with chance 1/3; the first promo
        // appears when the second draw is 1 (2/3 × 1/3 = 2/9); otherwise the second promo appears
        // (4/9).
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
                    intent.setData(Uri.parse("market://details?id=com.example.apptwo"));
                    startActivity(intent);
                }
            });
        }


        imageView = (ImageView)findViewById(R.id.imageView);
        PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
        String packName = getPackageName();
        // getIdentifier looks up the drawable by name and returns 0 when no drawable has that
        // name. The try swallows any exception thrown while the image is set.
        int resID = getResources().getIdentifier(DBManager.IMG, "drawable", packName);
        try {
            imageView.setImageResource(resID);
        }catch (Exception e){

        }


        try{
            // Counts favourites with this name to choose the first star. Any failure, such as a
            // non-numeric result, is swallowed, and numInt keeps its current value.
            dbManager.editText_query = "select count(1) from FAVTA where FNAME = '" + list_str + "';";
            String row_num=dbManager.select_one();
            numInt = Integer.parseInt(row_num.trim());

        }catch (Exception e){

        }

        // 즐겨찾기 파일을 위한 변수 설정
        final SharedPreferences favSet = getSharedPreferences("favSet", MODE_PRIVATE);
        favSet.getInt("favRow", 1);

        final Button fav_btn = (Button) findViewById(R.id.fav_btn);
        // ★ shows that at least one favourite row exists for this name; ☆ shows that none does.
        if( numInt > 0 ) fav_btn.setText("즐겨찾기★");
        else fav_btn.setText("즐겨찾기☆");

        fav_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen from the last count read, not from the button text.
                if(numInt == 0) { // 0 >> ★
                    try{
                        dbManager.editText_query = "select count(1) from FAVTA;";
                        String row_num=dbManager.select_one();
                        int rownum = Integer.parseInt(row_num.trim());// 레코드 개수 출력

                        int FID;
                        // The FID counter lives in SharedPreferences, not in the table. An empty
                        // table resets it to 1 and uses 1. Otherwise the stored value is read,
                        // incremented, saved and used: stored 4 gives FID 5 and saves 5, and a
                        // missing key gives 0, which becomes 1.
                        if (rownum == 0) {
                            SharedPreferences.Editor ed = favSet.edit();
                            ed.putInt("favRow", 1); // 목록이 비어 있으면 1부터 다시 센다
                            ed.commit();
                            FID = favSet.getInt("favRow", 0);
                        } else {
                            FID = favSet.getInt("favRow", 0);// 기존의 favID에서 +1
                            SharedPreferences.Editor ed = favSet.edit();
                            ed.putInt("favRow", ++FID);
                            ed.commit();
                        }

                        //즐찾 리스트 추가
                        dbManager.editText_query = "insert into FAVTA(FID, FNAME) values(" + FID + ", '" + list_str + "');";
                        dbManager.etc();

                        fav_btn.setText("즐겨찾기★");
                        Toast.makeText(getApplicationContext(), "즐겨찾기 되었습니다.", Toast.LENGTH_SHORT).show();

                        // The count is read again rather than set to 1, so the next click follows
                        // what the table holds. If any earlier step throws, the rest of the block
                        // is skipped and numInt is unchanged.
                        dbManager.editText_query = "select count(1) from FAVTA where FNAME = '" + list_str + "';";
                        row_num=dbManager.select_one();
                        numInt = Integer.parseInt(row_num.trim());

                    }catch (Exception e){

                    }
                }
                else{ // ★ >> 0
                    try{
                        // Removes every row with this name at once, including duplicates. The
                        // recount then normally gives 0.
                        dbManager.editText_query = "delete from FAVTA where FNAME ='" + list_str + "';";
                        dbManager.etc();
                        fav_btn.setText("즐겨찾기☆");
                        Toast.makeText(getApplicationContext(), "즐겨찾기 해제 되었습니다.", Toast.LENGTH_SHORT).show();
                        dbManager.editText_query = "select count(1) from FAVTA where FNAME = '" + list_str + "';";
                        String row_num=dbManager.select_one();
                        numInt = Integer.parseInt(row_num.trim());

                    }catch (Exception e){

                    }
                }
            }
        });
        // Vari.Item_Set holds this item's set name, or "none" when there is no set. Only a real
        // set name adds the Set Option button.
        if(!Vari.Item_Set.equals("none")){
            // 버튼 생성
            FrameLayout preview = new FrameLayout(ItemActivity.this);
            Button Btn = new Button(ItemActivity.this);
            Btn.setText("Set Option");
            Btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            Btn.setTextColor(Color.parseColor("#ffffff"));
            Btn.setBackgroundResource(R.drawable.button_blue);
            LinearLayout mainView = (LinearLayout) findViewById(R.id.layout_btn);
            // An empty FrameLayout is added to layout_btn ahead of the button.
            mainView.addView(preview);
            mainView.addView(Btn);

            // 버튼 클릭 리스너 등록
            Btn.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The count goes up before the check below. Going from 0 to 1 or from 7 to 8
                    // gives ads_num%7 == 1 and tries the interstitial; other clicks open the
                    // screen directly.
                    MainActivity.ads_num++;
                    dbManager.editText_query = "select IMG from ESETA where SETNAME = '" + sqlEscape(Vari.Item_Set) + "';";
                    // Replaces the item image name with the set's own image, which ItemSetActivity
                    // shows in its main view.
                    DBManager.IMG=dbManager.select_one().trim();

                    dbManager.editText_query = "select count(1) from ETA where SETNAME = '" + sqlEscape(Vari.Item_Set) + "';";
                    DBManager.SetImgNum = Integer.parseInt(dbManager.select_one().trim());
                    // A set with more than 10 pieces is narrowed to the pieces whose SETTYPE
                    // contains this item's SETTYPE; for example, SETTYPE 2 matches '%2%'. A set
                    // with 10 or fewer lists all its pieces.
                    if(DBManager.SetImgNum > 10){
                        dbManager.editText_query = "select SETTYPE from ETA where ENAME = '" + list_str + "';";
                        SETTYPE = dbManager.select_one().trim();
                        System.out.println("test3 : " + SETTYPE);
                        // Turns "12345" into "1", so the pattern below becomes '%1%'.
                        if(SETTYPE.equals("12345")) SETTYPE = "1";
                        System.out.println("test4 : " + SETTYPE);

                        dbManager.editText_query = "select count(1) from ETA where SETNAME = '" + sqlEscape(Vari.Item_Set) + "' AND SETTYPE like '%" + SETTYPE + "%';";
                        DBManager.SetImgNum = Integer.parseInt(dbManager.select_one().trim());
                        for(int i=0;i<DBManager.SetImgNum;i++) {
                            // Each piece comes from its own query that reads one row at offset i.
                            // This fills SetIMGS[0] to SetIMGS[SetImgNum-1] in the order the query
                            // returns the rows.
                            dbManager.editText_query = "select IMG from ETA where SETNAME = '" + sqlEscape(Vari.Item_Set) + "' AND SETTYPE like '%" + SETTYPE + "%' limit 1 offset " + i +";";
                            DBManager.SetIMGS[i] = dbManager.select_one().trim();
                        }

                    }
                    else {// SETTYPE 무시
                        for(int i=0;i<DBManager.SetImgNum;i++) {
                            dbManager.editText_query = "select IMG from ETA where SETNAME = '" + sqlEscape(Vari.Item_Set) + "' limit 1 offset " + i +";";
                            DBManager.SetIMGS[i] = dbManager.select_one().trim();
                        }
                    }


                    // Set before show(), because onAdClosed starts this same intent.
                    intent_activity = new Intent(getApplicationContext(), ItemSetActivity.class);
                    if(MainActivity.ads_num%7==1) {
                        // If no ad is ready, the set screen opens at once instead of waiting.
                        if (interstitial.isLoaded()) {
                            interstitial.show();
                        }else{
                            start_intent();
                        }
                    }else{
                        start_intent();
                    }
                }
            });
        }

        // With no LOKTA row, no look button is added and no message is shown. An IMG of "none"
        // shows a long toast instead of a button.
        dbManager.editText_query = "select count(1) from LOKTA where LNAME = '" + list_str + "';";
        int countLookTable = Integer.parseInt(dbManager.select_one().trim());
        if(countLookTable != 0) {
            dbManager.editText_query = "select IMG from LOKTA where LNAME = '" + list_str + "';";
            // Stored in the shared Vari field before the button is created, so the value is in
            // place when the look screen starts.
            Vari.Look_img = dbManager.select_one().trim();

            if(Vari.Look_img.equals("none")) {
                Toast.makeText(getApplicationContext(), "무기 룩 이미지가 없습니다. 이미지를 가지고 계신 분은 " +
                        "support@mail.example으로 이미지를 보내주세요.", Toast.LENGTH_LONG).show();
            } else {

                // 버튼 생성
                FrameLayout preview = new FrameLayout(ItemActivity.this);
                Button Btn = new Button(ItemActivity.this);
                Btn.setText("무기 룩");
                Btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                Btn.setTextColor(Color.parseColor("#ffffff"));
                Btn.setBackgroundResource(R.drawable.button_blue);
                LinearLayout mainView = (LinearLayout) findViewById(R.id.layout_btn2);
                mainView.addView(preview);
                mainView.addView(Btn);
                // 버튼 클릭 리스너 등록
                Btn.setOnClickListener(new Button.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        MainActivity.ads_num++;

                        intent_activity = new Intent(getApplicationContext(), LookActivity.class);
                        // Same gate as the Set Option button, using the same shared counter, so
                        // clicks on either button move the count forward.
                        if(MainActivity.ads_num%7==1) {
                            if (interstitial.isLoaded()) {
                                interstitial.show();
                            }else{
                                start_intent();
                            }
                        }else{
                            start_intent();
                        }

                    }
                });
            }
        }

        Button back_btn = (Button)findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only asks for the close, so the image view is still there when it is
                // cleared on the next line.
                ItemActivity.this.finish();
                imageView.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
            }
        });
    }

    /**
     * Works like the back button: closes the screen and drops the image. super.onBackPressed is
     * not called.
     */
    @Override
    public void onBackPressed() {
        this.finish();
        imageView.setImageDrawable(null);// 이미지뷰의 비트맵 없애기(부하 줄임) 해보자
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

    /**
     * Starts whatever intent_activity was last set to. It is called directly, or from onAdClosed
     * after an ad.
     */
    private void start_intent() {
        // 새 액티비티를 실행한다.
        startActivity(intent_activity);
    }

}
