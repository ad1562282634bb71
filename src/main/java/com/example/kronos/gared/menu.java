/*
 * Runs a screen that mixes fourteen looping ambient sounds, each with its own toggle button and
 * volume bar, over a background that fades through four colours. onCreate starts the colour cycle,
 * loads players and views in tanit, then wires them in islev; that order matters because islev's
 * listeners use the fields tanit fills. Each sound is held in five parallel pieces: player, button
 * icon, bar visibility, saved bar position and computed volume, and the toggle and bar handlers
 * keep them in step. A worker thread sleeps between colour stages and posts each fade to the UI
 * thread through the shared volatile counter i. The drawer menu opens outside pages or pauses
 * every sound, and onDestroy stops and releases all players and interrupts the worker.
 */
package com.example.kronos.gared;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Activity that also serves as the navigation drawer's item listener, so onNavigationItemSelected
 * below receives the drawer clicks registered in onCreate.
 */
public class menu extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * One player per sound, created in tanit, toggled by the matching button in islev, paused all
     * at once from the drawer and stopped and released in onDestroy; adding a sound means touching
     * each of those places.
     */
    private MediaPlayer rain;
    private MediaPlayer simsek;
    private MediaPlayer ocean_ses;
    private MediaPlayer ates_ses;
    private MediaPlayer orman_ses;
    private MediaPlayer owl_ses;
    private MediaPlayer roof_ses;
    private MediaPlayer wind_ses;
    private MediaPlayer stream_ses;
    private MediaPlayer drop_ses;
    private MediaPlayer piano_ses;
    private MediaPlayer cafe_ses;
    private MediaPlayer marti_ses;
    private MediaPlayer tren_ses;
    /**
     * Each button's background drawable doubles as its on/off indicator; every code path that
     * starts or pauses a player also swaps this icon.
     */
    private Button rain_buton;
    private Button simsek_button;
    private Button ocean_buton;
    private Button ates_buton;
    private Button orman_buton;
    private Button owl_buton;
    private Button roof_buton;
    private Button wind_buton;
    private Button stream_buton;
    private Button drop_buton;
    private Button piano_button;
    private Button cafe_button;
    private Button tren_button;
    private Button marti_button;
    /**
     * Volume bar per sound, hidden while its sound is paused and shown while it plays, so the bars
     * on screen match the sounds that are running.
     */
    private SeekBar simsek_seek;
    private SeekBar rain_seek;
    private SeekBar ocean_seek;
    private SeekBar ates_seek;
    private SeekBar orman_seek;
    private SeekBar owl_seek;
    private SeekBar roof_seek;
    private SeekBar wind_seek;
    private SeekBar stream_seek;
    private SeekBar drop_seek;
    private SeekBar piano_seek;
    private SeekBar cafe_seek;
    private SeekBar tren_seek;
    private SeekBar marti_seek;
    /**
     * Base of the logarithmic volume curve used by every bar listener: volume = 1 - ln(MAX_Vol -
     * progress) / ln(MAX_Vol).
     */
    private static final int MAX_Vol = 100;
    /**
     * Volume last computed by each bar's listener, kept so the toggle can apply the same level
     * again with setVolume when the sound is started.
     */
    float volume_rain;
    float volume_simsek;
    float volume_ocean;
    float volume_ates;
    float volume_orman;
    float volume_owl;
    float volume_roof;
    float volume_wind;
    float volume_stream;
    float volume_drop;
    float volume_piano;
    float volume_cafe;
    float volume_marti;
    float volume_tren;
    /**
     * Length in milliseconds of every colour fade and also of the worker's sleep between stages,
     * so each new fade starts as the previous one ends.
     */
    int dura=12000;
    /**
     * Stage counter for the background loop in arkarenk. The worker thread and the UI thread both
     * read and write it, so it is volatile.
     */
    volatile int i;
    /** The background loop's worker thread, started by arkarenk and ended by onDestroy. */
    Thread t;
    boolean connected = false;
    /**
     * Background layout whose colour every colour animator in arkarenk writes on each frame.
     */
    LinearLayout lay;
    /**
     * Last bar position for each sound, starting at 100. Each bar's listener writes it, and it is
     * pushed back into the bar when its sound starts again.
     */
    int progowl=100; int prograin=100; int progsimsek=100; int progocean=100; int progates=100;
    int progorman=100; int progmarti=100 ; int progtren=100 ; int progroof=100 ;
    int progwind=100 ; int progstream=100 ; int progdrop=100 ; int progpiano=100 ; int progcafe=100;
    /**
     * Banner ad view, looked up and loaded once in onCreate.
     */
    private AdView mAdView;
    View internetyoksa;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calls the superclass before anything else, as every Activity onCreate must.
        super.onCreate(savedInstanceState);
        // Title removal and full-screen flags are applied before setContentView, since a window
        // feature has to be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_menu);

        // The layout's own toolbar becomes the action bar so the drawer toggle below can attach
        // its indicator to it.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Alpha 0 makes the toolbar background fully transparent so the animated layout colour
        // shows through behind it.
        toolbar.getBackground().setAlpha(0); // 0 to 255,
        // arkarenk needs only the layout, so it can run before tanit; it starts the first fade and
        // the worker thread.
        arkarenk();
        // tanit must come before islev: islev registers listeners on the buttons and bars that
        // tanit looks up, and those fields are null until it runs.
        tanit();
        islev();
        // Builds a default ad request and hands it to the banner view, which loads it in the
        // background.
        AdRequest adRequest = new AdRequest.Builder().build();
         mAdView=findViewById(R.id.adView);
        mAdView.loadAd(adRequest);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's navigation icon; the two string resources are the
        // accessibility descriptions for opening and closing.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle as the drawer listener keeps the toolbar icon in step as the
        // drawer slides.
        drawer.setDrawerListener(toggle);
        // syncState draws the indicator to match the drawer's current open or closed state.
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Sends drawer item clicks to this activity's onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Each link branch builds an ACTION_VIEW intent from a fixed URL string and lets the
        // system choose the app that opens it.
        if (id == R.id.nav_web_page) {
            String url = "http://ambientapp.example";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } else if (id == R.id.nav_youtube) {
            String url = "https://www.youtube.com/channel/example-channel";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } else if (id == R.id.nav_facebook) {
            String url = "https://www.facebook.com/ambientapplication";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } else if (id == R.id.nav_instagram) {
            String url = "https://www.instagram.com/example.user";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } else if (id == R.id.nav_twitter) {
            String url = "https://www.twitter.com/ambientapp";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
        else if (id == R.id.stop_all_music) {
            // All fourteen bars are hidden, matching the rule that a bar is visible only while its
            // sound plays.
            drop_seek.setVisibility(View.GONE);
            stream_seek.setVisibility(View.GONE);
            owl_seek.setVisibility(View.GONE);
            rain_seek.setVisibility(View.GONE);
            simsek_seek.setVisibility(View.GONE);
            ocean_seek.setVisibility(View.GONE);
            ates_seek.setVisibility(View.GONE);
            orman_seek.setVisibility(View.GONE);
            roof_seek.setVisibility(View.GONE);
            wind_seek.setVisibility(View.GONE);
            piano_seek.setVisibility(View.GONE);
            cafe_seek.setVisibility(View.GONE);
            tren_seek.setVisibility(View.GONE);
            marti_seek.setVisibility(View.GONE);
            // Icons go back to their off drawables; for simsek the off state is the drawable
            // simsekpng, as in its own toggle.
            tren_button.setBackgroundResource(R.drawable.trainoff);
            marti_button.setBackgroundResource(R.drawable.martioff);
            rain_buton.setBackgroundResource(R.drawable.rainstop);
            simsek_button.setBackgroundResource(R.drawable.simsekpng);
            ocean_buton.setBackgroundResource(R.drawable.oceanoff);
            ates_buton.setBackgroundResource(R.drawable.fireoff);
            orman_buton.setBackgroundResource(R.drawable.birdoff);
            owl_buton.setBackgroundResource(R.drawable.owloff);
            roof_buton.setBackgroundResource(R.drawable.roofrainoff);
            wind_buton.setBackgroundResource(R.drawable.windoff);
            stream_buton.setBackgroundResource(R.drawable.waterstreamoff);
            drop_buton.setBackgroundResource(R.drawable.waterdropoff);
            cafe_button.setBackgroundResource(R.drawable.cafeoff);
            piano_button.setBackgroundResource(R.drawable.pianooff);
            // Each isPlaying check limits pause to players that are running; pause, unlike stop,
            // keeps the player prepared so start can resume it.
            if(drop_ses.isPlaying()){
                drop_ses.pause();
            }
            if(rain.isPlaying()){
                rain.pause();
            }
            if(simsek.isPlaying()){
                simsek.pause();
            }
            if(ocean_ses.isPlaying()){
                ocean_ses.pause();
            }
            if(ates_ses.isPlaying()){
                ates_ses.pause();
            }
            if(orman_ses.isPlaying()){
                orman_ses.pause();
            }
            if(owl_ses.isPlaying()){
                owl_ses.pause();
            }
            if(roof_ses.isPlaying()){
                roof_ses.pause();
            }
            if(wind_ses.isPlaying()){
                wind_ses.pause();
            }
            if(stream_ses.isPlaying()){
                stream_ses.pause();
            }
            if(piano_ses.isPlaying()){
                piano_ses.pause();
            }
            if(cafe_ses.isPlaying()){
                cafe_ses.pause();
            }
            if(tren_ses.isPlaying()){
                tren_ses.pause();
            }
            if(marti_ses.isPlaying()){
                marti_ses.pause();
            }

        }
        // The drawer is closed for every item, including unknown ids; returning true marks the
        // item as handled and shows it selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Wires all fourteen sounds with the same two listeners each: a toggle on the button and a
     * volume mapping on the bar, all running on the UI thread and sharing the prog and volume
     * fields.
     */
    public void islev(){
        // Toggle for tren; the player's isPlaying state decides the branch, so the button keeps no
        // state of its own.
        tren_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause branch: the player keeps its position, the icon turns off and the bar is
                // hidden.
                if(tren_ses.isPlaying()){
                    tren_ses.pause();
                    tren_button.setBackgroundResource(R.drawable.trainoff);
                    tren_seek.setVisibility(View.GONE);
                }
                else{
                    // A short toast naming the sound is shown only when a sound is switched on,
                    // never on pause.
                    Toast.makeText(getApplicationContext(), getString(R.string.tren) +" : "+getString(R.string.acik),
                            Toast.LENGTH_SHORT).show();
                    // start resumes from the paused position or begins a prepared player; looping
                    // is set on each start so the sound repeats until paused.
                    tren_ses.start();
                    tren_ses.setLooping(true);
                    // Puts the bar back at the position last saved by its listener before it
                    // becomes visible again.
                    tren_seek.setProgress(progtren);
                    tren_seek.setVisibility(View.VISIBLE);
                    // Applies the stored volume to both channels, so the sound comes back at the
                    // level the bar last set.
                    tren_ses.setVolume(volume_tren, volume_tren);
                    tren_button.setBackgroundResource(R.drawable.trainon);
                }
            }
        });
        // Runs on every progress change, by user drag or by setProgress, saving the position and
        // setting the new volume on the player at once.
        tren_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progtren = progress;
                // Maps bar position to volume on a log curve: progress 0 gives 1 - ln100/ln100 =
                // 0, progress 50 gives 1 - ln50/ln100 ≈ 1 - 0.849 = 0.151, progress 90 gives 1 -
                // ln10/ln100 = 0.5, and progress 99 gives 1 - 0/ln100 = 1.
                volume_tren = (float)(1-( Math.log(MAX_Vol-progress)/Math.log(MAX_Vol) ));
                tren_ses.setVolume(volume_tren, volume_tren);
            }
            // Touch start and stop need no action; all work happens in onProgressChanged.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Toggle for marti, following the same pause/start steps as tren with the martion and
        // martioff icons.
        marti_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(marti_ses.isPlaying()){
                    marti_ses.pause();
                    marti_button.setBackgroundResource(R.drawable.martioff);
                    marti_seek.setVisibility(View.GONE);
                }
                else{
                    Toast.makeText(getApplicationContext(), getString(R.string.marti) +" : "+getString(R.string.acik),
                            Toast.LENGTH_SHORT).show();
                    marti_ses.start();
                    marti_ses.setLooping(true);
                    marti_seek.setProgress(progmarti);
                    marti_seek.setVisibility(View.VISIBLE);
                    marti_ses.setVolume(volume_marti, volume_marti);
                    marti_button.setBackgroundResource(R.drawable.martion);
                }
            }
        });
        // Volume bar for marti, using the shared log curve and saving its position in progmarti.
        marti_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progmarti = progress;
                volume_marti = (float)(1-( Math.log(MAX_Vol-progress)/Math.log(MAX_Vol) ));
                marti_ses.setVolume(volume_marti, volume_marti);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Toggle for drop: the pause branch shows waterdropoff and hides the bar; the start branch
        // restores progdrop and volume_drop.
        drop_buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(drop_ses.isPlaying()){
                    drop_ses.pause();
                    drop_buton.setBackgroundResource(R.drawable.waterdropoff);
                    drop_seek.setVisibility(View.GONE);
                }
                else{
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.sudamlasi) +" : "+getString(R.string.acik),
                            Toast.LENGTH_SHORT).show();
                    drop_ses.start();
                    drop_ses.setLooping(true);
                    drop_seek.setProgress(progdrop);
                    drop_seek.setVisibility(View.VISIBLE);
                    drop_ses.setVolume(volume_drop, volume_drop);
                    drop_buton.setBackgroundResource(R.drawable.waterdropon);
                }
            }
        });
        // Volume bar for drop; progdrop keeps the position across pauses, including pauses made
        // from the drawer's stop item.
        drop_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progdrop = progress;
                volume_drop = (float)(1-( Math.log(MAX_Vol-progress)/Math.log(MAX_Vol) ));
                drop_ses.setVolume(volume_drop, volume_drop);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Toggle for stream; here the on icon is set before start, a different order from tren
        // with the same end state.
        stream_buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(stream_ses.isPlaying()){
                    stream_ses.pause();
                    stream_buton.setBackgroundResource(R.drawable.waterstreamoff);
                    stream_seek.setVisibility(View.GONE);
                }
                else{
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.suakisi) +" : "+getString(R.string.acik),
                            Toast.LENGTH_SHORT).show();
                    stream_buton.setBackgroundResource(R.drawable.waterstreamon);
                    stream_ses.start();
                    stream_ses.setLooping(true);
                    stream_seek.setProgress(progstream);
                    stream_seek.setVisibility(View.VISIBLE);
                    stream_ses.setVolume(volume_stream, volume_stream);
                }
            }
        });
        // Volume bar for stream with the shared log mapping; volume_stream is what the toggle
        // applies on the next start.
        stream_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progstream = progress;
                volume_stream = (float)(1-( Math.log(MAX_Vol-progress)/Math.log(MAX_Vol) ));
                stream_ses.setVolume(volume_stream, volume_stream);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Toggle for wind; the on drawable is named windonn and the off drawable windoff.
        wind_buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wind_ses.isPlaying()){
                    wind_ses.pause();
                    wind_buton.setBackgroundResource(R.drawable.windoff);
                    wind_seek.setVisibility(View.GONE);
                }
                else{
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.ruzgar) +" : "+getString(R.string.acik),
                            Toast.LENGTH_SHORT).show();
                    wind_buton.setBackgroundResource(R.drawable.windonn);
                    wind_ses.start();
                    wind_ses.setLooping(true);
                    wind_seek.setProgress(progwind);
                    wind_seek.setVisibility(View.VISIBLE);
                    wind_ses.setVolume(volume_wind, volume_wind);
                }
            }
        });
        // Volume bar for wind, saving progwind and volume_wind for the toggle's next start.
        wind_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progwind = progress;
                volume_wind = (float)(1-( Math.log(MAX_Vol-progress)/Math.log(MAX_Vol) ));
                wind_ses.setVolume(volume_wind, volume_wind);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Toggle for roof, switching between roofrainon and roofrainoff and restoring progroof on
        // start.
        roof_buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(roof_ses.isPlaying()){
                    roof_ses.pause();
                    roof_buton.setBackgroundResource(R.drawable.roofrainoff);
                    roof_seek.setVisibility(View.GONE);
                }
                else{
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.yagmur2) +" : "+getString(R.string.acik),
                            Toast.LENGTH_SHORT).show();
                    roof_buton.setBackgroundResource(R.drawable.roofrainon);
                    roof_ses.start();
                    roof_ses.setLooping(true);
                    roof_seek.setProgress(progroof);
                    roof_seek.setVisibility(View.VISIBLE);
                    roof_ses.setVolume(volume_roof, volume_roof);
                }
            }
        });
        // Volume bar for roof, mapping progress to volume with the same curve as the other bars.
        roof_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progroof = progress;
                volume_roof = (float)(1-( Math.log(MAX_Vol-progress)/Math.log(MAX_Vol) ));
                roof_ses.setVolume(volume_roof, volume_roof);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Toggle for owl; on start the bar is moved back to progowl before it is shown.
        owl_buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(owl_ses.isPlaying()){
                    owl_ses.pause();
                    owl_buton.setBackgroundResource(R.drawable.owloff);
                    owl_seek.setVisibility(View.GONE);

                }
                else{
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.baykus) +" : "+getString(R.string.acik),
                            Toast.LENGTH_SHORT).show();
                    owl_buton.setBackgroundResource(R.drawable.owlon);
                    owl_ses.start();
                    owl_ses.setLooping(true);
                    owl_seek.setProgress(progowl);
                    owl_seek.setVisibility(View.VISIBLE);
                    owl_ses.setVolume(volume_owl, volume_owl);
                }
            }
        });
        // Volume bar for owl; every change is written to the player right away, so dragging is
        // heard live.
        owl_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progowl = progress;
                volume_owl = (float)(1-( Math.log(MAX_Vol-progress)/Math.log(MAX_Vol) ));
                owl_ses.setVolume(volume_owl, volume_owl);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Toggle for orman, using the birdon and birdoff drawables as its icon states.
        orman_buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orman_ses.isPlaying()){
                    orman_ses.pause();
                    orman_buton.setBackgroundResource(R.drawable.birdoff);
                    orman_seek.setVisibility(View.GONE);
                }
                else{
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.kus) +" : "+getString(R.string.acik),
                            Toast.LENGTH_SHORT).show();
                    orman_buton.setBackgroundResource(R.drawable.birdon);
                    orman_ses.start();
                    orman_ses.setLooping(true);
                    orman_seek.setProgress(progorman);
                    orman_seek.setVisibility(View.VISIBLE);
                    orman_ses.setVolume(volume_orman, volume_orman);
                }
            }
        });
        // Volume bar for orman, saving progorman and the computed volume_orman.
        orman_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progorman = progress;
                volume_orman = (float)(1-( Math.log(MAX_Vol-progress)/Math.log(MAX_Vol) ));
                orman_ses.setVolume(volume_orman, volume_orman);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Toggle for ates, switching between the fireon and fireoff drawables.
        ates_buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ates_ses.isPlaying()){
                    ates_ses.pause();
                    ates_buton.setBackgroundResource(R.drawable.fireoff);
                    ates_seek.setVisibility(View.GONE);
                }
                else{
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.ates) +" : "+getString(R.string.acik),
                            Toast.LENGTH_SHORT).show();
                    ates_buton.setBackgroundResource(R.drawable.fireon);
                    ates_ses.start();
                    ates_ses.setLooping(true);
                    ates_seek.setProgress(progates);
                    ates_seek.setVisibility(View.VISIBLE);
                    ates_ses.setVolume(volume_ates, volume_ates);
                }
            }
        });
        ates_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progates = progress;
                // Same log curve as tren_seek, stored in progates for the next start.
                volume_ates = (float)(1-( Math.log(MAX_Vol-progress)/Math.log(MAX_Vol) ));
                ates_ses.setVolume(volume_ates, volume_ates);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Toggle for ocean, switching between oceanon and oceanoff and restoring progocean on
        // start.
        ocean_buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ocean_ses.isPlaying()){
                    ocean_ses.pause();
                    ocean_buton.setBackgroundResource(R.drawable.oceanoff);
                    ocean_seek.setVisibility(View.GONE);
                }
                else{
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.okyanus) +" : "+getString(R.string.acik),
                            Toast.LENGTH_SHORT).show();
                    ocean_buton.setBackgroundResource(R.drawable.oceanon);
                    ocean_ses.start();
                    ocean_ses.setLooping(true);
                    ocean_seek.setProgress(progocean);
                    ocean_seek.setVisibility(View.VISIBLE);
                    ocean_ses.setVolume(volume_ocean, volume_ocean);
                }
            }
        });
        // Volume bar for ocean using the shared log curve; the saved position lives in progocean.
        ocean_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progocean = progress;
                volume_ocean = (float)(1-( Math.log(MAX_Vol-progress)/Math.log(MAX_Vol) ));
                ocean_ses.setVolume(volume_ocean, volume_ocean);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Toggle for simsek; its icon naming is inverted, showing simsekoff while playing and
        // simsekpng while paused, which the drawer's stop item matches.
        simsek_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(simsek.isPlaying()){
                    simsek.pause();
                    simsek_button.setBackgroundResource(R.drawable.simsekpng);
                    simsek_seek.setVisibility(View.GONE);
                }
                else{
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.simsek) +" : "+getString(R.string.acik),
                            Toast.LENGTH_SHORT).show();
                    simsek_button.setBackgroundResource(R.drawable.simsekoff);
                    simsek.start();
                    simsek.setLooping(true);
                    simsek_seek.setProgress(progsimsek);
                    simsek_seek.setVisibility(View.VISIBLE);
                    simsek.setVolume(volume_simsek, volume_simsek);
                }
            }
        });
        // Volume bar for simsek, saving progsimsek and volume_simsek for the next start.
        simsek_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progsimsek = progress;
                volume_simsek = (float)(1-( Math.log(MAX_Vol-progress)/Math.log(MAX_Vol) ));
                simsek.setVolume(volume_simsek, volume_simsek);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Toggle for rain, switching between rainon and rainstop as its on and off icons.
        rain_buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rain.isPlaying()){
                    rain.pause();
                    rain_buton.setBackgroundResource(R.drawable.rainstop);
                    rain_seek.setVisibility(View.GONE);

                }
                else{
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.yagmur1) +" : "+getString(R.string.acik),
                            Toast.LENGTH_SHORT).show();
                    rain_buton.setBackgroundResource(R.drawable.rainon);
                    rain.start();
                    rain.setLooping(true);
                    rain_seek.setProgress(prograin);
                    rain_seek.setVisibility(View.VISIBLE);
                    rain.setVolume(volume_rain, volume_rain);
                }
            }
        });
        rain_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                prograin = progress;
                // Same log curve as tren_seek, stored in prograin for the next start.
                volume_rain =  (float)(1-( Math.log(MAX_Vol-progress)/Math.log(MAX_Vol) ));
                rain.setVolume(volume_rain, volume_rain);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Toggle for piano, switching between pianoon and pianooff and restoring progpiano on
        // start.
        piano_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(piano_ses.isPlaying()){
                    piano_ses.pause();
                    piano_button.setBackgroundResource(R.drawable.pianooff);
                    piano_seek.setVisibility(View.GONE);
                }
                else{
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.piano) +" : "+getString(R.string.acik),
                            Toast.LENGTH_SHORT).show();
                    piano_button.setBackgroundResource(R.drawable.pianoon);
                    piano_ses.start();
                    piano_ses.setLooping(true);
                    piano_seek.setProgress(progpiano);
                    piano_seek.setVisibility(View.VISIBLE);
                    piano_ses.setVolume(volume_piano, volume_piano);
                }
            }
        });
        // Volume bar for piano with the same mapping, so equal bar positions give equal volumes
        // across all sounds.
        piano_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progpiano = progress;
                volume_piano =  (float)(1-( Math.log(MAX_Vol-progress)/Math.log(MAX_Vol) ));
                piano_ses.setVolume(volume_piano, volume_piano);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Toggle for cafe, switching between cafeon and cafeoff and restoring progcafe on start.
        cafe_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cafe_ses.isPlaying()){
                    cafe_ses.pause();
                    cafe_button.setBackgroundResource(R.drawable.cafeoff);
                    cafe_seek.setVisibility(View.GONE);

                }
                else{
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.cafe) +" : "+getString(R.string.acik),
                            Toast.LENGTH_SHORT).show();
                    cafe_button.setBackgroundResource(R.drawable.cafeon);
                    cafe_ses.start();
                    cafe_ses.setLooping(true);
                    cafe_seek.setProgress(progcafe);
                    cafe_seek.setVisibility(View.VISIBLE);
                    cafe_ses.setVolume(volume_cafe, volume_cafe);
                }
            }
        });
        // Volume bar for cafe, the last of the fourteen bar listeners, saving progcafe and
        // volume_cafe.
        cafe_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progcafe = progress;
                volume_cafe =  (float)(1-( Math.log(MAX_Vol-progress)/Math.log(MAX_Vol) ));
                cafe_ses.setVolume(volume_cafe, volume_cafe);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
    /**
     * Creates the fourteen players and looks up every button and bar; it must run before islev and
     * before any drawer item or onDestroy touches these fields.
     */
    public void tanit(){
        internetyoksa= findViewById(R.id.viewid);
        // MediaPlayer.create returns a player that is already prepared, so the toggles can call
        // start directly without a separate prepare step.
        rain = MediaPlayer.create(this,R.raw.rainsound);
        simsek= MediaPlayer.create(this,R.raw.simsek);
        ocean_ses=MediaPlayer.create(this,R.raw.ocean);
        ates_ses=MediaPlayer.create(this,R.raw.ates);
        orman_ses=MediaPlayer.create(this,R.raw.forestbird);
        owl_ses=MediaPlayer.create(this,R.raw.owlsoun);
        roof_ses=MediaPlayer.create(this,R.raw.roofrain);
        wind_ses=MediaPlayer.create(this,R.raw.windsound);
        stream_ses=MediaPlayer.create(this,R.raw.waterstream);
        drop_ses=MediaPlayer.create(this,R.raw.waterdrop);
        piano_ses=MediaPlayer.create(this,R.raw.pianosound);
        cafe_ses=MediaPlayer.create(this,R.raw.cafesound);
        tren_ses=MediaPlayer.create(this,R.raw.trainsound);
        marti_ses=MediaPlayer.create(this,R.raw.martisound);
        // Some fields bind to ids with other names, such as ates_buton to pervanebuton and
        // ates_seek to pervaneseekbar; keep these pairs aligned when renaming views.
        rain_buton=findViewById(R.id.rain_image);
        simsek_button=findViewById(R.id.simsek_buton);
        ocean_buton=findViewById(R.id.oceanimage);
        ates_buton=findViewById(R.id.pervanebuton);
        orman_buton=findViewById(R.id.ormanbuton);
        owl_buton=findViewById(R.id.owlbuton);
        roof_buton=findViewById(R.id.roofbuton);
        wind_buton=findViewById(R.id.windbuton);
        stream_buton=findViewById(R.id.waterstreambuton);
        drop_buton=findViewById(R.id.waterdropbuton);
        cafe_button=findViewById(R.id.cafebutton);
        piano_button=findViewById(R.id.pianobuton);
        tren_button=findViewById(R.id.trenbuton);
        marti_button=findViewById(R.id.martibuton);
        simsek_seek=findViewById(R.id.simsek_seekbar);
        rain_seek=findViewById(R.id.rain_seekbar);
        ocean_seek=findViewById(R.id.oceanseekbar);
        ates_seek=findViewById(R.id.pervaneseekbar);
        orman_seek=findViewById(R.id.ormanseekbar);
        owl_seek=findViewById(R.id.owlseekbar);
        roof_seek=findViewById(R.id.roofseek);
        wind_seek=findViewById(R.id.wind_seekbar);
        stream_seek=findViewById(R.id.waterstreamseek);
        drop_seek=findViewById(R.id.waterdropseek);
        piano_seek=findViewById(R.id.pianoseek);
        cafe_seek=findViewById(R.id.cafeseek);
        marti_seek=findViewById(R.id.martiseek);
        tren_seek=findViewById(R.id.trenseek);
        // Every bar starts hidden because every player starts paused, matching the rule that a bar
        // shows only while its sound plays.
        marti_seek.setVisibility(View.GONE);
        tren_seek.setVisibility(View.GONE);
        piano_seek.setVisibility(View.GONE);
        cafe_seek.setVisibility(View.GONE);
        drop_seek.setVisibility(View.GONE);
        stream_seek.setVisibility(View.GONE);
        owl_seek.setVisibility(View.GONE);
        rain_seek.setVisibility(View.GONE);
        simsek_seek.setVisibility(View.GONE);
        ocean_seek.setVisibility(View.GONE);
        ates_seek.setVisibility(View.GONE);
        orman_seek.setVisibility(View.GONE);
        roof_seek.setVisibility(View.GONE);
        wind_seek.setVisibility(View.GONE);
    }
    @Override
    protected void onDestroy() {
        // Only running players are stopped, each checked through isPlaying; paused ones go
        // straight to release below.
        if(drop_ses.isPlaying()){
            drop_ses.stop();
        }
        if(rain.isPlaying()){
            rain.stop();
        }
        if(simsek.isPlaying()){
            simsek.stop();
        }
        if(ocean_ses.isPlaying()){
            ocean_ses.stop();
        }
        if(ates_ses.isPlaying()){
            ates_ses.stop();
        }
        if(orman_ses.isPlaying()){
            orman_ses.stop();
        }
        if(owl_ses.isPlaying()){
            owl_ses.stop();
        }
        if(roof_ses.isPlaying()){
            roof_ses.stop();
        }
        if(wind_ses.isPlaying()){
            wind_ses.stop();
        }
        if(stream_ses.isPlaying()){
            stream_ses.stop();
        }
        if(piano_ses.isPlaying()){
            piano_ses.stop();
        }
        if(cafe_ses.isPlaying()){
            cafe_ses.stop();
        }
        if(tren_ses.isPlaying()){
            tren_ses.stop();
        }
        if(marti_ses.isPlaying()){
            marti_ses.stop();
        }
        // release frees each player's native resources; after this the players must not be used,
        // so nothing in this class may touch them later.
        drop_ses.release();
        rain.release();
        simsek.release();
        ocean_ses.release();
        ates_ses.release();
        orman_ses.release();
        owl_ses.release();
        roof_ses.release();
        wind_ses.release();
        stream_ses.release();
        piano_ses.release();
        cafe_ses.release();
        tren_ses.release();
        marti_ses.release();
        // Interrupting the worker wakes it from sleep with InterruptedException, ending its loop
        // so no more fades are posted to a finished activity.
        t.interrupt();
        super.onDestroy();
    }
    /**
     * Starts the endless background colour cycle: an immediate renk1 to renk2 fade here, then a
     * worker thread that posts the next fade every dura milliseconds.
     */
    public void arkarenk(){
        lay= findViewById(R.id.arkaplanlayout);
        // Sets renk1 at once so the layout shows the start colour before the animator's first
        // frame.
        lay.setBackgroundColor(getResources().getColor(R.color.renk1));
        int colorFrom = getResources().getColor(R.color.renk1);
        int colorTo = getResources().getColor(R.color.renk2);
        // ArgbEvaluator blends each colour channel separately, giving smooth in-between colours
        // over the fade.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(dura); // milliseconds

        // Each animation frame writes the blended colour straight into the layout's background.
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                lay.setBackgroundColor((int) animator.getAnimatedValue());
            }

        });
        colorAnimation.start();

        // Worker thread that only times the stages; all view and animator work is posted back to
        // the UI thread.
        t=new Thread(){
            @Override
            public void run() {
                // Restarts the counter so the first posted stage after the opening fade is stage
                // 1.
                i=0;
                // Because the UI thread resets i to 0 at stage 4, i stays below 5 in normal
                // running and the loop is left through the interrupt's return.
                while (i < 5) {
                    try {
                        // onDestroy interrupts the sleep, which ends the worker. i advances
                        // before the stage is posted, so the UI thread reads this stage's value.
                        sleep(dura);
                        i++;
                        // Views and animators belong to the UI thread, so each stage's fade is
                        // created there rather than on the worker.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stage table: 1 fades renk2 to renk3, 2 renk3 to renk4, 3 renk4
                                // to renk1, 4 renk1 to renk2; with dura 12000 these begin at 12,
                                // 24, 36 and 48 seconds, and stage 1 repeats at 60, giving a
                                // 48-second cycle.
                                if(i==1){
                                    int colorFrom = getResources().getColor(R.color.renk2);
                                    int colorTo = getResources().getColor(R.color.renk3);
                                    ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
                                    colorAnimation.setDuration(dura); // milliseconds
                                    colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                        @Override
                                        public void onAnimationUpdate(ValueAnimator animator) {
                                            lay.setBackgroundColor((int) animator.getAnimatedValue());
                                        }

                                    });
                                    // Each stage builds a new animator, so one fade runs at a time
                                    // as long as each finishes within the dura sleep.
                                    colorAnimation.start();
                                }
                                else if(i==2){
                                    int colorFrom = getResources().getColor(R.color.renk3);
                                    int colorTo = getResources().getColor(R.color.renk4);
                                    ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
                                    colorAnimation.setDuration(dura); // milliseconds
                                    colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                        @Override
                                        public void onAnimationUpdate(ValueAnimator animator) {
                                            lay.setBackgroundColor((int) animator.getAnimatedValue());
                                        }

                                    });
                                    colorAnimation.start();
                                }
                                else if (i==3){
                                    int colorFrom = getResources().getColor(R.color.renk4);
                                    int colorTo = getResources().getColor(R.color.renk1);
                                    ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
                                    colorAnimation.setDuration(dura); // milliseconds
                                    colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator animator) {
                                            lay.setBackgroundColor((int) animator.getAnimatedValue());
                                        }
                                    });
                                    colorAnimation.start();
                                }
                                else if(i==4){
                                    int colorFrom = getResources().getColor(R.color.renk1);
                                    int colorTo = getResources().getColor(R.color.renk2);
                                    ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
                                    colorAnimation.setDuration(dura); // milliseconds
                                    colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                        @Override
                                        public void onAnimationUpdate(ValueAnimator animator) {
                                            lay.setBackgroundColor((int) animator.getAnimatedValue());

                                        }

                                    });
                                    colorAnimation.start();
                                    // Resetting i to 0 here makes the worker's next increment
                                    // yield stage 1 again, so the cycle repeats.
                                    i=0;
                                }
                            }
                        });
                    }catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        // Starts the worker; its first stage is posted after one dura sleep, when the opening fade
        // has finished.
        t.start();
    }
}
