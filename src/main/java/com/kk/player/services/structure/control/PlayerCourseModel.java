/*
 * Keeps no fields: the constructor feeds the shared controllers, and download() forwards to the
 * section controller.
 */
package com.kk.player.services.structure.control;

import com.kk.player.services.structure.entity.CourseItem;

import java.util.ArrayList;

/**
 * 把课程交给播放器：拆分课程结构（PlayerSectionController），按小节构建播放片段（PlayerDataController），
 * 并给出需要下载的媒体地址。
 */
public class PlayerCourseModel {

    public PlayerCourseModel(CourseItem courseItem) {
        // Must run first, because the next line reads sections() from the same controller.
        PlayerSectionController.getInstance().setCourseItem(courseItem);
        PlayerDataController.getController().createFilmList(PlayerSectionController.getInstance().sections());
    }

    public ArrayList<String> download() {
        return PlayerSectionController.getInstance().download();
    }
}
