/*
 * Shared holder of the Film list built from course sections. getController lazily creates one
 * instance, createFilmList fills it, getFilm reads from it, and clear drops it so lookups return
 * null until the list is rebuilt.
 */
package com.kk.player.services.structure.control;

import com.kk.player.services.structure.customize.Film;
import com.kk.player.services.structure.entity.CourseSection;

import java.util.ArrayList;

/**
 * 视频的数据
 */

public class PlayerDataController {

    private static PlayerDataController sController;

    private PlayerDataController() {

    }

    public static PlayerDataController getController() {
        if (sController == null) {
            sController = new PlayerDataController();
        }
        return sController;
    }

    public void clear() {
        if (mFilmList != null) {
            mFilmList.clear();
            mFilmList = null;
        }
    }

    //视频
    private ArrayList<Film> mFilmList = null;//视频集合

    /**
     * Null or empty input leaves the current list as it is. Null sections are skipped, so a Film's
     * position can differ from its section's position.
     */
    public void createFilmList(ArrayList<CourseSection> list) {
        if (list != null && list.size() > 0) {
            if (mFilmList == null) {
                mFilmList = new ArrayList<>();
            }
            mFilmList.clear();
            for (CourseSection section : list) {
                if (section == null) {
                    continue;
                }
                Film film = new Film(section);
                mFilmList.add(film);
            }
        }
    }

    /**
     * Returns null instead of throwing when there is no list or the index is out of range.
     */
    public Film getFilm(int index) {
        if (mFilmList == null || mFilmList.size() == 0 || index < 0 || index >= mFilmList.size()) {
            return null;
        }
        return mFilmList.get(index);
    }

    //视频列表
    public ArrayList<Film> getFilmList() {
        // Returns the live list, or null before createFilmList runs or after clear.
        return mFilmList;
    }
}
