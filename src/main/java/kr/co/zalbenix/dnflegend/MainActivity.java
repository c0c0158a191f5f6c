/*
 * Builds the main screen of an equipment lookup app. A drawer picks a wear part or class, a dialog
 * picks a level, and the find, search and favorites buttons each fill one shared list from a local
 * database: they count the matching rows first, then fetch each row with one query per column at
 * increasing offsets. Every query goes through the single DBManager built in onCreate, by writing
 * SQL into its editText_query field and calling select_one or etc. Tapping a row cuts out the name
 * after "| ", stores that item's or set's images and set name in static fields on DBManager and
 * Vari, and opens ItemActivity or ItemSetActivity. On some taps an interstitial ad shows first,
 * and the ad's close listener then opens the screen the tap chose.
 */
package kr.co.zalbenix.dnflegend;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements
		NavigationView.OnNavigationItemSelectedListener {

	/**
	 * Name cut from the last tapped row; it is static, so it outlives this instance and can be
	 * read without a reference to it.
	 */
	public static String list_str = "";
	/**
	 * Count of list taps, static, that picks which taps show an interstitial ad; it is incremented
	 * before the check, so the first tap already qualifies.
	 */
	public static int ads_num = 0;

	private ArrayAdapter<String> adapter;
	private InterstitialAd interstitial;
	private ArrayList<String> arrayList;
	private ListView listView;
	private BackPressCloseSystem backPressCloseSystem;
	final Context context = this;
	/**
	 * Screen chosen by the last tap; it is set before an ad is shown so that start_intent, called
	 * directly or from the ad's close listener, opens the right one.
	 */
	Intent intent_activity;
	Button select_btn1;
	/**
	 * Level used in the LV filter of the find query; the dialog offers only its listed values, and
	 * the start value matches the level button's first label.
	 */
	String lev = "90";
	/**
	 * Code of the chosen drawer entry or of a level's forced part; the empty string means nothing
	 * is chosen and makes the find button ask for a part.
	 */
	private String page = "";
	// The page the shown list was found under: only a list found under "z_1" holds sets.
	private String list_page = "";
	/**
	 * Text matched against the WEAR column with LIKE '%...%', also shown on the part button's
	 * label.
	 */
	private String SPEC = "";
	private String PART = "";
	/**
	 * Row count of the last load, shared by the find, search and favorites loops.
	 */
	int numInt = 0;

	/**
	 * Loads the next interstitial after one closes, so isLoaded can be true again on a later
	 * qualifying tap.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		if (!isOnline()) {
		}
		super.onCreate(savedInstanceState);

		// The splash screen is started before the layout is set, so it opens on top while this
		// activity finishes setting up.
		startActivity(new Intent(this, SplashActivity.class));

		setContentView(R.layout.activity_main);

		// 세로 고정
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdView mAdView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// The banner and the first interstitial load from the same request; later interstitials
		// are loaded by requestNewInterstitial.
		interstitial.loadAd(adRequest);
		// Closing the ad queues the next one and then opens the screen the tap chose, so that
		// tap's navigation happens only after the ad is gone.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
				start_intent();
			}
		});

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// FAVTA DB CHECK

		final DBManager dbManager = new DBManager(getApplicationContext(),
				"DNF_LEGEND.db", null, 9);
		dbManager.getReadableDatabase();

		dbManager.close();

		// Probes the favorites table with a count; if that query throws, the table is taken to be
		// missing and is created with an id and a name column, and a failure there is ignored as
		// well.
		try {
			dbManager.editText_query = "select count(1) from FAVTA;";
			dbManager.select_one();

		} catch (Exception e) {
			// 테이블이 없으면 생성
			try {
				dbManager.editText_query = "CREATE TABLE FAVTA(FID NUMBER, FNAME TEXT);";
				dbManager.etc();
			} catch (Exception e1) {
			}
		}

		// FAVTA DB CHECK

		arrayList = new ArrayList<String>();
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, arrayList);

		listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				// Counted before the ad checks below, so ads_num is 1 on the very first tap.
				ads_num++;

				// LIST ITEM 짜르기.......
				list_str = adapter.getItem(position);
				// Rows keep the name after "| ". For " 85 | SetName" the bar is at index 4, so num
				// is 6 and list_str becomes "SetName"; favorites rows "즐겨찾기 | name" are cut the
				// same way.
				int num = list_str.indexOf('|') + 2;
				list_str = list_str.substring(num);
				// LIST ITEM 짜르기.......

				if (list_page.equals("z_1")) {
					// 세트 이미지 가져오기..............
					dbManager.editText_query = "select IMG from ESETA where SETNAME = '"
							+ list_str + "';";

					// Only a list loaded under z_1 holds set names, so this branch looks the name
					// up by SETNAME in ESETA and ETA; every other list, search results and
					// favorites included, holds item names.
					DBManager.IMG = dbManager.select_one().trim();
					// 세트 이미지 가져오기 FIN..............

					// 세트 아이템 이미지 불러오기
					dbManager.editText_query = "select count(1) from ETA where SETNAME = '"
							+ list_str + "';";

					// The number of ETA rows in the set decides how many image names are fetched
					// into SetIMGS, one query per offset.
					DBManager.SetImgNum = Integer.parseInt(dbManager
							.select_one().trim());

					// With more than ten rows, only rows whose SETTYPE contains 1 are counted and
					// fetched, so SetImgNum then holds that count; with ten or fewer, every row of
					// the set is fetched.
					if (DBManager.SetImgNum > 10) {
						// 무기 수 확인하기
						dbManager.editText_query = "select count(1) from ETA where SETNAME = '"
								+ list_str + "' AND SETTYPE like '%1%';";
						DBManager.SetImgNum = Integer.parseInt(dbManager
								.select_one().trim());
						// 무기 수 확인하기 END

						for (int i = 0; i < DBManager.SetImgNum; i++) {
							dbManager.editText_query = "select IMG from ETA where SETNAME = '"
									+ list_str
									+ "' AND SETTYPE like '%1%' limit 1 offset "
									+ i + ";";

							// These offsets use no order by, so index i holds whichever matching
							// row the database returns i-th.
							DBManager.SetIMGS[i] = dbManager.select_one()
									.trim();

						}

					} else {
						for (int i = 0; i < DBManager.SetImgNum; i++) {
							dbManager.editText_query = "select IMG from ETA where SETNAME = '"
									+ list_str + "' limit 1 offset " + i + ";";

							DBManager.SetIMGS[i] = dbManager.select_one()
									.trim();

						}
					}
					// 세트 아이템 이미지 불러오기 END

					// 아이템 세트 구분을 위한 변수
					Vari.Item_Set = "none";

					intent_activity = new Intent(getApplicationContext(),
							ItemSetActivity.class);

					// interstitial AD ......
					if (ads_num % 7 == 1) {

						// Set taps show an ad on ads_num 1, 8, 15 and so on; if none is loaded yet
						// the screen opens at once, so a tap never waits for an ad.
						if (interstitial.isLoaded()) {
							interstitial.show();
						} else {
							start_intent();
						}
					} else {
						start_intent();
					}

				} else {

					// If either lookup throws, a toast appears but the item screen still opens,
					// with IMG and Item_Set holding whatever was last stored in them.
					try {
						// 이미지 가져오기..............
						dbManager.editText_query = "select IMG from ETA where ENAME = '"
								+ list_str + "';";

						DBManager.IMG = dbManager.select_one().trim();
						// 이미지 가져오기 FIN..............

						// 아이템 세트 구분을 위한 변수
						dbManager.editText_query = "select SETNAME from ETA where ENAME = '"
								+ list_str + "';";

						// Stores the item's set name, or none for items outside a set, for the
						// screen opened next; set taps above store none.
						Vari.Item_Set = dbManager.select_one().trim();

					} catch (Exception e) {

						Toast.makeText(getApplicationContext(),
								"오류 1부분입니다.", Toast.LENGTH_SHORT).show();
					}

					intent_activity = new Intent(getApplicationContext(),
							ItemActivity.class);

					// interstitial AD ......
					if (ads_num % 7 == 1 || ads_num % 12 == 1) {

						// Item taps also qualify when ads_num % 12 == 1, so taps 1, 8, 13, 15, 22
						// and 25 show an ad, while set taps follow only the sevens.
						if (interstitial.isLoaded()) {
							interstitial.show();
						} else {
							start_intent();
						}
					} else {
						start_intent();
					}
				}
			}
		});

		final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer,
				toolbar, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);
		drawer.setDrawerListener(toggle);
		toggle.syncState();

		final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);

		select_btn1 = (Button) findViewById(R.id.select_btn1);
		select_btn1.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {

				drawer.openDrawer(navigationView);
			}
		});

		// LV SELECT START .................
		final Button select_btn2 = (Button) findViewById(R.id.select_btn2);
		select_btn2.setText("LV : " + lev);
		select_btn2.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {

				final CharSequence[] items2 = { "90", "85", "80", "70", "60",
						"50", "40", "30", "20" };

				AlertDialog.Builder alertDialogBuilder2;
				alertDialogBuilder2 = new AlertDialog.Builder(context);
				alertDialogBuilder2.setTitle("레벨 선택하세요");
				// The -1 leaves no choice checked when the dialog opens; a tap applies the level
				// at once and dismisses the dialog.
				alertDialogBuilder2.setSingleChoiceItems(items2, -1,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int id) {

								lev = items2[id].toString();

								// Six of the levels offer only one part, so picking 70, 60, 50,
								// 40, 30 or 20 also sets page, SPEC and the part label to that
								// part, replacing any drawer choice; 90, 85 and 80 keep the
								// current part.
								if (lev == "70") {
									Toast.makeText(getApplicationContext(),
											"70제는 팔찌만 있습니다.",
											Toast.LENGTH_SHORT).show();
									page = "c_2";
									SPEC = "팔찌";
									select_btn1.setText("부위 : " + SPEC);
								} else if (lev == "60") {
									Toast.makeText(getApplicationContext(),
											"60제는 목걸이만 있습니다.",
											Toast.LENGTH_SHORT).show();
									page = "c_1";
									SPEC = "목걸이";
									select_btn1.setText("부위 : " + SPEC);
								} else if (lev == "50") {
									Toast.makeText(getApplicationContext(),
											"50제는 반지만 있습니다.",
											Toast.LENGTH_SHORT).show();
									page = "c_3";
									SPEC = "반지";
									select_btn1.setText("부위 : " + SPEC);
								} else if (lev == "40") {
									Toast.makeText(getApplicationContext(),
											"40제는 팔찌만 있습니다.",
											Toast.LENGTH_SHORT).show();
									page = "c_2";
									SPEC = "팔찌";
									select_btn1.setText("부위 : " + SPEC);
								} else if (lev == "30") {
									Toast.makeText(getApplicationContext(),
											"30제는 목걸이만 있습니다.",
											Toast.LENGTH_SHORT).show();
									page = "c_1";
									SPEC = "목걸이";
									select_btn1.setText("부위 : " + SPEC);
								} else if (lev == "20") {
									Toast.makeText(getApplicationContext(),
											"20제는 반지만 있습니다.",
											Toast.LENGTH_SHORT).show();
									page = "c_3";
									SPEC = "반지";
									select_btn1.setText("부위 : " + SPEC);
								}

								// Close dialog

								select_btn2.setText("LV : " + lev);

								dialog.dismiss();
							}
						});

				AlertDialog alertDialog2 = alertDialogBuilder2.create();

				alertDialog2.show();

			}
		});
		// LV SELECT FIN .................

		final Button select_btn = (Button) findViewById(R.id.select_btn);

		select_btn.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {

				// page must be set from the drawer or the level dialog before a find; a search
				// resets it to empty.
				if (page != "") {

					final String T_NAME;
					String E_NAME = "";
					String LV_STRING = "";
					String SET_NAME = "";
					String ATTR = "";

					// Sets come from ESETA and SPEC is cleared, so WEAR like '%%' matches any
					// non-null WEAR and only the level filters; the drawer's "SET" text serves
					// only as a label.
					if (page.equals("z_1")) {
						T_NAME = "ESETA";
						SPEC = "";
					} else {
						T_NAME = "ETA";
					}

					try {

						// The list is cleared and list_page recorded before querying, so a failed
						// query leaves an empty list still tagged with this page.
						arrayList.clear();
						adapter.notifyDataSetChanged();
						list_page = page;

						// Each query below repeats this WHERE with the same order by, so offset i
						// of every column refers to the same row; the count sets how many offsets
						// to walk.
						dbManager.editText_query = "select count(1) from "
								+ T_NAME + " where LV = " + lev
								+ " AND WEAR like '%" + SPEC + "%'";

						String numStr = dbManager.select_one().trim();
						numInt = Integer.parseInt(numStr);

						if (numInt > 0) {
							for (int i = 0; i < numInt; i++) {
								if (!T_NAME.equals("ESETA")) {
									dbManager.editText_query = "select ENAME from "
											+ T_NAME
											+ " where LV = "
											+ lev
											+ " AND WEAR like '%"
											+ SPEC
											+ "%' order by lv desc, WEAR asc limit 1 offset "
											+ i + ";";

									// For ESETA the name and attribute lookups are skipped, so
									// E_NAME and ATTR keep their empty starting values.
									E_NAME = dbManager.select_one().trim();
								}

								dbManager.editText_query = "select LV from "
										+ T_NAME + " where LV = " + lev
										+ " AND WEAR like '%" + SPEC
										+ "%' order by lv desc, WEAR asc limit 1 offset "
										+ i + ";";

								LV_STRING = dbManager.select_one().trim();

								// A non-numeric LV throws, and the catch below ends the load,
								// keeping the rows added so far.
								int LV = Integer.parseInt(LV_STRING);

								dbManager.editText_query = "select SETNAME from "
										+ T_NAME + " where LV = " + lev
										+ " AND WEAR like '%" + SPEC
										+ "%' order by lv desc, WEAR asc limit 1 offset "
										+ i + ";";

								SET_NAME = dbManager.select_one().trim();

								if (!T_NAME.equals("ESETA")) {
									dbManager.editText_query = "select ATTR from "
											+ T_NAME + " where LV = " + lev
											+ " AND WEAR like '%" + SPEC
											+ "%' order by lv desc, WEAR asc limit 1 offset "
											+ i + ";";

									ATTR = dbManager.select_one().trim();
								}

								String listname = "";

								// Row text, e.g. level 90, set "A", attribute "Fire", item
								// "Sword", gives " 90 A [Fire] | Sword"; a set row is " 90 | A",
								// and an item whose set is none drops the set name. A tap looks up
								// the part after "| ".
								if (T_NAME.equals("ESETA")) {
									listname = " " + LV + " | " + SET_NAME;
								} else {
									if (SET_NAME.equals("none")) {
										listname = " " + LV + " [" + ATTR
												+ "] | " + E_NAME;
									} else {
										listname = " " + LV + " " + SET_NAME
												+ " [" + ATTR + "] | " + E_NAME;
									}
								}

								arrayList.add(listname);
							}
						} else {
							Toast.makeText(getApplicationContext(),
									"아이템 정보가 없거나 다시 확인 후 입력 해주세요.",
									Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
					}
				} else {

					Toast.makeText(getApplicationContext(),
							"부위를 선택하세요.", Toast.LENGTH_SHORT).show();

				}
			}
		});

		final Button search_btn = (Button) findViewById(R.id.search_btn);
		final EditText edit_text = (EditText) findViewById(R.id.edit_text);

		// Turns off keyboard suggestions for the name field.
		edit_text.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

		search_btn.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {

				final String T_NAME = "ETA";
				String E_NAME = "";
				String LV_STRING = "";
				String SET_NAME = "";
				String ATTR = "";

				try {

					arrayList.clear();
					adapter.notifyDataSetChanged();

					// A search clears page and list_page, so the find button asks for a part again
					// and a tap on a result looks it up as an item.
					page = "";
					list_page = "";
					select_btn1.setText("부위 선택");

					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);

					// 작은따옴표는 SQL 문자열 안에서 이스케이프
					String edit_text_string = edit_text.getText().toString()
							.trim().replace("'", "''");

					// Quotes were doubled above, so an entry a'b becomes a''b inside the SQL
					// string literal; an empty or blank entry only shows a toast.
					if (edit_text_string.equals("")) {
						Toast.makeText(getApplicationContext(),
								"아이템 이름을 입력 하세요.", Toast.LENGTH_SHORT).show();
					} else {
						// Spaces are removed from the stored names before matching, so a name
						// "Dark Sword" matches the input "DarkSword"; the input itself is only
						// trimmed at its ends.
						dbManager.editText_query = "select count(1) from "
								+ T_NAME + " where replace(ENAME, ' ', '') like '%"
								+ edit_text_string + "%';";

						String numStr = dbManager.select_one().trim();
						numInt = Integer.parseInt(numStr);

						if (numInt > 0) {
							for (int i = 0; i < numInt; i++) {

								// LID is the last sort key, so rows tied on level and part keep
								// one fixed order across the four per-column queries.
								dbManager.editText_query = "select ENAME from "
										+ T_NAME
										+ " where replace(ENAME, ' ', '') like '%"
										+ edit_text_string
										+ "%' order by LV desc, WEAR asc, LID asc limit 1 offset "
										+ i + ";";

								E_NAME = dbManager.select_one().trim();

								dbManager.editText_query = "select LV from "
										+ T_NAME
										+ " where replace(ENAME, ' ', '') like '%"
										+ edit_text_string
										+ "%' order by LV desc, WEAR asc, LID asc limit 1 offset "
										+ i + ";";

								LV_STRING = dbManager.select_one().trim();

								int LV = Integer.parseInt(LV_STRING);

								dbManager.editText_query = "select SETNAME from "
										+ T_NAME
										+ " where replace(ENAME, ' ', '') like '%"
										+ edit_text_string
										+ "%' order by LV desc, WEAR asc, LID asc limit 1 offset "
										+ i + ";";

								SET_NAME = dbManager.select_one().trim();

								dbManager.editText_query = "select ATTR from "
										+ T_NAME
										+ " where replace(ENAME, ' ', '') like '%"
										+ edit_text_string
										+ "%' order by LV desc, WEAR asc, LID asc limit 1 offset "
										+ i + ";";

								ATTR = dbManager.select_one().trim();

								String listname = "";

								if (SET_NAME.equals("none")) {
									listname = " " + LV + " [" + ATTR + "] | "
											+ E_NAME;
								} else {
									listname = " " + LV + " " + SET_NAME + " ["
											+ ATTR + "] | " + E_NAME;
								}
								arrayList.add(listname);
							}
						} else {
							Toast.makeText(getApplicationContext(),
									"아이템 정보가 없거나 다시 확인 후 입력 해주세요.",
									Toast.LENGTH_SHORT).show();
						}
					}

				} catch (Exception e) {
				}

			}
		});

		// Back presses are handed to this object rather than closing the activity directly.
		backPressCloseSystem = new BackPressCloseSystem(this);

		// ////////////////// 즐겨찾기 START ///////////////////////////////
		final Button favlist_btn = (Button) findViewById(R.id.favlist_btn);

		favlist_btn.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {

				// list_page is cleared, so a tapped favorite is looked up in ETA by item name;
				// page is kept, so the find button still uses the last part.
				arrayList.clear();
				adapter.notifyDataSetChanged();
				list_page = "";

				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);

				try {
					// Counts the favorites; the order by has no effect on a count.
					dbManager.editText_query = "select count(1) from FAVTA order by FID asc;";

					String numStr = dbManager.select_one().trim();
					numInt = Integer.parseInt(numStr);

					if (numInt > 0) {
						for (int i = 0; i < numInt; i++) {
							// A row that fails to load is skipped, and the loop moves on to the
							// next offset.
							try {
								dbManager.editText_query = "select FNAME from FAVTA order by FID asc limit 1 offset "
										+ i + ";";
								String listname = "즐겨찾기 | "
										+ dbManager.select_one().trim();

								arrayList.add(listname);
							} catch (Exception e) {
							}

						}
					} else {
						// The toast appears only when the count is zero; the list was already
						// cleared above.
						Toast.makeText(getApplicationContext(),
								"즐겨찾기 내역이 없습니다.", Toast.LENGTH_SHORT).show();
					}

				} catch (Exception e) {
				}
			}
		});

		// ////////////////// 즐겨찾기 END ///////////////////////////////

	}

	@Override
	public void onBackPressed() {
		// 버튼이 눌러졌을 때 'backPressCloseSystem.onBackPressed()'를 호출한다.
		backPressCloseSystem.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// Each handled menu entry returns true; any other id goes to the superclass.
		if (id == R.id.action_settings1) {

			Intent browse;
			browse = new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://blog.example/715"));
			startActivity(browse);

			return true;
		}

		if (id == R.id.action_settings2) {

			// getLaunchIntentForPackage returns null when the package is not installed, so
			// startActivity fails and the catch shows a toast telling the user where to search.
			try {
				String str = "kr.co.zalbenix.dnfepic";
				Intent launchIntent = getPackageManager()
						.getLaunchIntentForPackage(str);
				startActivity(launchIntent);
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"플레이스토어에서 던파 에픽사전을 검색해주세요!", Toast.LENGTH_SHORT)
						.show();
			}

			return true;
		}

		if (id == R.id.action_settings3) {

			try {
				String str = "kr.co.zalbenix.dnfcard";
				Intent launchIntent = getPackageManager()
						.getLaunchIntentForPackage(str);
				startActivity(launchIntent);
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"플레이스토어에서 던파 카드사전을 검색해주세요!", Toast.LENGTH_SHORT)
						.show();
			}

			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.
		int id = item.getItemId();

		// Each drawer entry stores a page code and the matching SPEC text and relabels the part
		// button; the query runs only when the find button is pressed. Other ids change nothing
		// but still close the drawer.
		if (id == R.id.z_1) {
			Toast.makeText(getApplicationContext(), "찾기 버튼을 누르세요!",
					Toast.LENGTH_SHORT).show();
			page = "z_1";
			SPEC = "SET";
			select_btn1.setText("부위 : " + SPEC);
		} else if (id == R.id.a_1) {
			Toast.makeText(getApplicationContext(), "찾기 버튼을 누르세요!",
					Toast.LENGTH_SHORT).show();
			page = "a_1";
			SPEC = "귀검사";
			select_btn1.setText("부위 : " + SPEC);
		} else if (id == R.id.a_2) {
			Toast.makeText(getApplicationContext(), "찾기 버튼을 누르세요!",
					Toast.LENGTH_SHORT).show();
			page = "a_2";
			SPEC = "격투가";
			select_btn1.setText("부위 : " + SPEC);
		} else if (id == R.id.a_3) {
			Toast.makeText(getApplicationContext(), "찾기 버튼을 누르세요!",
					Toast.LENGTH_SHORT).show();
			page = "a_3";
			SPEC = "거너";
			select_btn1.setText("부위 : " + SPEC);
		} else if (id == R.id.a_4) {
			Toast.makeText(getApplicationContext(), "찾기 버튼을 누르세요!",
					Toast.LENGTH_SHORT).show();
			page = "a_4";
			SPEC = "마법사";
			select_btn1.setText("부위 : " + SPEC);
		} else if (id == R.id.a_5) {
			Toast.makeText(getApplicationContext(), "찾기 버튼을 누르세요!",
					Toast.LENGTH_SHORT).show();
			page = "a_5";
			SPEC = "프리스트";
			select_btn1.setText("부위 : " + SPEC);
		} else if (id == R.id.a_6) {
			Toast.makeText(getApplicationContext(), "찾기 버튼을 누르세요!",
					Toast.LENGTH_SHORT).show();
			page = "a_6";
			SPEC = "도적";
			select_btn1.setText("부위 : " + SPEC);
		} else if (id == R.id.a_7) {
			Toast.makeText(getApplicationContext(), "찾기 버튼을 누르세요!",
					Toast.LENGTH_SHORT).show();
			page = "a_7";
			SPEC = "마창사";
			select_btn1.setText("부위 : " + SPEC);
		} else if (id == R.id.b_1) {
			Toast.makeText(getApplicationContext(), "찾기 버튼을 누르세요!",
					Toast.LENGTH_SHORT).show();
			page = "b_1";
			SPEC = "상의";
			select_btn1.setText("부위 : " + SPEC);
		} else if (id == R.id.b_2) {
			Toast.makeText(getApplicationContext(), "찾기 버튼을 누르세요!",
					Toast.LENGTH_SHORT).show();
			page = "b_2";
			SPEC = "하의";
			select_btn1.setText("부위 : " + SPEC);
		} else if (id == R.id.b_3) {
			Toast.makeText(getApplicationContext(), "찾기 버튼을 누르세요!",
					Toast.LENGTH_SHORT).show();
			page = "b_3";
			SPEC = "머리어깨";
			select_btn1.setText("부위 : " + SPEC);
		} else if (id == R.id.b_4) {
			Toast.makeText(getApplicationContext(), "찾기 버튼을 누르세요!",
					Toast.LENGTH_SHORT).show();
			page = "b_4";
			SPEC = "벨트";
			select_btn1.setText("부위 : " + SPEC);
		} else if (id == R.id.b_5) {
			Toast.makeText(getApplicationContext(), "찾기 버튼을 누르세요!",
					Toast.LENGTH_SHORT).show();
			page = "b_5";
			SPEC = "신발";
			select_btn1.setText("부위 : " + SPEC);
		} else if (id == R.id.c_1) {
			Toast.makeText(getApplicationContext(), "찾기 버튼을 누르세요!",
					Toast.LENGTH_SHORT).show();
			page = "c_1";
			SPEC = "목걸이";
			select_btn1.setText("부위 : " + SPEC);
		} else if (id == R.id.c_2) {
			Toast.makeText(getApplicationContext(), "찾기 버튼을 누르세요!",
					Toast.LENGTH_SHORT).show();
			page = "c_2";
			SPEC = "팔찌";
			select_btn1.setText("부위 : " + SPEC);
		} else if (id == R.id.c_3) {
			Toast.makeText(getApplicationContext(), "찾기 버튼을 누르세요!",
					Toast.LENGTH_SHORT).show();
			page = "c_3";
			SPEC = "반지";
			select_btn1.setText("부위 : " + SPEC);
		} else if (id == R.id.d_1) {
			Toast.makeText(getApplicationContext(), "찾기 버튼을 누르세요!",
					Toast.LENGTH_SHORT).show();
			page = "d_1";
			SPEC = "보조장비";
			select_btn1.setText("부위 : " + SPEC);
		} else if (id == R.id.d_2) {
			Toast.makeText(getApplicationContext(), "찾기 버튼을 누르세요!",
					Toast.LENGTH_SHORT).show();
			page = "d_2";
			SPEC = "마법석";
			select_btn1.setText("부위 : " + SPEC);
		} else if (id == R.id.d_3) {
			Toast.makeText(getApplicationContext(), "찾기 버튼을 누르세요!",
					Toast.LENGTH_SHORT).show();
			page = "d_3";
			SPEC = "귀걸이";
			select_btn1.setText("부위 : " + SPEC);
		}

		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	/**
	 * True only when an active network exists and reports itself connected; with no active
	 * network, getActiveNetworkInfo returns null.
	 */
	private Boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo(); // 네트워크 정보 받아옴
		if (ni != null && ni.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	// AD start intent
	private void start_intent() {

		// Opens the screen the last list tap stored; it is called only after such a tap has set
		// intent_activity.
		startActivity(intent_activity);
	}

	// END AD start intent

}
