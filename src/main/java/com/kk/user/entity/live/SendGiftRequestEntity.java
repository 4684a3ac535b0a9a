/*
 * Request object that hands path, type and listener to BaseRequest and carries a gift id, a
 * gift-number id and a class uuid, each with a getter and setter.
 */
package com.kk.user.entity.live;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

import org.jetbrains.annotations.NotNull;

public class SendGiftRequestEntity extends BaseRequest {
    @NotNull
    private Long giftId;
    @NotNull
    private Long giftNumId;

    @NotNull
    private String classUuid;

    public SendGiftRequestEntity(String path, int type, HttpDataListener dataListener, Long giftId, Long giftNumId, String classUuid) {
        super(path, type, dataListener);
        this.giftId = giftId;
        this.giftNumId = giftNumId;
        this.classUuid = classUuid;
    }

    @NotNull
    public Long getGiftId() {
        return giftId;
    }

    public void setGiftId(@NotNull Long giftId) {
        this.giftId = giftId;
    }

    @NotNull
    public Long getGiftNumId() {
        return giftNumId;
    }

    public void setGiftNumId(@NotNull Long giftNumId) {
        this.giftNumId = giftNumId;
    }

    @NotNull
    public String getClassUuid() {
        return classUuid;
    }

    public void setClassUuid(@NotNull String classUuid) {
        this.classUuid = classUuid;
    }
}
