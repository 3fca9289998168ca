/*
 * Converts server JSON responses into client models: group details with their member list, the
 * reply to a sent message, a topic list, friends-circle feeds, and pages of feed comments and
 * likers. Timestamps arrive as "CT" in seconds, possibly fractional, and are multiplied by 1000
 * into millisecond longs. The friends-circle methods attach each parsed comment or liker to its
 * feed object, stamp it with the feed's uuid, and, when the caller passes lists, append
 * ContentValues rows from FriendsCircleDao for the caller to store. Group and send-message parsing
 * signal failure by returning null.
 */
package com.galrarel.qianbao.im.logic.parser;

import android.content.ContentValues;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleComment;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareApp;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareCommodity;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareGameGift;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareLink;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareTask;
import com.galrarel.qianbao.im.model.groupchat.GroupChatInfo;
import com.galrarel.qianbao.im.model.groupchat.GroupDetailResponse;
import com.galrarel.qianbao.im.model.groupchat.GroupMemberInfo;
import com.galrarel.qianbao.im.model.topics.Topics;
import com.galrarel.qianbao.im.model.vcard.PersonInfoItem;
import com.galrarel.qianbao.im.net.imhttp.IMSendMsgResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseJsonParser {

    /**
     * Returns null when the input is null, when "data" is missing (getJSONObject throws and the
     * catch leaves detailResponse null), or when "group" is absent, since JSONObject.NULL.equals
     * also matches a plain null.
     */
    public static GroupDetailResponse parseGroupDetail(JSONObject groupDetail) {
        if (groupDetail == null) {
            return null;
        }
        GroupDetailResponse detailResponse = null;

        try {
            GroupDetailResponse parsedResponse = new GroupDetailResponse();
            GroupChatInfo groupChatInfo = new GroupChatInfo();
            ArrayList<GroupMemberInfo> groupMemers = new ArrayList<GroupMemberInfo>();

            JSONObject data = groupDetail.getJSONObject("data");
            JSONObject group = data.optJSONObject("group");
            if(!JSONObject.NULL.equals(group)) {
                // get group  details
                groupChatInfo.groupChatId = group.optInt("id", 0);
                groupChatInfo.groupChatThread = group.optString("thread", "");
                groupChatInfo.groupChatAvatar = group.optString("avatar", "");
                groupChatInfo.groupChatName = group.optString("name", "");
                groupChatInfo.groupChatNickName=group.optString("selfcard", "");
                // Unlike the other group fields, named and saved default to 1 when absent.
                groupChatInfo.groupNameChanged = group.optInt("named", 1);
                groupChatInfo.msgSwitch = group.optInt("switch", 0);
                groupChatInfo.msgNotify = group.optInt("notify", 0);
                groupChatInfo.mode = group.optInt("mode", 0);
                groupChatInfo.state = group.optInt("saved", 1);
                groupChatInfo.groupType = group.optInt("type", 0);
                groupChatInfo.owner = group.optString("owner", "");
                groupChatInfo.groupSize = group.optInt("capacity", 0);
                groupChatInfo.relation = group.optInt("relation");

                parsedResponse.groupChatInfo = groupChatInfo;

                // A group without "members" throws a JSONException here, which ends in the catch
                // and returns null.
                JSONObject members = group.getJSONObject("members");
                // The member count is kept as the string sent by the server, "0" when absent, and
                // is not checked against the number of items parsed below.
                parsedResponse.count = members.optString("count", "0");
                JSONArray members_items = members.getJSONArray("items");

                // get group members
                for (int i = 0; i < members_items.length(); i++) {
                    GroupMemberInfo groupMemeberInfo = new GroupMemberInfo();
                    PersonInfoItem personInfoItem = new PersonInfoItem();

                    JSONObject obj = members_items.optJSONObject(i);
                    // an item
                    personInfoItem.userId = obj.optString("userId");
                    personInfoItem.nickName = obj.optString("nickName");
                    personInfoItem.avatarUrl = obj.optString("avatarPic");
                    personInfoItem.selfIntroduction = obj.optString("signature");
                    personInfoItem.remarkName = obj.optString("alias");
                    groupMemeberInfo.groupMemberRole = obj.optString("role", "0");
                    groupMemeberInfo.personInfoItem = personInfoItem;
                    groupMemeberInfo.groupMemberId = personInfoItem.userId;
                    // Every member carries the group id as a string, e.g. id 1024 becomes "1024",
                    // or "0" when the group had no id.
                    groupMemeberInfo.groupId = groupChatInfo.groupChatId + "";
                    groupMemeberInfo.groupMemberNickName = obj.optString("card");//群聊昵称
                    groupMemers.add(groupMemeberInfo);
                }
                parsedResponse.groupMemberInfos = groupMemers;
                detailResponse = parsedResponse;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return detailResponse;
    }

    /**
     * Any exception, including a body that is not JSON or a message "P" that is not JSON, discards
     * the partly filled response and returns null, even though the codes were already set.
     */
    public static IMSendMsgResponse parseSendMsgResponse(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        IMSendMsgResponse res = null;
        try {
            res = new IMSendMsgResponse();
            // The bytes are decoded with the platform default charset.
            String str = new String(data);
            JSONObject json = NBSJSONObjectInstrumentation.init(str);
            String msg = json.optString("errorMsg");
            int responseCode = json.optInt("responseCode");
            int errorCode = json.optInt("errorCode");
            // A missing "data" gives null here, so the codes and message are still returned.
            JSONObject resJson = json.optJSONObject("data");
            res.setResponseCode(responseCode);
            res.setErrorCode(errorCode);
            res.setMessage(msg);
            // Message details are filled only for response code 1000 with a "data.message" object;
            // otherwise only the codes and the error message are set.
            if (responseCode == 1000 && resJson != null) {
                JSONObject messageJson = resJson.optJSONObject("message");
                if (messageJson != null) {
                    // CT is in seconds and may be fractional, e.g. 1.5 becomes 1500 ms; a missing
                    // CT gives NaN, which the cast turns into 0.
                    res.ct = (long) (messageJson.optDouble("CT") * 1000);
                    res.mt = messageJson.optString("MT");
                    res.r = messageJson.optString("R");
                    res.s = messageJson.optString("S");
                    res.t = messageJson.optString("T");
                    res.u = messageJson.optString("U");
                    // "P" is a JSON string nested inside the message, so it needs a second parse
                    // to reach ST, CTT, M and TXT.
                    JSONObject pJson = NBSJSONObjectInstrumentation.init(messageJson.optString("P"));
                    res.subType = pJson.optInt("ST");
                    res.contentType = pJson.optInt("CTT");
                    res.m = pJson.optString("M");
                    res.txt = pJson.optString("TXT");
                }

            }
        } catch (Exception e) {
            res = null;
        }
        return res;
    }

    /**
     * Never returns null: a null or JSON-null input, or a missing "items" array, gives an empty
     * list.
     */
    public static ArrayList<Topics> parseTopics(JSONObject topicJson) {
        ArrayList<Topics> topics = new ArrayList<Topics>();
        if(topicJson != null && !JSONObject.NULL.equals(topicJson)) {
            JSONArray topicArray = topicJson.optJSONArray("items");
            if(topicArray == null) {
                return topics;
            }
            for(int i = 0; i != topicArray.length(); ++i) {
                JSONObject item = topicArray.optJSONObject(i);
                Topics t = new Topics();
                t.parseJson(NBSJSONObjectInstrumentation.toString(item));
                // Items whose parsed name or uuid is empty are dropped, so the list can be shorter
                // than the array.
                if(!TextUtils.isEmpty(t.name) && !TextUtils.isEmpty(t.uuid)) {
                    //因为json的long型数据是double类型，所以取double再转long
                    t.setDate((long)(item.optDouble("CT")*1000));
                    topics.add(t);
                }
            }
        }
        return topics;
    }

    /**
     * data must not be null. PT picks how "P" is read: 1 is plain text, 2 is kept raw in
     * userNamesJson, and 3 is a nested JSON whose ST selects the FriendsCircle subclass. The
     * common fields, comments, first topic and likers are then filled in, and the feed row is
     * appended to cvFeeds last so it reflects all of them.
     */
    public static FriendsCircle parseFriendsCircle(JSONObject data,
                                                   ArrayList<ContentValues> cvFeeds,
                                                   ArrayList<ContentValues> cvComments) {
        FriendsCircle fc = null;
        int shareType = data.optInt("PT");
        if(shareType == 1) {
            //普通的文字
            fc = new FriendsCircle();
            fc.content = data.optString("P");
        } else if(shareType == 2) {
            //简单的图片
            fc = new FriendsCircle();
            fc.userNamesJson = data.optString("P");
        } else if(shareType == 3) {
            //混合类型
            try {
                // Both P and its inner M are parsed before the subclass is chosen, so invalid JSON
                // in either leaves fc null and a plain FriendsCircle is created below.
                JSONObject pJson = NBSJSONObjectInstrumentation.init(data.optString("P"));
                String mJson = pJson.optString("M");
                JSONObject mJsonObject = NBSJSONObjectInstrumentation.init(mJson);
                int mixedType = pJson.optInt("ST");
                if(mixedType == 1) {
                    fc = new FriendsCircle();
                } else if(mixedType == 3) {
                    fc = new FriendsCircleShareLink();
                } else if(mixedType == 2) {
                    fc = new FriendsCircleShareTask();
                } else if(mixedType == 4) {
                    fc = new FriendsCircleShareCommodity();
                } else if(mixedType == 5) {
                    fc = new FriendsCircleShareApp();
                } else if(mixedType == 6) {
                    fc = new FriendsCircleShareGameGift();
                } else {
                    fc = new FriendsCircle();
                    fc.content = pJson.optString("M");
                }
                // fromJson runs first, and the lines after it then set imgs, txt and the mixed
                // subtype on every subclass; praiseCount ends up holding ST, e.g. 4 for a
                // commodity share.
                fc.fromJson(mJson);

                //string type is holding [images list json]
                fc.userNamesJson = mJsonObject.optString("imgs");
                fc.content = mJsonObject.optString("txt");
                fc.praiseCount = mixedType;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // This covers PT values other than 1, 2 and 3 and the case where parsing the mixed payload
        // failed.
        if(fc == null) {
            fc = new FriendsCircle();
        }

        fc.userId = data.optString("userID");
        fc.userName = data.optString("nickName");
        fc.avatarUrl = data.optString("avatarPic");
        fc.flag = data.optInt("friendship");
        fc.feedUuid = data.optString("U");
        // 因为json的long型数据是double类型，所以取double再转long
        fc.createTime = (long) (data.optDouble("CT") * 1000);
        fc.shareType = shareType;
        fc.liked = data.optInt("liked") == 1;
        fc.sortWeight = data.optInt("ISTOP");

        //comments
        JSONObject comments = data.optJSONObject("comments");
        // optJSONObject returns null for a missing or non-object value, and
        // JSONObject.NULL.equals(null) is true, so hasComment is false in that case.
        boolean hasComment = !JSONObject.NULL.equals(comments);
        if(hasComment) {
            // commentCount is the server's total, which can exceed the number of items on this
            // page that the loop adds.
            fc.commentCount = comments.optInt("total_count");
            JSONArray commentArray = comments.optJSONArray("items");
            int commentCount = commentArray == null ? 0 : commentArray.length();
            for(int i = 0; i != commentCount; ++i) {
                JSONObject comment = commentArray.optJSONObject(i);
                // Each comment is stamped with the feed's uuid so that its stored row links back
                // to this feed.
                String commentFeedUUID = fc.feedUuid;
                FriendsCircleComment fComment = new FriendsCircleComment();
                fComment.parseJson(NBSJSONObjectInstrumentation.toString(comment));
                fComment.feedUuid = commentFeedUUID;
                fc.addComment(fComment);
                if(cvComments != null) {
                    cvComments.add(FriendsCircleDao.getInstance().toCommentContentValues(0, fComment));
                }
            }
        }

        //topic
        JSONObject topics = data.optJSONObject("topics");
        boolean hasTopic = !JSONObject.NULL.equals(topics);
        if(hasTopic) {
            JSONArray tArray = topics.optJSONArray("items");
            int tCount = tArray == null ? 0 : tArray.length();
            if(tCount > 0) {
                // 目前只取一个话题,也就是返回数组第一个topic
                JSONObject t = tArray.optJSONObject(0);
                if(t != null) {
                    Topics topic = new Topics();
                    fc.topics = topic;
                    topic.parseJson(NBSJSONObjectInstrumentation.toString(t));
                }
            }
        }

        //likers
        JSONObject likers = data.optJSONObject("likers");
        boolean hasLikers = !JSONObject.NULL.equals(likers);
        if(hasLikers) {
            // Likers share the FriendsCircleComment type: replyCount holds the server total, and
            // each liker has deleted set to true and is added through insertHotComment rather than
            // addComment.
            fc.replyCount = likers.optInt("total_count");
            JSONArray replyArray = likers.optJSONArray("items");
            int replyCount = replyArray == null ? 0 : replyArray.length();
            for(int i = 0; i != replyCount; ++i) {
                JSONObject reply = replyArray.optJSONObject(i);
                String replyFeedUUID = fc.feedUuid;
                FriendsCircleComment fReply = new FriendsCircleComment();
                fReply.parseJson(NBSJSONObjectInstrumentation.toString(reply));
                fReply.feedUuid = replyFeedUUID;
                fReply.deleted=true;
                fc.insertHotComment(fReply , false);
                if (cvComments != null) {
                    cvComments.add(FriendsCircleDao.getInstance().toCommentContentValues(0, fReply));
                }
            }
        }

        // When cvFeeds is null the feed is only returned and no row is produced.
        if(cvFeeds != null) {
            cvFeeds.add(FriendsCircleDao.getInstance().toContentValues(fc));
        }
        return fc;
    }

    /**
     * 块评论
     */
    public static List<FriendsCircleComment> parseFriendsCircleComments(JSONObject data,
                                                            FriendsCircle cFc,
                                                            ArrayList<ContentValues> cvComments) {
        List<FriendsCircleComment> ret = new ArrayList<FriendsCircleComment>();
        // The feed's comment count is replaced by the server total before the items are inserted.
        cFc.commentCount = data.optInt("total_count");
        JSONArray commentArray = data.optJSONArray("items");
        int commentCount = commentArray == null ? 0 : commentArray.length();
        for(int i = 0; i != commentCount; ++i) {
            JSONObject comment = commentArray.optJSONObject(i);
            // Entries that are not objects are skipped, so the returned list and the appended rows
            // can be shorter than the array.
            if(comment == null) {
                continue;
            }
            String commentFeedUUID = cFc.feedUuid;
            FriendsCircleComment fComment = new FriendsCircleComment();
            fComment.parseJson(NBSJSONObjectInstrumentation.toString(comment));
            fComment.feedUuid = commentFeedUUID;
            // Comments go in through insertComment with true, whereas parseFriendsCircle uses
            // addComment for its first page.
            cFc.insertComment(fComment, true);
            ret.add(fComment);
            cvComments.add(FriendsCircleDao.getInstance().toCommentContentValues(0, fComment));
        }
        return ret;
    }

    /**
     * 点赞
     */
    public static List<FriendsCircleComment> parseFriendsCircleLikers(JSONObject data,
                                                                FriendsCircle cFc,
                                                                ArrayList<ContentValues> cvComments) {
        List<FriendsCircleComment> ret = new ArrayList<FriendsCircleComment>();
        cFc.replyCount = data.optInt("total_count");
        JSONArray commentArray = data.optJSONArray("items");
        int commentCount = commentArray == null ? 0 : commentArray.length();
        for(int i = 0; i != commentCount; ++i) {
            JSONObject comment = commentArray.optJSONObject(i);
            if(comment == null) {
                continue;
            }
            String commentFeedUUID = cFc.feedUuid;
            FriendsCircleComment fComment = new FriendsCircleComment();
            fComment.parseJson(NBSJSONObjectInstrumentation.toString(comment));
            fComment.feedUuid = commentFeedUUID;
            fComment.deleted=true;
            cFc.insertHotComment(fComment , true);
            ret.add(fComment);
            // cvComments is used without a null check here, unlike in parseFriendsCircle.
            cvComments.add(FriendsCircleDao.getInstance().toCommentContentValues(0, fComment));
        }
        return ret;
    }
}
