/*
 * Fills the @Model-annotated fields of a given object with new players. initialization(Object)
 * keeps the target only while its fields are scanned and clears it afterwards, so the shared
 * instance holds no reference to it between calls. Each field receives a player that PlayerFactory
 * builds for the annotation's value, and the field's own name is passed to that player as its tag.
 */
package com.kk.player;

import android.util.Log;

import com.kk.player.internal.FastPlay;
import com.kk.player.internal.KKType;
import com.kk.player.internal.PlayerFactory;

import java.lang.reflect.Field;

public final class FastPlayers {
  private static final String TAG = "FastPlayers";
  private Object mContext = null;
  private static FastPlayers ourInstance = null;

  public static FastPlayers initialization(Object mActivity) {
    if (ourInstance == null) ourInstance = new FastPlayers();
    ourInstance.mContext = mActivity;
    ourInstance.initialization();
    ourInstance.mContext = null;
    return ourInstance;
  }

  private void initialization() {
    // Only fields declared by the target's own class are seen, so annotated fields inherited from
    // a superclass are not filled.
    for (Field field : mContext.getClass().getDeclaredFields()) {
      if (field.isAnnotationPresent(Model.class)) {
        Model annotation = field.getAnnotation(Model.class);
        KKType type = new KKType();
        type.name = field.getName();
        type.event = annotation.value();
        newInstance(field, type);
      }
    }
  }

  private void newInstance(Field field, KKType type) {
    field.setAccessible(true);
    try {
      switch (type.event) {
        case AUDIO:
          field.set(mContext, PlayerFactory.newAudioPlayer(type.name));
          break;
        case VIDEO:
          field.set(mContext, PlayerFactory.newVideoPlayer(type.name));
          break;
        case EFFECT:
          field.set(mContext, PlayerFactory.newEffectPlayer(type.name));
          break;
      }
    } catch (IllegalAccessException e) {
      Log.e(FastPlayers.class.getSimpleName(), "IllegalAccessException");
    }
  }
}
