/*
 * Wraps a FastPlay video player in a FrameLayout of playback controls: a surface, play/pause and
 * close buttons, a seek bar, a loading spinner and time labels. A Handler message loop polls the
 * player every two seconds to move the seek bar and read the duration. The progressUpdating flag
 * tells seek bar changes made by code apart from user drags, and only drags seek. Horizontal
 * scrolls on the view also seek, through a GestureDetector. Completion and close are passed to a
 * Function.OnPlayerCompleteListener according to the EventPlayer mode. Nothing in the class calls
 * onPause or onDestroy, so the host must call them.
 */
package com.kk.user.widget.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kk.player.FastPlayers;
import com.kk.player.Function;
import com.kk.player.MediaEvent;
import com.kk.player.Model;
import com.kk.player.internal.FastPlay;
import com.kk.player.internal.KKCurrentPlayer;
import com.kk.player.services.EventPlayer;
import com.kk.tool.util.DateUtils;
import com.kk.user.R;

public class NetworkPlayer extends FrameLayout implements View.OnClickListener, Function.Buffer,
		MediaPlayer.OnBufferingUpdateListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnSeekCompleteListener,
		Function.Comple {
	/**
	 * No assignment to this field appears here; initPlayer calls FastPlayers.initialization(this)
	 * and uses player right after.
	 */
	@Model(MediaEvent.VIDEO)
	private FastPlay player;

	private ImageView playButton;
	public SeekBar seekBar;
	private ProgressBar loadingBar;
	private TextView timeText;
	private SurfaceView surfaceView;
	private ImageView closeButton;
	private TextView durationText;

	private int duration;
	private String playUrl;

	/**
	 * Whether the user wants playback; the poll loop pauses the player when this is false, even if
	 * it is still playing.
	 */
	private boolean playing = true;
	/** 播放类型，决定播放完成时的处理 */
	private EventPlayer eventPlayer = EventPlayer.PREVIEW;

	private Context context;

	/**
	 * True while seek bar changes come from code, so onProgressChanged ignores them; a drag sets
	 * it to false so that each change seeks.
	 */
	private boolean progressUpdating = true;

	private Function.OnPlayerCompleteListener completeListener;

	private GestureDetector gestureDetector;

	/**
	 * Poll loop on message 0. Each tick reschedules itself after 2000 ms unless it has just paused
	 * the player. Callers remove message 0 to stop the loop, and they remove it before sending so
	 * that only one loop runs.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (player != null) {
				if (player.isPlaying()) {
					// A max of 100 means the duration has not been read yet, and setPlayer resets
					// it to that value. The first tick that finds the player playing sets max to
					// the duration, so seek bar units become milliseconds.
					if (seekBar.getMax() == 100) {
						duration = player.getDuration();
						seekBar.setMax(duration);
						durationText.setText(DateUtils.formatMillisecond(player.getDuration()));
					}
					hideLoading();
					if (!playing) {
						player.pause();
						handler.removeMessages(0);
						return;
					}
				}
				// Set before setProgress so that the onProgressChanged it triggers does not seek
				// back to the same position.
				progressUpdating = true;
				seekBar.setProgress(player.getCurrentPosition());
			}
			handler.sendEmptyMessageDelayed(0, 2000);
		}
	};

	public NetworkPlayer(Context context) {
		super(context);
		this.context = context;
		initViews();
		initPlayer();
	}

	public NetworkPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
		initPlayer();
	}

	@Override
	public void call() {
		// Restarts from playUrl only if the user has not paused, so a URL must already have been
		// stored by setPlayer or setPlayerSource.
		if (player != null && playing) {
			player.start(playUrl);
			playing = true;
			updatePlayIcon();
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// While max is still 100, percent is used directly; otherwise it is scaled into
		// milliseconds. Example: max 180000 at 40 percent gives 72000. The long cast keeps the
		// product from overflowing int.
		if (seekBar.getMax() == 100) {
			seekBar.setSecondaryProgress(percent);
		} else {
			seekBar.setSecondaryProgress((int) ((long) seekBar.getMax() * percent / 100));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.play_button:
			if (playing) {
				playing = false;
				player.pause();
				handler.removeMessages(0);
			} else {
				playing = true;
				player.again();
				handler.sendEmptyMessage(0);
			}
			updatePlayIcon();
			break;

		// Close needs a listener; checkCompleteListener throws NullPointerException if none was
		// set.
		case R.id.network_player_close_button:
			checkCompleteListener();
			completeListener.onKKDestroy();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCompletion(KKCurrentPlayer mp, String what) {
		// PREVIEW and PUBLICITY stop at the end and show the play icon. ALL_PREVIEW hands off to
		// the listener, which must be set. Other modes do nothing.
		switch (eventPlayer) {
		case PREVIEW:
		case PUBLICITY:
			onPause();
			handler.removeMessages(0);
			break;

		case ALL_PREVIEW:
			checkCompleteListener();
			completeListener.onKKPlayerComplete();
			break;

		default:
			break;
		}
	}

	/**
	 * The poll loop is stopped before release; onPause and the tick check player for null
	 * afterwards.
	 */
	public void onDestroy() {
		handler.removeMessages(0);
		player.release();
		player = null;
	}

	public void onPause() {
		if (player != null) {
			if (player.isPlaying()) {
				player.pause();
				handler.removeMessages(0);
			}
			playing = false;
			updatePlayIcon();
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (!progressUpdating) {
			player.seekTo(progress);
			timeText.setText(DateUtils.formatMillisecond(progress));
		}
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		if (timeText.getVisibility() == VISIBLE) {
			timeText.setVisibility(GONE);
		}
		loadingBar.setVisibility(GONE);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stopping the loop during a drag keeps its setProgress from moving the thumb under the
		// user's finger.
		progressUpdating = false;
		handler.removeMessages(0);
		timeText.setVisibility(VISIBLE);
		timeText.setText(DateUtils.formatMillisecond(player.getCurrentPosition()));
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The restarted loop sets progressUpdating back to true on its first tick, and the spinner
		// stays until onSeekComplete hides it.
		handler.sendEmptyMessage(0);
		timeText.setVisibility(GONE);
		loadingBar.setVisibility(VISIBLE);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// All touches go to the gesture detector; GestureListener.onDown returns true, so the
		// scroll events that follow are delivered.
		return gestureDetector.onTouchEvent(event);
	}

	public void setEventPlayer(EventPlayer eventPlayer) {
		this.eventPlayer = eventPlayer;
	}

	public void setOnPlayerCompleteListener(Function.OnPlayerCompleteListener l) {
		this.completeListener = l;
	}

	/**
	 * Starts a new source. Max goes back to 100 so that the poll loop reads the new duration, and
	 * message 0 is removed before sending so the loop is restarted, not doubled.
	 */
	public void setPlayer(String playUrl) {
		showLoading();
		this.playUrl = playUrl;
		player.start(playUrl);
		playing = true;
		seekBar.setMax(100);
		handler.removeMessages(0);
		handler.sendEmptyMessage(0);
		updatePlayIcon();
	}
	
	/**
	 * Only stores the URL for a later call(); it does not start playback.
	 */
	public void setPlayerSource(String playUrl){
		this.playUrl = playUrl;
	}

	private void updatePlayIcon() {
		if (playing) {
			playButton.setImageResource(R.drawable.player_pause_icon);
		} else {
			playButton.setImageResource(R.drawable.player_play_icon);
		}
	}

	private void hideLoading() {
		if (loadingBar.getVisibility() != GONE) {
			loadingBar.setVisibility(GONE);
		}
	}

	private void initViews() {
		View viewGroup = View.inflate(getContext(), R.layout.network_player_bar_layout, null);
		surfaceView = (SurfaceView) viewGroup.findViewById(R.id.player_surface_view);
		playButton = (ImageView) viewGroup.findViewById(R.id.play_button);
		seekBar = (SeekBar) viewGroup.findViewById(R.id.play_seek_bar);
		loadingBar = (ProgressBar) viewGroup.findViewById(R.id.network_player_loading);
		timeText = (TextView) viewGroup.findViewById(R.id.network_player_time_text);
		durationText = (TextView) viewGroup.findViewById(R.id.network_player_duration_text);
		closeButton = (ImageView) viewGroup.findViewById(R.id.network_player_close_button);

		playButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		addView(viewGroup);
	}

	private void checkCompleteListener() {
		if (completeListener == null) {
			throw new NullPointerException(NetworkPlayer.class.getSimpleName() + " : OnPlayerCompleteListener is null");
		}
	}

	private void showLoading() {
		loadingBar.setVisibility(VISIBLE);
		timeText.setVisibility(GONE);
	}

	/**
	 * Must run after initViews, because it wires the player to the surface holder and the seek bar
	 * created there.
	 */
	protected void initPlayer() {
		FastPlayers.initialization(this);
		player.setDisplay(surfaceView.getHolder());
		player.setBuffer(this);
		player.setOnSeekCompleteListener(this);
		player.setOnCompletionListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		gestureDetector = new GestureDetector(context, new GestureListener());
	}
	
	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		/**
		 * Playback position in ms taken at each touch-down; onScroll measures the whole drag from
		 * this value.
		 */
		private int downPosition;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return super.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// The horizontal drag in pixels is added to the position at touch-down in ms, so 1 px equals 1 ms.
			// Example: a 200 px drag right at 30000 seeks to 30200. The flag keeps setProgress
			// from triggering a second seek.
			progressUpdating = true;
			float distance = 0;
			if (e2.getX() > e1.getX()) {
				distance = (e2.getX() - e1.getX()) + downPosition;
			} else {
				distance = downPosition - (e1.getX() - e2.getX());
			}
			
			seekBar.setProgress((int)distance);
			player.seekTo((int)distance);
			
			if (timeText.getVisibility() == GONE) {
				timeText.setVisibility(VISIBLE);
			}
			timeText.setText(DateUtils.formatMillisecond(distance));
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

		@Override
		public boolean onDown(MotionEvent e) {
			downPosition = player.getCurrentPosition();
			return true;
		}
	}
}
