/*
 * Presenter for an online course detail screen. It loads course details, the course's action list
 * and a paged topic list, adds the course to or removes it from the user's list, and prepares and
 * starts the download of the course media files. Each request goes through its own model, created
 * on first use, with this object as listener, and onDataReady and onDataError route replies by
 * request code: 50 topics, 530 actions, 540 details, 1120 add, 960 delete. Shared fields link the
 * calls: courseType shapes the three-dot flag, lastTopicId is the paging cursor, and the 530 reply
 * fills courseItem and downloadUrls, which isNeedDownload and onKKDownLoad read later. destroy
 * unsubscribes every model, drops the view and cancels downloads.
 */
package com.kk.user.course.presenter;

import android.os.Environment;
import android.text.TextUtils;

import com.kk.database.model.DownLoadEntity;
import com.kk.http.download.DownloadCallback;
import com.kk.http.download.DownloadManager;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.player.services.structure.compute.KKGeneral;
import com.kk.player.services.structure.control.PlayerCourseModel;
import com.kk.player.services.structure.entity.CourseAction;
import com.kk.player.services.structure.entity.CourseItem;
import com.kk.player.services.structure.entity.CourseProgram;
import com.kk.player.services.structure.entity.CourseUnit;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.event.AppResourceManager;
import com.kk.user.presentation.course.online.model.CourseItem1;
import com.kk.user.presentation.course.online.model.RequestAddOnlineCourseEntity;
import com.kk.user.presentation.course.online.model.RequestCourseActionEntity;
import com.kk.user.presentation.course.online.model.RequestCourseCircleEntity;
import com.kk.user.presentation.course.online.model.RequestDeletOnlineCourseEntity;
import com.kk.user.presentation.course.online.model.ResponseVideoDetailEntity;
import com.kk.user.presentation.course.online.view.VideoDetailView;
import com.kk.user.presentation.discovery.model.CircleEntity;
import com.kk.user.request.AddOnlineCourseTask;
import com.kk.user.request.CourseActionCall;
import com.kk.user.request.CourseCircleTopicListCall;
import com.kk.user.request.DeleteOnlineCourseCall;
import com.kk.user.request.OnlineCourseDetailRequest;
import com.kk.user.utils.LoadingDialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CourseDetailPresenter extends BasePresenter implements HttpDataListener {
    private VideoDetailView view;
    private CourseCircleTopicListCall topicListModel;
    private OnlineCourseDetailRequest courseDetailModel;
    private CourseActionCall courseActionModel;
    private CourseItem1 courseItem;
    /**
     * Id of the last topic received. It is the paging cursor for the next topic request, and null
     * means the next reply is treated as the first page.
     */
    private String lastTopicId = null;
    /**
     * Static, so it is shared by all instances and fixed when the class loads. It names a kkvideo
     * folder at the root of external storage, where each downloaded file is saved under the last
     * path segment of its URL.
     */
    private static String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "kkvideo" + File.separator;
    /**
     * Filled only by prepareDownload after a 530 reply that has programs; it stays null until
     * then.
     */
    private List<String> downloadUrls;        // 下载 url 集合
    /**
     * Type passed to the most recent getCourseAction or getCourseDetail call, and -1 until one is
     * made. The 540 handler reads it, so it holds whichever of the two calls came last, not
     * necessarily the one that produced the reply.
     */
    private int courseType = -1;
    private AddOnlineCourseTask addCourseModel;
    private DeleteOnlineCourseCall deleteCourseModel;


    public CourseDetailPresenter(VideoDetailView view) {
        this.view = view;
    }

    public void addOnlineCourse(String course_code) {
        if (addCourseModel == null) {
            addCourseModel = new AddOnlineCourseTask();
        }
        addCourseModel.execute(new RequestAddOnlineCourseEntity(mTag, 1120, this, course_code));
    }

    public void deleteOnlineCourse(String course_id) {
        if (deleteCourseModel == null) {
            deleteCourseModel = new DeleteOnlineCourseCall();
        }
        deleteCourseModel.execute(new RequestDeletOnlineCourseEntity(mTag, 960, this, course_id));
    }

    @Override
    public void destroy() {
        super.destroy();
        if (courseActionModel != null) {
            courseActionModel.unSubscribe(mTag);
            courseActionModel = null;
        }

        if (courseDetailModel != null) {
            courseDetailModel.unSubscribe(mTag);
            courseDetailModel = null;
        }

        if (topicListModel != null) {
            topicListModel.unSubscribe(mTag);
            topicListModel = null;
        }

        if (addCourseModel != null) {
            addCourseModel.unSubscribe(mTag);
            addCourseModel = null;
        }

        if (deleteCourseModel != null) {
            deleteCourseModel.unSubscribe(mTag);
            deleteCourseModel = null;
        }

        view = null;
        // Download work lives in the DownloadManager singleton rather than in a request model, so
        // it is cancelled here separately.
        DownloadManager.getInstance().cancel();
    }

    public void getAppResourse() {
        AppResourceManager.getInstance().getAppResource(263);
    }

    public void getCourseAction(int type, String course_id) {
        courseType = type;
        if (courseActionModel == null) {
            courseActionModel = new CourseActionCall();
        }
        courseActionModel.execute(new RequestCourseActionEntity(type, course_id, mTag, 530, this));
    }

    // 获取课程详情
    public void getCourseDetail(int type, String course_id) {
        courseType = type;
        if (courseDetailModel == null) {
            courseDetailModel = new OnlineCourseDetailRequest();
        }
        courseDetailModel.execute(new RequestCourseActionEntity(type, course_id, mTag, 540, this));
    }

    // 话题列表
    public void getTopicList(int index, String course_id, boolean isAdd) {
        // A true isAdd clears the cursor so the request starts from the beginning; otherwise the
        // lastTopicId kept from the previous reply continues the list.
        if (isAdd) {
            lastTopicId = null;
        }
        if (topicListModel == null) {
            topicListModel = new CourseCircleTopicListCall();
        }
        topicListModel.execute(new RequestCourseCircleEntity(String.valueOf(index), course_id, lastTopicId, mTag, 50, this));
    }

    // 是否需要下载 0.不需要下载 1.需要下载 2.不需要提示下载
    public int isNeedDownload() {
        // Builds the same path as downloadDir. It returns 1 when the folder is missing, 0 when
        // there are no URLs, 1 when any listed file is absent and 2 when every file is present.
        // The folder check comes first, so a missing folder gives 1 even with an empty list.
        // Example: with the folder present and URLs ending in run.mp4 and jump.mp4, but only
        // run.mp4 on disk, the result is 1.
        String fileFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "kkvideo" + File.separator;
        File file = new File(fileFolderPath);
        if (!file.exists()) {
            return 1;
        }

        if (downloadUrls == null || downloadUrls.size() == 0) {
            return 0;
        }
        int downloadCount = downloadUrls.size();
        for (String url : downloadUrls) {
            // The file name is everything after the last slash. A URL with no slash is used whole,
            // because lastIndexOf returns -1 and substring then starts at 0.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            if (!new File(fileFolderPath + fileName).exists()) {
                return 1;
            }
        }
        return 2;
    }

    // 课程 kk 下载
    public void onKKDownLoad(DownloadCallback callback) {
        // Does nothing until a 530 reply has filled downloadUrls through prepareDownload.
        if (downloadUrls == null) {
            return;
        }

        ArrayList<DownLoadEntity> downloadEntities = buildDownloadEntities(downloadUrls);
        DownloadManager.getInstance().downLoad(downloadEntities, "download", callback);
    }

    @Override
    public void onDataError(int requestCode, String error) {
        // The toast shows even when view is null. Codes 1120 and 960 get only the toast, with no view
        // callback.
        LoadingDialogUtils.closeLoadingDialog();
        ToastUtil.showToast(error);
        if (view != null) {
            switch (requestCode) {
                case 50:
                    view.getTopicListFaild();
                    break;
                case 530:
                    view.getVideoActionFaild();
                    break;
                case 540:
                    view.getVideoDetailFaild();
                    break;
            }
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (view != null) {
            switch (response.requestCode) {
                case 50://获取话题列表正常
                    CircleEntity entity = (CircleEntity) response;
                    // The first-page flag is computed before the cursor moves, so it is true only
                    // for a reply to a request made with a cleared cursor.
                    view.setTopicList(entity.topics, TextUtils.isEmpty(lastTopicId));
                    // A null or empty page leaves the cursor unchanged, so the next request asks
                    // for the same position again.
                    if (entity.topics != null && !entity.topics.isEmpty()) {
                        lastTopicId = entity.topics.get(entity.topics.size() - 1).id;
                    }
                    break;
                case 530://视频和音乐返回成功
                    courseItem = (CourseItem1) response;

                    // Sets a static title on KKGeneral before the program check, so it changes
                    // even when the reply has no programs.
                    KKGeneral.titleName = courseItem.name;
                    // Only a reply with at least one program updates the view's actions and the
                    // download URLs. Otherwise the view is left as it was and downloadUrls keeps
                    // its earlier value.
                    if (courseItem.courseJSONv3 != null && courseItem.courseJSONv3.programs != null && !courseItem.courseJSONv3.programs.isEmpty()) {
                        List<CourseProgram> programs = courseItem.courseJSONv3.programs;
                        List<CourseAction> allAction = new ArrayList<>();
                        // 收集第一个 program 中 type 为 1 的动作
                        List<CourseUnit> units = programs.get(0).units;
                        if (units != null && units.size() != 0) {
                            for (int i = 0; i < units.size(); i++) {
                                if (units.get(i).actions2 != null && units.get(i).actions2.size() != 0) {
                                    for (int j = 0; j < units.get(i).actions2.size(); j++) {
                                        CourseAction action = units.get(i).actions2.get(j);
                                        // Null entries are skipped, and units whose actions2 is
                                        // null or empty add nothing.
                                        if (action != null && action.type == 1) {
                                            allAction.add(action);
                                        }
                                    }
                                }
                            }
                        }

                        view.setActions(allAction);

                        // Refreshes downloadUrls from this reply; isNeedDownload and onKKDownLoad
                        // read it afterwards.
                        prepareDownload();
                    }
                    break;
                case 540://视频详情获取成功
                    ResponseVideoDetailEntity entity3 = (ResponseVideoDetailEntity) response;

                    // private_subject takes priority; the general course detail is shown only when
                    // private_subject is absent.
                    if (entity3.private_subject != null) {
                        view.setCustomDetail(entity3.private_subject);
                    } else if (entity3.course != null) {
                        view.setOtherDetail(entity3.course);
                    }

                    if (entity3.button_text != null) {
                        view.setButtonText(entity3.button_text);
                    }

                    if (entity3.times != null) {
                        view.setTime(entity3.times);
                    }

                    if (entity3.course_users != null && !entity3.course_users.isEmpty()) {
                        view.setAttendUserPic(entity3.course_users);
                    }

                    // 设置... 是否消失的标识
                    if (3 == courseType) {
                        view.setThreeDot(false);
                    } else if (4 == courseType) {
                        if (entity3.status <= 0) {
                            view.setThreeDot(false);
                        } else {
                            view.setThreeDot(true);
                        }
                    } else {
                        view.setThreeDot(true);
                    }

                    view.setStatus(entity3.status);
                    view.setAttendNumer(entity3.course_user_num + "");
                    break;
                case 1120:
                    SubmitEntity entity4 = (SubmitEntity) response;
                    // A server reason, when present, replaces the default string in both outcomes.
                    // addCourseSuccess runs only when submit is true.
                    if (entity4.submit) {
                        view.addCourseSuccess();
                        if (entity4.reason != null) {
                            ToastUtil.showToast(entity4.reason);
                        } else {
                            ToastUtil.showToast(R.string.add_ok);
                        }
                    } else {
                        if (entity4.reason != null) {
                            ToastUtil.showToast(entity4.reason);
                        } else {
                            ToastUtil.showToast(R.string.add_fail);
                        }
                    }
                    break;
                case 960:
                    SubmitEntity entity1 = (SubmitEntity) response;
                    // Same pattern as 1120: the reason text is used first and the default string
                    // otherwise, and deleteCourseSuccess runs only when submit is true.
                    if (entity1.submit) {
                        view.deleteCourseSuccess();
                        if (entity1.reason != null) {
                            ToastUtil.showToast(entity1.reason);
                        } else {
                            ToastUtil.showToast(R.string.exitPlan_ok);
                        }
                    } else {
                        if (entity1.reason != null) {
                            ToastUtil.showToast(entity1.reason);
                        } else {
                            ToastUtil.showToast(R.string.emit_fail);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Only creates the folder and fills downloadUrls; the transfer itself starts in
     * onKKDownLoad. Argument order must match the CourseItem constructor.
     */
    private void prepareDownload() {
        ensureDownloadDir();
        CourseItem1 item1 = courseItem;
        // Copies the reply fields into the player's CourseItem type so that PlayerCourseModel can
        // compute the list of files the course needs.
        CourseItem courseItem2 = new CourseItem(item1.calorie, item1.courseCode, item1.courseCodev2Str, item1.course_circle_id, item1.description, item1.descriptionVideo, item1.id, item1.music, item1.name, item1.pic, item1.type, item1.video, item1.courseJSON, item1.courseJSONv3, item1.target_bodys, item1.difficulty_level);

        PlayerCourseModel model = new PlayerCourseModel(courseItem2);
        // Replaces any earlier list, so downloadUrls matches the latest 530 reply that had
        // programs.
        downloadUrls = model.download();
    }

    // 构建下载类
    private ArrayList<DownLoadEntity> buildDownloadEntities(List<String> urls) {
        int simpleCount = urls.size();
        // Makes one entity per URL, in the same order, each saved in downloadDir under the URL's
        // last path segment. For example, a URL ending in /clips/run.mp4 is saved as run.mp4
        // inside kkvideo on external storage.
        ArrayList<DownLoadEntity> downloadEntities = new ArrayList<>(simpleCount);
        for (String url : urls) {
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            DownLoadEntity entity = new DownLoadEntity();
            entity.url = url;
            entity.savePath = downloadDir + fileName;

            downloadEntities.add(entity);
        }

        return downloadEntities;
    }

    private void ensureDownloadDir() {
        File dirFile = new File(downloadDir);
        // mkdirs also creates any missing parent folders.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
    }
}
