/*
 * Wraps one FastPlay for its subclasses. create() stores the player and registers this object as
 * its completion listener. start(String) loads a URL through KKResources and plays the
 * FileDescriptor it delivers, and the transport methods forward to the player when one is set.
 * create() must run before anything else, since the other methods use the player it stores.
 */
package com.kk.player.services.player.base;

import android.util.Log;
import android.view.SurfaceHolder;

import com.kk.player.Function;
import com.kk.player.internal.FastPlay;
import com.kk.player.internal.KKResources;
import com.kk.player.services.IBusiness;
import com.kk.player.services.IPlayer;

import java.io.FileDescriptor;

public abstract class BaseControl implements IPlayer, Function.Comple {

    private FastPlay mPlayer;
    public String pathName;

    /**
     * Business callback set by the owner through setIFilmPlay; subclasses report progress and film
     * changes through it.
     */
    public IBusiness iFilmPlay;

    @Override
    public void setIFilmPlay(IBusiness mFilmPlay) {
        this.iFilmPlay = mFilmPlay;
    }

    public void create(FastPlay player,String pathName) {
        this.mPlayer = player;
        mPlayer.setOnCompletionListener(this);
        this.pathName = pathName;
    }

    @Override
    public void start(String url) {
        try {
            KKResources.load(url, new Function.Action<FileDescriptor>() {
                @Override
                public void call(FileDescriptor descriptor) {
                    // The player is checked when the descriptor arrives, not when the load begins.
                    if (mPlayer != null) {
                        mPlayer.start(descriptor);
                    }
                }
            });
        }catch(Exception e) {
            // A failure while loading is logged and dropped, so the caller is not told that
            // nothing plays.
            Log.e(BaseControl.class.getSimpleName()," Exception : start");
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void videoPaused() {

    }


    @Override
    public void musicStart(String music) {
        start(music);
    }

    @Override
    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    @Override
    public void again() {
        if (mPlayer != null) {
            mPlayer.again();
        }
    }

    @Override
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    @Override
    public void remove() {
        if(mPlayer != null){
            mPlayer.setDisplay(null);
        }
    }

    @Override
    public void buffer(Function.Buffer buffer) {
        if(buffer !=null){
            // Unlike the other forwards, this does not check mPlayer, so create() must have run.
            mPlayer.setBuffer(buffer);
        }
    }

    @Override
    public void nextPart(int complete) {

    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        if(mPlayer!=null){
            mPlayer.setDisplay(holder);
        }
    }
}
