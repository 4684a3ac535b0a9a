/*
 * A non-cancelable dialog with two panels: a music list for choosing background music, and a panel
 * showing a track name, cover and play button. showKKMusic and showKKPauseName show the dialog and
 * switch panels through showPanel. User actions go to the PlayerControl2 set by setIPNotify, which
 * must be set before any click or list tap because it is called without a null check. Pressing
 * play runs a one-second countdown with a sound effect, then calls restore and dismisses. release
 * frees the effect player.
 */
package com.kk.user.presentation.course.online.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.player.FastPlayers;
import com.kk.player.MediaEvent;
import com.kk.player.Model;
import com.kk.player.internal.FastPlay;
import com.kk.player.services.structure.control.PlayerSectionController;
import com.kk.player.services.structure.entity.CourseMusic;
import com.kk.tool.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.presentation.course.adapter.CourseMusicAdapter;

import java.util.HashMap;
import java.util.List;

public class MusicPlayDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageView coverImage;
    private TextView nameText, countdownText;
    private TextView hintText;
    private LinearLayout pausedLayout, playingLayout;
    private ImageView closeButton, playIcon;
    private ListView musicList;
    private PlayerControl2 listener;
    /**
     * Countdown start value; showKKPauseName resets it to 4 so that each play press shows 3, 2, 1.
     */
    private int countdown = 4;
    private CourseMusicAdapter musicAdapter;
    private Context context;
    private List<CourseMusic> musicItems;
    /**
     * Cleared by showKKPauseName when it is passed false; the next play or close then calls
     * listener.preloaded and sets the flag back to true, so that call happens at most once per
     * such show.
     */
    private boolean preloaded = true;
    /**
     * Not assigned in this class; initViews calls FastPlayers.initialization(this) before it uses
     * this field.
     */
    @Model(MediaEvent.EFFECT)
    FastPlay player;
    private HashMap<String, Integer> resourceMap;
    /**
     * Message 1 drives the countdown: from 4 it ticks to 3, 2 and 1 at one-second intervals, and
     * each tick updates the text and plays the effect keyed "didi". The next message, about three
     * seconds after play, finds 1 and calls restore, then dismisses. Removing pending message 1
     * stops the sequence.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (MusicPlayDialog.this.countdown > 1) {
                    countdown--;
                    countdownText.setText(String.valueOf(countdown));
                    player.start("didi");
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
                else {
                    preloaded = true;
                    listener.restore();
                    MusicPlayDialog.this.dismiss();
                }
            }
        }
    };

    public MusicPlayDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play:
                playIcon.setVisibility(View.GONE);
                countdownText.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                countdownHandler.sendEmptyMessage(1);
                if (!preloaded) {
                    listener.preloaded();
                }
                preloaded = true;
                break;

            case R.id.close:
                if (!preloaded) {
                    listener.preloaded();
                }
                preloaded = true;
                // Passes true when the paused layout is hidden, that is, while the track panel
                // opened by showKKPauseName is the visible one.
                listener.closePlayer(pausedLayout.getVisibility() == View.VISIBLE ? false : true);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the dialog window is showing, including during the countdown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dialog_music_play);
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Highlights the tapped row and hands its url to the listener; the appended default entry
        // sends "SystemMusic".
        musicAdapter.setMusic(position);
        listener.switchMusic(musicItems.get(position).url);
    }

    /**
     * Acts only while the track panel is visible: it cancels any pending countdown tick so restore
     * is not called, pauses the effect player and dismisses.
     */
    public void onPuase() {
        if (playingLayout.getVisibility() == View.VISIBLE) {
            if (countdownHandler.hasMessages(1)) {
                countdownHandler.removeMessages(1);
            }
            if (player != null) {
                player.pause();
            }
            dismiss();
        }
    }

    public void release() {
        if (resourceMap != null) {
            resourceMap.clear();
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void setIPNotify(PlayerControl2 listener) {
        this.listener = listener;
    }

    /**
     * 开课音乐播放
     */
    public void showKKMusic(String url) {
        try {
            showPanel(false);
            // Built only on the first call: the course's bg_music_list gets one extra entry with
            // url "SystemMusic". Later calls reuse that list, so the entry is not added twice.
            if (musicItems == null) {
                musicItems = PlayerSectionController.getInstance().courseItem().courseJSONv3.bg_music_list;
                CourseMusic musicItem = new CourseMusic();
                musicItem.name = "默认设置";
                musicItem.url = "SystemMusic";
                musicItems.add(musicItem);
            }

            musicAdapter = new CourseMusicAdapter(context, musicItems);
            musicList.setAdapter(musicAdapter);
            closeButton.setVisibility(View.VISIBLE);
            // Marks each entry whose url equals the given one, so the last match stays selected. A
            // null url throws here and, like missing course data, is only logged.
            for (int i = 0; i < musicItems.size(); i++) {
                if (url.equals(musicItems.get(i).url)) {
                    musicAdapter.setMusic(i);
                }
            }
        }
        catch (Exception e) {
            Log.e(MusicPlayDialog.class.getSimpleName(), "Exception showKKMusic");
        }
    }

    /**
     * showPanel(true) makes the playing layout visible, and the countdown reset lets play start
     * again from 4.
     */
    public void showKKPauseName(String name, String photoUrl, boolean preloaded) {
        showPanel(true);
        playIcon.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.GONE);
        hintText.setVisibility(View.VISIBLE);
        countdown = 4;
        nameText.setText(name);
        ImageLoader.loadNormalImage(context, photoUrl, -1, coverImage);
        closeButton.setVisibility(View.VISIBLE);
        this.preloaded = preloaded;
    }

    private void initViews() {
        // The back key cannot close the dialog; it closes only through its buttons, the countdown,
        // onPuase or an explicit dismiss.
        setCancelable(false);
        FastPlayers.initialization(MusicPlayDialog.this);
        resourceMap = new HashMap<String, Integer>();
        // The key "didi" is the one the countdown handler passes to player.start.
        resourceMap.put("didi", R.raw.didi);
        player.loadResources(context, resourceMap);
        coverImage = (ImageView)findViewById(R.id.cover);
        nameText = (TextView)findViewById(R.id.music_name);
        playIcon = (ImageView)findViewById(R.id.play);
        pausedLayout = (LinearLayout)findViewById(R.id.paused_layout);
        playingLayout = (LinearLayout)findViewById(R.id.playing_layout);
        countdownText = (TextView)findViewById(R.id.countdown);
        closeButton = (ImageView)findViewById(R.id.close);
        musicList = (ListView)findViewById(R.id.music_list);
        hintText = (TextView)findViewById(R.id.music_cover_hint);
        musicList.setOnItemClickListener(this);
        playIcon.setOnClickListener(this);
        closeButton.setOnClickListener(this);

    }

    /**
     * Calls show() every time, then returns early if the requested panel is already visible. true
     * makes playing_layout visible and hides paused_layout; false does the reverse.
     */
    private void showPanel(boolean showPausedLayout) {
        show();
        if (showPausedLayout) {
            if (playingLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            playingLayout.setVisibility(View.VISIBLE);
            pausedLayout.setVisibility(View.GONE);
        }
        else {
            if (pausedLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            playingLayout.setVisibility(View.GONE);
            pausedLayout.setVisibility(View.VISIBLE);
        }

    }
}
