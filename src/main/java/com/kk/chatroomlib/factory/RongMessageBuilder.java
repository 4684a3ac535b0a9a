/*
 * Converts chatroom messages in both directions between the app's KK message objects and the
 * io.rong IM message contents, and routes incoming ones to app callbacks. buidMessage creates
 * outgoing KK messages stamped with the user stored by initUserMode. transforMessage turns those
 * into IM contents that carry the sender as UserInfo with a JSON extra, and handleCallbackDetail
 * reverses that for received messages. Each received message is matched by the runtime type of its
 * content, copied into a new KK object and handed to the callback on the Android main thread. The
 * stored current user is the only state shared between calls, so initUserMode has to run before
 * buidMessage or built messages carry a null user.
 */
package com.kk.chatroomlib.factory;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kk.chatroomlib.callback.BaseCallback;
import com.kk.chatroomlib.callback.MessageCallback;
import com.kk.chatroomlib.callback.MessageMasterCallback;
import com.kk.chatroomlib.enums.MessageType;
import com.kk.chatroomlib.kkmessage.KKBarrageGiftMessage;
import com.kk.chatroomlib.kkmessage.KKBaseMessage;
import com.kk.chatroomlib.kkmessage.KKChatroomPeopleNum;
import com.kk.chatroomlib.kkmessage.KKClassEndMessage;
import com.kk.chatroomlib.kkmessage.KKExportMessage;
import com.kk.chatroomlib.kkmessage.KKGifMessage;
import com.kk.chatroomlib.kkmessage.KKQuitRoomMessage;
import com.kk.chatroomlib.kkmessage.KKRewardListMessage;
import com.kk.chatroomlib.kkmessage.KKSystemMessage;
import com.kk.chatroomlib.kkmessage.KKTextMessage;
import com.kk.chatroomlib.kkmessage.KKUserBanMessage;
import com.kk.chatroomlib.kkmessage.KKUserBlockMessage;
import com.kk.chatroomlib.kkmessage.KKWelcomeMessage;
import com.kk.chatroomlib.modle.MessageContentType;
import com.kk.chatroomlib.modle.UserMode;
import com.kk.chatroomlib.rongmessage.ChatroomBarrageGift;
import com.kk.chatroomlib.rongmessage.ChatroomEnd;
import com.kk.chatroomlib.rongmessage.ChatroomExpertMessage;
import com.kk.chatroomlib.rongmessage.ChatroomGift;
import com.kk.chatroomlib.rongmessage.ChatroomPeopleNum;
import com.kk.chatroomlib.rongmessage.ChatroomRewardList;
import com.kk.chatroomlib.rongmessage.ChatroomSystemMessage;
import com.kk.chatroomlib.rongmessage.ChatroomUserBan;
import com.kk.chatroomlib.rongmessage.ChatroomUserBlock;
import com.kk.chatroomlib.rongmessage.ChatroomUserQuit;
import com.kk.chatroomlib.rongmessage.ChatroomUserUnBan;
import com.kk.chatroomlib.rongmessage.ChatroomUserUnBlock;
import com.kk.chatroomlib.rongmessage.ChatroomWelcome;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * Holds no IM connection itself; it only maps objects, and mCurrentUserInfo is its only
 * per-instance state.
 */
public class RongMessageBuilder extends MessageBuilder {


    /**
     * Log tag shared by every Log.e call below.
     */
    private static final String TAG = "wl";
    /**
     * Sender stamped onto messages from buidMessage. It is set only through initUserMode and
     * stored by reference, so later edits to the passed UserMode object show up in messages built
     * afterwards.
     */
    private UserMode mCurrentUserInfo;


    /**
     * Returns a new KK message for ENTER, QUIT, TEXT or GIFT, each carrying mCurrentUserInfo. Any
     * other type, and any exception, gives null. Only TEXT reads content, and it takes just the
     * first element.
     */
    @Override
    public KKBaseMessage buidMessage(MessageType type, String... content) {
        try {
            if (type.equals(MessageType.ENTER)) {
                KKBaseMessage welcomeMessage = new KKWelcomeMessage();
                // mCurrentUserInfo is null until initUserMode stores a user, so a message built
                // before that has no sender, and transforMessage then sends an empty id and name
                // for it.
                welcomeMessage.userMode = mCurrentUserInfo;
                return welcomeMessage;

            } else if (type.equals(MessageType.QUIT)) {
                KKBaseMessage quitRoomMessage = new KKQuitRoomMessage();
                quitRoomMessage.userMode = mCurrentUserInfo;
                return quitRoomMessage;
            } else if (type.equals(MessageType.TEXT)) {
                KKTextMessage kkTextMessage = new KKTextMessage();
                kkTextMessage.userMode = mCurrentUserInfo;
                // Needs at least one content string: buidMessage(MessageType.TEXT) with no varargs
                // makes content empty, content[0] throws ArrayIndexOutOfBoundsException, and the
                // catch below returns null.
                kkTextMessage.content = content[0];
                return kkTextMessage;
            } else if (type.equals(MessageType.GIFT)) {
                KKGifMessage kkGifMessage = new KKGifMessage();
                // Only the sender is set here. The gift fields that transforMessage copies (uuid,
                // name, number, level and the two URLs) stay at their defaults unless the caller
                // sets them before converting.
                kkGifMessage.userMode = mCurrentUserInfo;

                return kkGifMessage;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Reached for any type outside the four handled ones.
        return null;
    }

    /**
     * Checks the content's runtime type in a fixed chain and runs at most one matching branch;
     * content of no listed type is dropped without a log. Each branch builds its KK object on the
     * calling thread and then delivers it asynchronously, so the callback runs after this method
     * has returned. The callback is expected to be a MessageCallback, which gets a per-type
     * method, or a MessageMasterCallback, which gets every kind through handleMessage with what.
     * Any other BaseCallback reaches the cast inside accept and throws ClassCastException.
     */
    public void handleCallbackDetail(final int what, final BaseCallback callback, Message message) {

        // One Gson per call, used to parse the UserInfo extra JSON written by transforMessage back
        // into MessageContentType.
        Gson gson = new Gson();
        try {

            //处理用户加入房间
            if (message.getContent() instanceof ChatroomWelcome) {

                ChatroomWelcome messageWel = (ChatroomWelcome) message.getContent();
                final KKWelcomeMessage welcomeMessage = new KKWelcomeMessage();

                // A message without UserInfo still reaches the callback, only with userMode left
                // unset and an error logged.
                if (messageWel.getUserInfo() != null) {
                    welcomeMessage.userMode = new UserMode();
                    welcomeMessage.userMode.setId(messageWel.getUserInfo().getUserId());
                    welcomeMessage.userMode.setName(messageWel.getUserInfo().getName());
                    // The portrait Uri is turned back into the String form that transforMessage
                    // parsed it from; a portrait sent as missing comes back as the empty string.
                    welcomeMessage.userMode.setPortrait(messageWel.getUserInfo().getPortraitUri().toString());

                    // Completes the round trip of the extra: transforMessage stores gson.toJson of
                    // a MessageContentType with platform 3 and isRB 0, and this parses it back.
                    // Text that is not valid JSON throws JsonSyntaxException, which skips the rest
                    // of the branch, so no callback fires for that message.
                    welcomeMessage.userMode.setExtra(gson.fromJson(messageWel.getUserInfo().getExtra(), MessageContentType.class));
                } else {
                    Log.e(TAG, "KKWelcomeMessage: no-user");
                }

                // Flowable.just emits one dummy value. subscribeOn starts it on a fresh thread and
                // observeOn moves delivery to the Android main thread, so accept and the callback
                // always run on the UI thread. The message is final because the anonymous Consumer
                // captures it.
                Flowable.just(1).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // A MessageCallback gets the join-specific method. Anything else is cast
                        // to MessageMasterCallback and receives the same object through the
                        // generic handleMessage together with what.
                        if (callback instanceof MessageCallback)
                            ((MessageCallback) callback).joinChatRoom(what, welcomeMessage);
                        else
                            ((MessageMasterCallback) callback).handleMessage(what, welcomeMessage);
                    }
                });

            } else if (message.getContent() instanceof ChatroomUserQuit) {
                ChatroomUserQuit quitMessage = (ChatroomUserQuit) message.getContent();
                final KKQuitRoomMessage quitRoomMessage = new KKQuitRoomMessage();

                if (quitMessage.getUserInfo() != null) {
                    quitRoomMessage.userMode = new UserMode();
                    quitRoomMessage.userMode.setId(quitMessage.getUserInfo().getUserId());
                    quitRoomMessage.userMode.setName(quitMessage.getUserInfo().getName());
                    quitRoomMessage.userMode.setPortrait(quitMessage.getUserInfo().getPortraitUri().toString());
                    quitRoomMessage.userMode.setExtra(gson.fromJson(quitMessage.getUserInfo().getExtra(), MessageContentType.class));
                } else {

                    Log.e(TAG, "ChatroomUserQuit:no-user ");
                }
                // Like the other branches, this one runs the callback through the schedulers below.
                Flowable.just(1).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (callback instanceof MessageCallback)
                            ((MessageCallback) callback).quitChatRoom(what, quitRoomMessage);
                        else
                            ((MessageMasterCallback) callback).handleMessage(what, quitRoomMessage);
                    }
                });
            } else if (message.getContent() instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) message.getContent();
                final KKTextMessage kkTextMessage = new KKTextMessage();

                if (textMessage.getUserInfo() != null) {
                    kkTextMessage.userMode = new UserMode();
                    kkTextMessage.userMode.setId(textMessage.getUserInfo().getUserId());
                    kkTextMessage.userMode.setName(textMessage.getUserInfo().getName());
                    kkTextMessage.userMode.setPortrait(textMessage.getUserInfo().getPortraitUri().toString());
                    kkTextMessage.userMode.setExtra(gson.fromJson(textMessage.getUserInfo().getExtra(), MessageContentType.class));
                } else {
                    Log.e(TAG, "TextMessage: no-user");
                }

                // Text is copied even when UserInfo is missing, so a text message without a sender
                // still arrives with its content.
                kkTextMessage.content = textMessage.getContent();
                Flowable.just(1).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {

                        if (callback instanceof MessageCallback)
                            ((MessageCallback) callback).textMessageCallback(what, kkTextMessage);
                        else
                            ((MessageMasterCallback) callback).handleMessage(what, kkTextMessage);
                    }
                });


            } else if (message.getContent() instanceof ChatroomGift) {
                ChatroomGift giftMessage = (ChatroomGift) message.getContent();
                final KKGifMessage kkGifMessage = new KKGifMessage();
                // Unlike the join, quit and text branches, a missing UserInfo in this branch is
                // not logged, and userMode stays unset.
                Log.e(TAG, "gift_level: " + giftMessage.getLevel());


                if (giftMessage.getUserInfo() != null) {
                    kkGifMessage.userMode = new UserMode();
                    kkGifMessage.userMode.setId(giftMessage.getUserInfo().getUserId());
                    kkGifMessage.userMode.setName(giftMessage.getUserInfo().getName());
                    kkGifMessage.userMode.setPortrait(giftMessage.getUserInfo().getPortraitUri().toString());
                    kkGifMessage.userMode.setExtra(gson.fromJson(giftMessage.getUserInfo().getExtra(), MessageContentType.class));
                }

                // Fields are copied one to one from the getters whose names match the setters used
                // in transforMessage. A gift sent by this builder therefore arrives with the same
                // uuid, name, number, level and URLs.
                kkGifMessage.uuid = giftMessage.getUuid();
                kkGifMessage.name = giftMessage.getName();
                kkGifMessage.number = giftMessage.getNumber();
                kkGifMessage.level = giftMessage.getLevel();
                kkGifMessage.animationUrl = giftMessage.getAnimationUrl();
                kkGifMessage.thumbnailUrl = giftMessage.getThumbnailUrl();
                Flowable.just(1).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (callback instanceof MessageCallback)
                            ((MessageCallback) callback).giftMessageCallback(what, kkGifMessage);
                        else
                            ((MessageMasterCallback) callback).handleMessage(what, kkGifMessage);
                    }

                });

            } else if (message.getContent() instanceof ChatroomExpertMessage) {
                ChatroomExpertMessage chatroomExpertMessage = (ChatroomExpertMessage) message.getContent();
                final KKExportMessage exportMessage = new KKExportMessage();

                if (chatroomExpertMessage.getUserInfo() != null) {
                    exportMessage.userMode = new UserMode();
                    exportMessage.userMode.setId(chatroomExpertMessage.getUserInfo().getUserId());
                    exportMessage.userMode.setName(chatroomExpertMessage.getUserInfo().getName());
                    exportMessage.userMode.setPortrait(chatroomExpertMessage.getUserInfo().getPortraitUri().toString());
                    exportMessage.userMode.setExtra(gson.fromJson(chatroomExpertMessage.getUserInfo().getExtra(), MessageContentType.class));

                }
                // Expert content goes into a KKExportMessage and is delivered through
                // exportMessageCallback; a missing UserInfo is not logged here either.
                exportMessage.content = chatroomExpertMessage.getContent();


                Flowable.just(1).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (callback instanceof MessageCallback)
                            ((MessageCallback) callback).exportMessageCallback(what, exportMessage);
                        else
                            ((MessageMasterCallback) callback).handleMessage(what, exportMessage);
                    }
                });

            } else if (message.getContent() instanceof ChatroomBarrageGift) {
                //处理弹幕礼物
                ChatroomBarrageGift chatroomBarrageGift = (ChatroomBarrageGift) message.getContent();
                final KKBarrageGiftMessage kkBarrageGiftMessage = new KKBarrageGiftMessage();

                if (chatroomBarrageGift.getUserInfo() != null) {
                    kkBarrageGiftMessage.userMode = new UserMode();
                    kkBarrageGiftMessage.userMode.setId(chatroomBarrageGift.getUserInfo().getUserId());
                    kkBarrageGiftMessage.userMode.setName(chatroomBarrageGift.getUserInfo().getName());
                    kkBarrageGiftMessage.userMode.setPortrait(chatroomBarrageGift.getUserInfo().getPortraitUri().toString());
                    kkBarrageGiftMessage.userMode.setExtra(gson.fromJson(chatroomBarrageGift.getUserInfo().getExtra(), MessageContentType.class));
                }
                // Barrage gifts carry only an id, a name and a count, with no level or URLs. They
                // are only received here, because transforMessage has no branch that builds one.
                kkBarrageGiftMessage.giftId = chatroomBarrageGift.getGiftId();
                kkBarrageGiftMessage.giftName = chatroomBarrageGift.getGiftName();
                kkBarrageGiftMessage.giftNumber = chatroomBarrageGift.getGiftNumber();
                Flowable.just(1).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (callback instanceof MessageCallback)
                            ((MessageCallback) callback).barrageGiftMessageCallback(what, kkBarrageGiftMessage);
                        else
                            ((MessageMasterCallback) callback).handleMessage(what, kkBarrageGiftMessage);
                    }
                });

            } else if (message.getContent() instanceof ChatroomPeopleNum) {
                ChatroomPeopleNum chatroomPeopleNum = (ChatroomPeopleNum) message.getContent();
                final KKChatroomPeopleNum num = new KKChatroomPeopleNum();
                // No sender is read for head counts. In the dispatch below, MessageCallback gets
                // the number object without what, while MessageMasterCallback still receives what.
                num.number = chatroomPeopleNum.getNumber();
                Flowable.just(1).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (callback instanceof MessageCallback)
                            ((MessageCallback) callback).pepoleNumOfChatroom(num);
                        else
                            ((MessageMasterCallback) callback).handleMessage(what, num);
                    }
                });

            } else if (message.getContent() instanceof ChatroomUserBan) {
                ChatroomUserBan chatroomUserBan = (ChatroomUserBan) message.getContent();
                final KKUserBanMessage banMessage = new KKUserBanMessage();
                banMessage.id = chatroomUserBan.getUserId();
                banMessage.name = chatroomUserBan.getUserName();
                // Duration is copied only for bans; the unban branch below leaves it unset.
                banMessage.duration = chatroomUserBan.getDuration();
                banMessage.portrait = chatroomUserBan.getPortraitUri();
                // type tells the two events apart inside one KKUserBanMessage class: 1 here for
                // ChatroomUserBan and 2 in the next branch for ChatroomUserUnBan. Both go to the
                // same bannedMessage method.
                banMessage.type = 1;
                Flowable.just(1).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (callback instanceof MessageCallback)
                            ((MessageCallback) callback).bannedMessage(banMessage);
                        else
                            ((MessageMasterCallback) callback).handleMessage(what, banMessage);
                    }
                });

            } else if (message.getContent() instanceof ChatroomUserUnBan) {
                // Unbans reuse KKUserBanMessage, with id, name and portrait copied the same way as
                // for a ban.
                ChatroomUserUnBan chatroomUserBan = (ChatroomUserUnBan) message.getContent();
                final KKUserBanMessage banMessage = new KKUserBanMessage();
                banMessage.id = chatroomUserBan.getUserId();
                banMessage.name = chatroomUserBan.getUserName();
                banMessage.portrait = chatroomUserBan.getPortraitUri();
                banMessage.type = 2;
                Flowable.just(1).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (callback instanceof MessageCallback)
                            ((MessageCallback) callback).bannedMessage(banMessage);
                        else
                            ((MessageMasterCallback) callback).handleMessage(what, banMessage);
                    }
                });

            } else if (message.getContent() instanceof ChatroomUserBlock) {
                ChatroomUserBlock chatroomUserBan = (ChatroomUserBlock) message.getContent();
                final KKUserBlockMessage banMessage = new KKUserBlockMessage();
                banMessage.id = chatroomUserBan.getUserId();
                banMessage.name = chatroomUserBan.getUserName();
                banMessage.portrait = chatroomUserBan.getPortraitUri();
                // Block and unblock share KKUserBlockMessage in the same way: 1 for
                // ChatroomUserBlock and 2 for ChatroomUserUnBlock, both delivered through
                // blockMessage.
                banMessage.type = 1;
                Flowable.just(1).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (callback instanceof MessageCallback)
                            ((MessageCallback) callback).blockMessage(banMessage);
                        else
                            ((MessageMasterCallback) callback).handleMessage(what, banMessage);
                    }
                });

            } else if (message.getContent() instanceof ChatroomUserUnBlock) {
                ChatroomUserUnBlock chatroomUserBan = (ChatroomUserUnBlock) message.getContent();
                final KKUserBlockMessage banMessage = new KKUserBlockMessage();
                banMessage.id = chatroomUserBan.getUserId();
                banMessage.name = chatroomUserBan.getUserName();
                banMessage.portrait = chatroomUserBan.getPortraitUri();
                banMessage.type = 2;
                Flowable.just(1).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (callback instanceof MessageCallback)
                            ((MessageCallback) callback).blockMessage(banMessage);
                        else
                            ((MessageMasterCallback) callback).handleMessage(what, banMessage);
                    }
                });
            } else if (message.getContent() instanceof ChatroomRewardList) {
                ChatroomRewardList chatroomRewardList = (ChatroomRewardList) message.getContent();
                // The reward list arrives as one content value and is passed on without parsing.
                // MessageCallback receives just that content, and MessageMasterCallback receives
                // the wrapping KKRewardListMessage.
                Log.e(TAG, "ChatroomRewardList: " + chatroomRewardList.getContent());
                final KKRewardListMessage rewardListMessage = new KKRewardListMessage();
                rewardListMessage.content = chatroomRewardList.getContent();

                Flowable.just(1).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (callback instanceof MessageCallback)
                            ((MessageCallback) callback).rewardList(rewardListMessage.content);
                        else
                            ((MessageMasterCallback) callback).handleMessage(what, rewardListMessage);
                    }
                });

            } else if (message.getContent() instanceof ChatroomEnd) {
                ChatroomEnd chatroomEnd = (ChatroomEnd) message.getContent();
                Flowable.just(1).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // endClass takes no arguments. MessageMasterCallback instead gets a fresh
                        // KKClassEndMessage that is created inside accept, on the main thread.
                        if (callback instanceof MessageCallback)
                            ((MessageCallback) callback).endClass();
                        else
                           ((MessageMasterCallback) callback).handleMessage(what, new KKClassEndMessage());
                    }
                });


            } else if (message.getContent() instanceof ChatroomSystemMessage) {
                ChatroomSystemMessage chatroomSystemMessage = (ChatroomSystemMessage) message.getContent();
                final KKSystemMessage systemMessage = new KKSystemMessage();
                systemMessage.content = chatroomSystemMessage.getContent();
                Flowable.just(1).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // As with the reward list, MessageCallback receives just the content
                        // string and MessageMasterCallback receives the whole KKSystemMessage.
                        if (callback instanceof MessageCallback)
                            ((MessageCallback) callback).systemMessage(systemMessage.content);
                        else {
                            ((MessageMasterCallback) callback).handleMessage(what, systemMessage);
                        }
                    }
                });
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores userMode as the current sender when checkUpdateUserInfo reports a change, then
     * returns whatever is stored. For example, calling with user A and then with null returns null
     * the second time and clears the sender, so later buidMessage results carry a null userMode.
     */
    @Override
    public UserMode initUserMode(UserMode userMode) {
        if (checkUpdateUserInfo(userMode))
            mCurrentUserInfo = userMode;
        // The result is the stored instance, not necessarily the argument, so a caller that keeps
        // its own copy can be out of step with what buidMessage stamps.
        return mCurrentUserInfo;
    }

    /**
     * 比较是否需要刷新
     *
     * @param userMode 新的值
     * @return 比较结果
     */
    private boolean checkUpdateUserInfo(UserMode userMode) {
        // The first call always stores the argument. A null argument is always stored.
        if (mCurrentUserInfo == null || userMode == null)
            return true;
        // Only portrait and name are compared. A new id or extra with the same portrait and name
        // keeps the old instance. Null portraits and names are compared safely.
        if (!TextUtils.equals(mCurrentUserInfo.getPortrait(), userMode.getPortrait())
                || !TextUtils.equals(mCurrentUserInfo.getName(), userMode.getName()))
            return true;
        return false;
    }


    /**
     * Maps the four KK types that buidMessage produces to IM contents: welcome to ChatroomWelcome,
     * quit to ChatroomUserQuit, text to TextMessage and gift to ChatroomGift. Anything else,
     * including null, returns null.
     */
    @Override
    public MessageContent transforMessage(Object object) {
        // Created fresh on each call with fixed platform and isRB values, then serialized below as
        // the UserInfo extra that handleCallbackDetail parses back on receipt.
        MessageContentType contentType = new MessageContentType();
        contentType.setPlatform(3);
        contentType.setIsRB(0);
        Gson gson = new Gson();
        try {
            if (object instanceof KKWelcomeMessage) {
                KKWelcomeMessage msg = (KKWelcomeMessage) object;
                ChatroomWelcome chatroomWelcome = new ChatroomWelcome();
                // A null userMode gives an empty id and name, and a null userMode or portrait
                // gives Uri.parse(""). Either way, the UserInfo always gets a non-null portrait
                // Uri.
                UserInfo userInfo = new UserInfo(msg.userMode == null ? "" : msg.userMode.getId(), msg.userMode == null ? "" : msg.userMode.getName(), Uri.parse(msg.userMode != null && msg.userMode.getPortrait() != null ? msg.userMode.getPortrait() : ""));
                // The extra always holds this builder's own MessageContentType rather than the
                // extra stored on userMode, so whatever extra the sender holds is not sent.
                userInfo.setExtra(gson.toJson(contentType));
                chatroomWelcome.setUserInfo(userInfo);
                return chatroomWelcome;
            } else if (object instanceof KKQuitRoomMessage) {
                KKQuitRoomMessage msg = (KKQuitRoomMessage) object;
                ChatroomUserQuit chatroomUserQuit = new ChatroomUserQuit();
                UserInfo userInfo = new UserInfo(msg.userMode == null ? "" : msg.userMode.getId(), msg.userMode == null ? "" : msg.userMode.getName(), Uri.parse(msg.userMode != null && msg.userMode.getPortrait() != null ? msg.userMode.getPortrait() : ""));
                userInfo.setExtra(gson.toJson(contentType));
                chatroomUserQuit.setUserInfo(userInfo);
                return chatroomUserQuit;
            } else if (object instanceof KKTextMessage) {
                KKTextMessage msg = (KKTextMessage) object;
                // TextMessage.obtain builds the IM text content from msg.content, and the sender
                // is then attached the same way as for welcome and quit.
                TextMessage chatroomTextMessage = TextMessage.obtain(msg.content);
                UserInfo userInfo = new UserInfo(msg.userMode == null ? "" : msg.userMode.getId(), msg.userMode == null ? "" : msg.userMode.getName(), Uri.parse(msg.userMode != null && msg.userMode.getPortrait() != null ? msg.userMode.getPortrait() : ""));
                userInfo.setExtra(gson.toJson(contentType));
                chatroomTextMessage.setUserInfo(userInfo);
                return chatroomTextMessage;
            } else if (object instanceof KKGifMessage) {
                KKGifMessage msg = (KKGifMessage) object;
                // The sender is attached as UserInfo, as for the other message types.
                ChatroomGift chatroomGift = new ChatroomGift();
                UserInfo userInfo = new UserInfo(msg.userMode == null ? "" : msg.userMode.getId(), msg.userMode == null ? "" : msg.userMode.getName(), Uri.parse(msg.userMode != null && msg.userMode.getPortrait() != null ? msg.userMode.getPortrait() : ""));
                userInfo.setExtra(gson.toJson(contentType));
                chatroomGift.setUserInfo(userInfo);
                // No field is checked for null or range; whatever the caller left on the
                // KKGifMessage, defaults included, is sent as it is.
                chatroomGift.setUuid(msg.uuid);
                chatroomGift.setName(msg.name);
                chatroomGift.setNumber(msg.number);
                chatroomGift.setLevel(msg.level);
                chatroomGift.setAnimationUrl(msg.animationUrl);
                chatroomGift.setThumbnailUrl(msg.thumbnailUrl);
                return chatroomGift;
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any exception while building is printed and turned into null, the same result as an
            // unsupported type, so callers cannot tell the two cases apart.
            e.printStackTrace();
            return null;
        }
    }
}
