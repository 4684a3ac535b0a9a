/*
 * Drives a course's workout playback as a sequence of films held in the superclass list and
 * indexed by mCurrentFilmIndex. start() plays the film at that index through the audio, video and
 * effect controls, then initialization() pushes state for the film's play mode to the UPlayer
 * callback. nextFilm() advances one film, while nextAction() and preAction() jump to the first
 * film of a neighbouring action and skip over rest actions. The per-action seconds counter
 * duration is ticked by heatDisplay(), written into the shared course list whenever the film or
 * action changes, and reloaded in play mode 2, so each action's time survives a revisit.
 */
package com.kk.player.services;

import android.util.Log;

import com.kk.database.model.CourseModel;
import com.kk.player.services.player.VideoControl;
import com.kk.player.services.player.base.PlayerControl;
import com.kk.player.services.structure.compute.KKGeneral;
import com.kk.player.services.structure.compute.KKPlayerKcal;
import com.kk.player.services.structure.compute.KKcal;
import com.kk.player.services.structure.control.PlayerSectionController;
import com.kk.player.services.structure.customize.Film;
import com.kk.player.services.structure.entity.CourseAction;

import java.util.ArrayList;

public class BusinessPlayer extends PlayerControl {
    private static final int END = 5;
    private static final int INTRODUCTION = 4;
    private UPlayer refresh;
    /**
     * Seconds counted for the current action; heatDisplay adds one per call, and switchAction and
     * nextFilm store it in that action's course-share entry.
     */
    public int duration = 0;
    private KKcal kKcal;
    int mPlayMode;
    /**
     * Video duration captured in nextFilm and, for action type 1, in play mode 3; it is sent along
     * with each action command.
     */
    private int mSingleActionTime;

    public BusinessPlayer(UPlayer refresh, CourseModel courseModel) {
        super(courseModel);
        this.refresh = refresh;
        this.kKcal = new KKcal(new KKPlayerKcal(refresh));
        // initDisplayer receives the superclass's starting playerTime and kCal values.
        refresh.initDisplayer(this.playerTime, this.kCal);
    }

    private void abnormalExit() {
        if (this.refresh != null) {
            this.refresh.abnormalExit();
        }
    }

    private CourseAction action(int position) {
        // Positions past the end return null, so callers stop at the end of the action list.
        ArrayList<CourseAction> mActionList = PlayerSectionController.getInstance().mActionList;
        if (position < mActionList.size()) {
            return mActionList.get(position);
        }
        return null;
    }

    private void actionIndex(int actionPosition, int direction) {
        try {
            CourseAction courseAction = this.action(actionPosition);
            if (courseAction != null) {
                // Type 2 is a rest action: instead of landing on it, restLogic picks the action
                // two steps away in the travel direction; any other type jumps to the film index
                // of its first section.
                if (courseAction.type != 2) {
                    this.mCurrentFilmIndex = courseAction.sections.get(0).index;
                } else {
                    this.mCurrentFilmIndex = this.restLogic(direction);
                }
            }
        } catch (Exception exception) {
            this.abnormalExit();
            Log.e(BusinessPlayer.class.getSimpleName(), " Exception actionIndex");
        }
    }

    private void audioModification(Film film) {
        // Films of action type 4 or 5 stop the background music and effect clips right after
        // start() has launched them.
        if (film.actionType == 4 || film.actionType == 5) {
            this.audioControl.stop();
            this.effectControl.stop();
        }
    }

    private void display(Film film) {
        if (this.refresh == null) {
            return;
        }
        // Only films with play flag 0 in play mode 0 or 3 update the action counter; mode 0 asks
        // for the full display.
        if (film.mPlayFlag == 0 && (film.mPlayMode == 3 || film.mPlayMode == 0)) {
            boolean fullDisplay = film.mPlayMode == 0;
            this.refresh.actionDisplay(fullDisplay, this.getCurrentFilm().getActionIndex(), this.mActionSize);
        }
    }

    private void exercise(Film film) {
        // Recording ends when a mode 6 film starts.
        if (this.isRecording && film.mPlayMode == 6) {
            this.isRecording = false;
            return;
        }
    }

    private void exerciseTime(Film film) {
        try {
            if (film.mPlayMode == 2) {
                // Reloads the seconds already stored for this action, so the counter continues
                // from there instead of from zero.
                this.duration = PlayerSectionController.getInstance().getmCourseShare().get(film.getActionIndex()).getDuration_time();
            }
        } catch (Exception exception) {
            this.abnormalExit();
            Log.e(BusinessPlayer.class.getSimpleName(), " Exception  exerciseTime");
        }
    }

    private boolean expertsSay(boolean previous) {
        // KKGeneral.show is a one-shot flag: the first next or previous press after it is set
        // shows the experts screen and clears the flag, and navigation happens only on a later
        // press.
        if (KKGeneral.show) {
            KKGeneral.show = false;
            this.refresh.expertsSay(previous);
            return true;
        }
        return false;
    }

    private void initialization(Film film) {
        this.display(film);
        // Stores the mode so that getPlayMode reports the film now shown.
        int playMode = this.mPlayMode = film.mPlayMode;
        if (playMode != 0) {
            switch (playMode) {
                default: {
                    break;
                }
                case 7: {
                    // Rest film: shows the countdown with the upcoming action's name and picture;
                    // nothing is shown when the rest is the last action.
                    CourseAction courseAction = this.action(this.getCurrentFilm().getCurrentAction().index + 1);
                    if (courseAction != null) {
                        this.refresh.actionRest(film.mAudioDuration, courseAction.name, courseAction.thumbnail_pic);
                    }
                    break;
                }
                case 5: {
                    // Audio-timed action: the film's audio duration is shown and also sent as a
                    // command with the play flag.
                    this.refresh.actionAduioTime(film.mAudioDuration);
                    this.refresh.sendActionCommand(film.mActionId, film.mPlayFlag, film.mAudioDuration, this.mSingleActionTime);
                    break;
                }
                case 4: {
                    // Video-timed action: the video's play count is shown and sent, using the
                    // parent section's video flag.
                    this.refresh.actionVideoTime(film.mVideoPlaytimes);
                    this.refresh.sendActionCommand(film.mActionId, film.mSection.getParent().mVdeoFlag, film.mVideoPlaytimes, this.mSingleActionTime);
                    break;
                }
                case 3: {
                    if (film.actionType != 1) break;
                    // Only action type 1 refreshes the captured video duration here.
                    this.mSingleActionTime = ((VideoControl) this.videoControl).getCurrentDuration();
                    Log.e("wl", "startComputationTimer--business: " + ((VideoControl) this.videoControl).getCurrentDuration());
                    break;
                }
                case 2: {
                    // Mode 2 shows the action's name and video and sends a close command for the
                    // previous action with zero id and duration.
                    this.refresh.actionName(film.mText, film.mSection.parent.video_url);
                    this.refresh.closxePreActionCommand(0, this.mFilmList.get(this.mCurrentFilmIndex).mSection.getParent().mVdeoFlag, 0, 0);
                }
            }
        } else {
            this.refresh.actionDisplay(true, this.getCurrentFilm().getActionIndex(), this.mActionSize);
        }
        // These run for every mode after the mode-specific step; audioModification has to come
        // after start() because it stops controls that start() just launched.
        this.playDisplay(film);
        this.refresh.buttonRules(film.actionType);
        this.exercise(film);
        this.audioModification(film);
        this.exerciseTime(film);
    }

    private void playDisplay(Film film) {
        if (this.refresh != null) {
            this.refresh.displayStatus(film.getActionType());
        }
    }

    // direction 0 skips back over the rest action, 1 skips forward over it
    private int restLogic(int direction) {
        // Example: at action index 4 moving forward, action 6's first section index is returned; a
        // missing target or a direction other than 0 or 1 yields film 0.
        CourseAction courseAction;
        if (direction != 0) {
            if (direction != 1) {
                courseAction = null;
            } else {
                courseAction = this.action(this.getCurrentFilm().getActionIndex() + 2);
            }
        } else {
            courseAction = this.action(this.getCurrentFilm().getActionIndex() - 2);
        }
        return courseAction != null ? courseAction.sections.get(0).index : 0;
    }

    private void switchAction() {
        // Films of a type other than 1 have their video stopped, and duration is saved under the
        // action being left.
        if (this.getCurrentFilm().actionType != 1) {
            this.videoControl.stop();
        }
        PlayerSectionController.getInstance().getmCourseShare().get(this.getCurrentFilm().getActionIndex()).setDuration_time(this.duration);
    }

    @Override
    public void actionReady(int countdown) {
        this.refresh.actionReady(countdown);
    }

    @Override
    public void actionRepose(int remaining) {
        this.refresh.actionRepose(remaining);
    }

    public int getPlayMode() {
        return this.mPlayMode;
    }

    public int getmSingleActionTime() {
        return this.mSingleActionTime;
    }

    @Override
    public void heatDisplay() {
        // Each call adds one second to duration and playerTime and one step of calories to kCal;
        // the UI gets the value from before the increment, so playerTime 10 shows 10 and leaves
        // 11.
        ++this.duration;
        this.kKcal.kcal(this.getCurrentFilm().kcal_per_minute, this.kCal);
        int time = this.playerTime;
        this.playerTime = time + 1;
        this.refresh.playerTime(time);
    }

    public void nextAction() {
        int actionPosition = 0;
        try {
            // With previous set to false, a pending experts screen consumes this press.
            if (this.expertsSay(false)) {
                return;
            }
            this.switchAction();
            if (this.getCurrentFilm().getCurrentAction() != null) {
                // Without a current action, the jump goes to action 0.
                actionPosition = this.getCurrentFilm().getActionIndex() + 1;
            }
            this.actionIndex(actionPosition, 1);
            this.start();
            return;
        } catch (Exception exception) {
            this.abnormalExit();
            Log.e(BusinessPlayer.class.getSimpleName(), " Exception : nextAction ");
            return;
        }
    }

    @Override
    public void nextFilm() {
        // The video duration at the film's end is kept for the next action command.
        this.mSingleActionTime = ((VideoControl) this.videoControl).getCurrentDuration();
        if (this.getCurrentFilm() != null) {
            Log.e("wl", "nextFilm---getmCourseShare: " + PlayerSectionController.getInstance().getmCourseShare().size());
            Log.e("wl", "nextFilm---getActionIndex: " + this.getCurrentFilm().getActionIndex());
            PlayerSectionController.getInstance().getmCourseShare().get(this.getCurrentFilm().getActionIndex()).setDuration_time(this.duration);
            // Advancing past the last film makes start() close the training.
            ++this.mCurrentFilmIndex;
            this.start();
            return;
        }
    }

    public void preAction() {
        int actionPosition = 0;
        try {
            if (this.expertsSay(true)) {
                return;
            }
            this.switchAction();
            if (this.getCurrentFilm().getCurrentAction() != null) {
                actionPosition = this.getCurrentFilm().getActionIndex() - 1;
            }
            this.actionIndex(actionPosition, 0);
            // A negative position means there is no earlier action, so playback is not restarted.
            if (actionPosition < 0) {
                return;
            }
            this.start();
            return;
        } catch (Exception exception) {
            this.abnormalExit();
            Log.e(BusinessPlayer.class.getSimpleName(), " Exception : preAction ");
            return;
        }
    }

    @Override
    public void refreshProgress(int current, int total) {
        this.refresh.refreshProgress(current, total);
    }

    public void start() {
        if (this.mFilmList != null && this.mFilmList.size() != 0) {
            // An index past the last film ends the course with closeTrain and then playerClose.
            if (this.mCurrentFilmIndex >= this.mFilmList.size()) {
                this.refresh.closeTrain();
                this.refresh.playerClose();
                return;
            }
            Film film = this.mFilmList.get(this.mCurrentFilmIndex);
            // Background music starts only for action type 1; the value SystemMusic selects the
            // film's own track, and any other value is used as a music path.
            if (film.actionType == 1) {
                if (this.systemMusic.equals("SystemMusic")) {
                    this.audioControl.start(film);
                } else {
                    this.audioControl.musicStart(this.systemMusic);
                }
            }
            this.videoControl.start(film);
            this.effectControl.start(film);
            // initialization runs after the controls start, so the UI updates and audio stops act
            // on the new film.
            this.initialization(film);
            return;
        }
    }
}
