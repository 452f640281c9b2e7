/*
 * Runs the user-center requests against the remote API. Each method builds a string map of request
 * fields, passes it through NetParamsManager.assembleParams, enqueues the resulting Retrofit call,
 * and turns the DataObject reply into a success or failure call on the listener it was given.
 * Fetches and the avatar upload succeed only when the reply is ok and carries data, while the
 * password, status and auth writes succeed on isOk alone. Results arrive later through
 * NetCallBck's getData or error, not as return values.
 */
package com.evtalio.application.usercenter;

import com.evtalio.application.login.User;
import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;
import com.evtalio.application.product.subscribe.data.Auth;
import com.evtalio.application.usercenter.achievement.AchievementIndex;
import com.evtalio.application.usercenter.achievement.AchievementInfo;
import com.evtalio.application.usercenter.achievement.OnGetAchievementIndex;
import com.evtalio.application.usercenter.achievement.OnGetAchievementInfo;
import com.evtalio.application.usercenter.msg.MessageList;
import com.evtalio.application.usercenter.msg.OnGetMessage;
import com.evtalio.application.usercenter.portrait.Portrait;
import com.evtalio.application.usercenter.todo.OnGetTodoList;
import com.evtalio.application.usercenter.todo.TodoList;
import com.evtalio.application.usercenter.user.AuthInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class UserCenterManager implements IUserCenter {

    /**
     * Service proxy made once when the manager is built; only the four list and achievement
     * fetches use it, while every other method calls RetrofitUtils.create again for each request.
     */
    NetWorkInterface api = RetrofitUtils.create(NetWorkInterface.class);
    /**
     * Request-field map shared by getMessages, getTodoList, getAchievementIndex,
     * getAchievementInfo and orgAuth2; each clears it before putting its own keys, so keys left by
     * an earlier request are not sent again.
     */
    Map<String, String> params = new HashMap<>();

    /**
     * 获取消息列表
     */
    @Override
    public void getMessages(int page, OnGetMessage message) {
        // Clearing first drops keys such as type or order_id that an earlier request left in the
        // shared map.
        params.clear();
        // The page goes out as text, so page 2 is sent as the string "2".
        params.put("page", ""+page);

        api.getMsgList(NetParamsManager.assembleParams(params)).enqueue(new NetCallBck<MessageList>() {
            @Override
            public void getData(DataObject<MessageList> object) {
                // Success needs both an ok reply and a non-null body, so an ok reply with no data
                // still reports onFailure.
                if (object.isOk() && object.getData()!= null){
                    message.onSuccess(object.getData());
                }else{
                    message.onFailure();
                }
            }

            @Override
            public void error(Response<DataObject<MessageList>> response) {
                // The error path gives the same onFailure as a bad reply, so the caller cannot
                // tell the two apart.
                message.onFailure();
            }
        });
    }
/**
 * 获取待办列表
 * */
    @Override
    public void getTodoList(int type, int page, OnGetTodoList list) {
        // Both fields are sent as strings: type 1 and page 3 send type "1" and page "3".
        params.clear();
        params.put("type", type+"");
        params.put("page", page+"");

        api.getTodolist(NetParamsManager.assembleParams(params)).enqueue(new NetCallBck<TodoList>() {
            @Override
            public void getData(DataObject<TodoList> object) {
                if (object.isOk() && object.getData()!= null){
                    list.onSuccess(object.getData());
                }else{
                    list.onFailure();
                }
            }

            @Override
            public void error(Response<DataObject<TodoList>> response) {
                list.onFailure();
            }
        });
    }

    @Override
    public void getAchievementIndex(OnGetAchievementIndex index, int page) {
        // Only page is sent; clearing removes a type or order_id key left by another request.
        params.clear();
        params.put("page", page+"");

        api.getAchievementIndex(NetParamsManager.assembleParams(params)).enqueue(new NetCallBck<AchievementIndex>() {
            @Override
            public void getData(DataObject<AchievementIndex> object) {
                if (object.isOk() && object.getData()!= null){
                    index.onGetIndex(object.getData());
                }else{
                    index.onError();
                }
            }

            @Override
            public void error(Response<DataObject<AchievementIndex>> response) {
                index.onError();
            }
        });
    }

    @Override
    public void getAchievementInfo(String orderId, OnGetAchievementInfo info) {
        // Only order_id is sent, with no page, because the shared map was just cleared.
        params.clear();
        params.put("order_id", orderId);

        api.getAchievementInfo(NetParamsManager.assembleParams(params)).enqueue(new NetCallBck<AchievementInfo>() {
            @Override
            public void getData(DataObject<AchievementInfo> object) {
                if (object.isOk() && object.getData()!= null){
                    info.onGetInfo(object.getData());
                }else{
                    info.onError();
                }
            }

            @Override
            public void error(Response<DataObject<AchievementInfo>> response) {
                info.onError();
            }
        });
    }

    /**
     * Uses a new local map and a fresh proxy instead of the shared fields, and sends old_pass and
     * new_pass. The string data in the reply is never read, so success rests on isOk alone.
     */
    @Override
    public void modifyPassword(String oldPassword, String newPassword, OnModifyBackListener listener) {

        Map<String, String> map = new HashMap<>();
        map.put("old_pass", oldPassword);
        map.put("new_pass", newPassword);

        RetrofitUtils.create(NetWorkInterface.class).modifyPsd(NetParamsManager.assembleParams(map)).enqueue(new NetCallBck<String>() {
            @Override
            public void getData(DataObject<String> object) {
                if (object.isOk()) {
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void error(Response<DataObject<String>> response) {
                listener.onFail();
            }
        });

    }

    /**
     *
     * 修改消息或待办事项状态
     *
     * */
    @Override
    public void modifyStatus(String type, String id, String status, OnModifyBackListener listener) {
        // The id is stored under the key named by type, so type is both the field name and the
        // route. For example, type "msg_id" with id "7" sends msg_id "7" together with status.
        Map<String, String> map = new HashMap<>();
        map.put(type, id);
        map.put("status", status);

        Call<DataObject<String>> call;
        if (type.equals("msg_id")) {
            call = RetrofitUtils.create(NetWorkInterface.class).modifyMsgStatus(NetParamsManager.assembleParams(map));
        } else {
            call = RetrofitUtils.create(NetWorkInterface.class).modifyTodoStatus(NetParamsManager.assembleParams(map));
        }

        // Both endpoints return the same call type, so one callback serves either route, and it
        // checks isOk only.
        call.enqueue(new NetCallBck<String>() {
            @Override
            public void getData(DataObject<String> object) {
                if (object.isOk()) {
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void error(Response<DataObject<String>> response) {
                listener.onFail();
            }
        });
    }

    /**
     * Sends idcard and real_name in a local map. The Auth object in the reply is not read, so
     * success rests on isOk alone.
     */
    @Override
    public void authIdCard(String cardNo, String name, OnModifyBackListener listener) {

        Map<String, String> map = new HashMap<>();
        map.put("idcard", cardNo);
        map.put("real_name", name);

        RetrofitUtils.create(NetWorkInterface.class).idCardAuth(NetParamsManager.assembleParams(map)).enqueue(new NetCallBck<Auth>() {
            @Override
            public void getData(DataObject<Auth> object) {
                if (object.isOk()) {
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void error(Response<DataObject<Auth>> response) {
                listener.onFail();
            }
        });
    }

    @Override
    public void orgAuth2(String stamp, String proof, OnModifyBackListener listener) {

        // This is the one write that reuses the shared params map, so it clears the map first.
        // stamp is sent as org_code and proof as app_memo.
        params.clear();
        params.put("org_code", stamp);
        params.put("app_memo", proof);

        // The reply is typed as Object because its data is never read; only isOk decides the
        // outcome.
        RetrofitUtils.create(NetWorkInterface.class).orgAuth(NetParamsManager.assembleParams(params)).enqueue(new NetCallBck<Object>() {
            @Override
            public void getData(DataObject<Object> object) {
                if (object.isOk()) {
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void error(Response<DataObject<Object>> response) {
                listener.onFail();
            }
        });
    }

    @Override
    public void getUserInfo2(OnUserInfoListener listener) {

        // Sends no fields of its own and passes null to assembleParams instead of a map.
        RetrofitUtils.create(NetWorkInterface.class).getUserInfo(NetParamsManager.assembleParams(null))
                .enqueue(new NetCallBck<User>() {
            @Override
            public void getData(DataObject<User> object) {
                // An ok reply with data calls onSuccess; any other reply calls onFail.
                if (object.isOk() && object.getData()!=null)
                    listener.onSuccess(object.getData());
                else
                    listener.onFail();
            }

            @Override
            public void error(Response<DataObject<User>> response) {
                listener.onFail();
            }
        });
    }

    @Override
    public void getUserAuthInfo2(OnUserAuthInfoListener listener) {

        // Like getUserInfo2, it passes null to assembleParams and sends no fields of its own.
        RetrofitUtils.create(NetWorkInterface.class).getUserAuthInfo(NetParamsManager.assembleParams(null))
                .enqueue(new NetCallBck<AuthInfo>() {
                    @Override
                    public void getData(DataObject<AuthInfo> object) {
                        // An ok reply with data calls onSuccess; any other reply calls
                        // onFail.
                        if (object.isOk() && object.getData() != null)
                            listener.onSuccess(object.getData());
                        else
                            listener.onFail();
                    }

                    @Override
                    public void error(Response<DataObject<AuthInfo>> response) {
                        listener.onFail();
                    }
                });
    }

    @Override
    public void uploadAvatar(RequestBody body, OnAvatarUploadListener uploadListener) {

        // The caller's RequestBody goes to uploadUserImage unchanged, beside the assembled params.
        // The Portrait in the reply is what onSuccess receives.
        RetrofitUtils.create(NetWorkInterface.class).uploadUserImage(body, NetParamsManager.assembleParams(null))
                .enqueue(new NetCallBck<Portrait>() {
                    @Override
                    public void getData(DataObject<Portrait> object) {
                        // An ok reply with data calls onSuccess; any other reply calls
                        // onFail.
                        if (object.isOk() && object.getData() != null)
                            uploadListener.onSuccess(object.getData());
                        else
                            uploadListener.onFail();
                    }

                    @Override
                    public void error(Response<DataObject<Portrait>> response) {
                        uploadListener.onFail();
                    }
                });
    }
}
