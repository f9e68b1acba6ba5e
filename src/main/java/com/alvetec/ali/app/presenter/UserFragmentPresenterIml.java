/*
 * Shows the signed-in user's profile as a RecyclerView list built from the first row of the local
 * user database, and sends taps on that list to editors: a photo dialog (gallery or camera, then
 * crop), full name and nickname pages, and a gender dialog. A new avatar goes gallery or camera,
 * then onActivityResult, then the crop activity, then uploadHeadImage. A gender change goes
 * through changeUserInfo and then sendInfo. Both requests end in saveUserinfo, which uses the
 * shared changeFlag to decide how to read the response, rewrites the stored user and asks the view
 * to refresh. The host activity must pass its results into onActivityResult, because every request
 * is started on mContext cast to Activity.
 */
package com.alvetec.ali.app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alvetec.ali.app.AppConfig;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.adapter.UserAdapter;
import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.bean.SimpleBackPage;
import com.alvetec.ali.app.db.UserDatabase;
import com.alvetec.ali.app.entity.UserInfo;
import com.alvetec.ali.app.entity.UserinfoList;
import com.alvetec.ali.app.fragmentInterface.IUserFragmentView;
import com.alvetec.ali.app.http.RequestParams;
import com.alvetec.ali.app.ui.CropImageActivity;
import com.alvetec.ali.app.util.Handler_Json;
import com.alvetec.ali.app.util.RequestFailureUtil;
import com.alvetec.ali.app.util.SubmitLodingUtils;
import com.alvetec.ali.app.util.TLog;
import com.alvetec.ali.app.util.ToastUtils;
import com.alvetec.ali.app.util.UIHelper;
import com.alvetec.ali.app.widget.SelectPicDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFragmentPresenterIml implements UserFragmentPresenter {

    /**
     * Cast to Activity for dialogs and startActivityForResult, so callers must pass an Activity or
     * those casts throw ClassCastException.
     */
    Context mContext;
    private ToastUtils toastUtils;
    private IUserFragmentView userFragmentView;
    private UserAdapter userAdapter;
    /**
     * Row order matters: position 1 is the avatar, 3 full name, 4 nickname, 5 gender and 6 user
     * id, while 0 and 2 are label rows; checkClickNum relies on these positions.
     */
    private ArrayList userinfoLists;
    /**
     * Used both as the external-storage file the camera writes into and as the fileName sent in
     * the upload metadata.
     */
    private static final String PHOTO_FILE_NAME = "files";
    /**
     * Path of the last cropped image returned under the "path" extra of request 3003.
     */
    private String path;
    private File tempFile;
    /**
     * Click gate: set false on a tap and set back to true by TimeThread one second later, so taps
     * in between are ignored.
     */
    boolean processFlag=true;
    /**
     * 1 or 2 tells saveUserinfo the response holds a full user object; any other value (the avatar
     * upload sets -1) makes it read the result as an avatar string.
     */
    int changeFlag=-1;
    /**
     * Gender code sent to the server, 1 for male and 0 for female, the same mapping initUserData
     * uses to show "1" as man and "0" as woman.
     */
    int sexFlag=-1;
    private JSONArray fileInfoJsonArray;


    /**
     * toastUtils is only used for the missing-picture and missing-storage messages in
     * onActivityResult.
     */
    public UserFragmentPresenterIml(Context context, ToastUtils toastUtils, IUserFragmentView userFragmentView) {

        mContext = context;
        this.toastUtils = toastUtils;
        this.userFragmentView = userFragmentView;
    }

    /**
     * Reads the first stored user; an empty query result makes get(0) throw, so a user row must
     * already exist. Builds seven rows, installs a linear layout and a new adapter, and replaces
     * any earlier list and adapter on each call.
     */
    @Override
    public void initUserData(RecyclerView recyclerView) {

        userinfoLists = new ArrayList();
        UserDatabase userDatabase = new UserDatabase(mContext);
        UserInfo userInfo = (UserInfo) userDatabase.query().get(0);
        UserinfoList userinfoList = new UserinfoList();
        userinfoList.setIsLable(true);
        UserinfoList userinfoLL = new UserinfoList();
        userinfoLL.setIsLable(false);
        userinfoLL.setIsHeadImage(true);
        userinfoLL.setTypeName(mContext.getResources().getString(R.string.user_userInfoImage));
        userinfoLL.setImage_path(userInfo.getAvatar());
        UserinfoList userinfoList2 = new UserinfoList();
        userinfoList2.setIsLable(true);
        UserinfoList userinfoL2 = new UserinfoList();
        userinfoL2.setIsLable(false);
        userinfoL2.setType_text(userInfo.getFname());
        userinfoL2.setTypeName(mContext.getResources().getString(R.string.user_fullName));
        userinfoL2.setIsHeadImage(false);
        UserinfoList userinfoL3 = new UserinfoList();
        userinfoL3.setIsLable(false);
        userinfoL3.setType_text(userInfo.getNickName());
        userinfoL3.setTypeName(mContext.getResources().getString(R.string.user_nickName));
        userinfoL3.setIsHeadImage(false);
        UserinfoList userinfoL4 = new UserinfoList();
        userinfoL4.setIsLable(false);

        // Any gender value other than "0" or "1" is shown as blank.
        if (userInfo.getGender().equals("0")) {//性别
            userinfoL4.setType_text(mContext.getResources().getString(R.string.user_woman));
        } else if (userInfo.getGender().equals("1")) {
            userinfoL4.setType_text(mContext.getResources().getString(R.string.user_man));
        } else
            userinfoL4.setType_text("");

        userinfoL4.setTypeName(mContext.getResources().getString(R.string.user_gender));
        userinfoL4.setIsHeadImage(false);
        UserinfoList userinfoL7 = new UserinfoList();
        userinfoL7.setIsLable(false);
        // An empty id and the literal text "null" are both shown as blank.
        if (userInfo.getUserId().equals("") || userInfo.getUserId().equals("null"))
            userinfoL7.setType_text("");
        else
            userinfoL7.setType_text(userInfo.getUserId());
        userinfoL7.setTypeName(mContext.getResources().getString(R.string.user_userId));
        userinfoL7.setIsHeadImage(false);

        // The order of these adds sets the positions that checkClickNum switches on.
        userinfoLists.add(userinfoList);
        userinfoLists.add(userinfoLL);
        userinfoLists.add(userinfoList2);
        userinfoLists.add(userinfoL2);
        userinfoLists.add(userinfoL3);
        userinfoLists.add(userinfoL4);
        userinfoLists.add(userinfoL7);
        LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
        userAdapter = new UserAdapter(mContext, userinfoLists);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(new UserAdapter.MyItemClickListener() {

            @Override
            public void onItemClick(View view, int postion) { // 点击事件
                // Example: taps at 0 ms and 400 ms act only once. The first tap clears the flag
                // and starts a TimeThread, which reopens the gate at about 1000 ms.
                if(processFlag) {
                    setProcessFlag();
                    checkClickNum(postion);
                    TimeThread timeThread = new TimeThread();
                    timeThread.start();

                }
            }
        });
    }

    //进行点击事件操作
    final void checkClickNum(int index) {
        // Label rows (0 and 2) and the read-only user id row (6) fall through to default and do
        // nothing.
        switch (index)
        {
            case 1://change head
                changeHead();
                break;

            case 3:

                changeFname();//full name
                break;
            case 4://nickName

                changeNickName();
                break;
            case 5://gender
                chooseGender();
                break;
            default:
                break;
        }
    }

    /**
     * The type is the text after the last dot, lowercased, so "photo.JPG" gives "jpg". A name with
     * no dot such as "files" gives lastIndexOf -1, so substring starts at 0 and the type is the
     * whole name. A failed put is only logged, and the object is still appended to docs.
     */
    private void addDocumentToUpload(String uploadTitle, String mPhotoTitle, JSONArray docs) {
        String type = mPhotoTitle.substring(mPhotoTitle.lastIndexOf(".") + 1, mPhotoTitle.length())
                .toLowerCase(Locale.US);
        JSONObject doc = new JSONObject();
        try {
            doc.put("fileName", mPhotoTitle);
            doc.put("type", type);
            doc.put("description", "Upload document for testing.");
        } catch (JSONException e) {
            TLog.error("----ac---JSONException-----" + e.getMessage() + "----JSONException-------");
        }
        docs.put(doc);
    }



    // full name
    private void changeFname()
    {
        // "changeType" tells the shared simple-back page which field it is editing.
        Bundle reb = new Bundle();
        reb.putString("changeType", "fname");
        UIHelper.showSimpleBack(mContext, SimpleBackPage.FNAMECHANGE, reb);
    }

    // select header image
   private  void changeHead()
    {
        // The photo and gender dialogs share itemsOnClick, which dismisses them through these
        // fields, so each field must be assigned before its dialog's buttons can be pressed.
        selectPicDialog = new SelectPicDialog((Activity) mContext, R.layout.pop_dialog_pic, itemsOnClick);
        selectPicDialog.showDialog();
    }

    //nickname
    private  void changeNickName()
    {
        Bundle reb = new Bundle();
        reb.putString("changeType", "nickName");
        UIHelper.showSimpleBack(mContext, SimpleBackPage.NICKNAME, reb);

    }

    //select gender
    SelectPicDialog selectGenderDialog;
    private void chooseGender()
    {
        selectGenderDialog = new SelectPicDialog((Activity) mContext, R.layout.pop_dialog_gender, itemsOnClick);
        selectGenderDialog.showDialog();
    }

    SelectPicDialog selectPicDialog;
    //为弹出窗口按钮设置监听器
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Button ids tell the two dialogs apart. Gallery and camera buttons close
            // selectPicDialog, and gender buttons close selectGenderDialog and send the change at
            // once.
            switch (v.getId()) {
                case R.id.recepic:    // 从相册选择
                    selectPicDialog.dismissBlurDialog();
                    gallery();
                    break;
                case R.id.recetakepic: // 照相
                    selectPicDialog.dismissBlurDialog();
                    camera();
                    break;
                case R.id.male://man
                    selectGenderDialog.dismissBlurDialog();
                    // changeFlag 1 makes changeUserInfo include gender and makes saveUserinfo read
                    // the reply as a full user object.
                    changeFlag=1;
                    sexFlag=1;
                    changeUserInfo();
                    break;
                case R.id.female://woman
                    selectGenderDialog.dismissBlurDialog();
                    changeFlag=1;
                    sexFlag=0;
                    changeUserInfo();
                    break;
                default:
                    break;
            }

        }

    };

    //调用相机
    public void camera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT is only set when external storage is mounted. The 3001 handler reads that
        // same file back, and shows a toast if storage is gone.
        if (hasSdcard()) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME)));
        }
        // 3001: take photo request
        ((Activity) mContext).startActivityForResult(cameraIntent, 3001);
    }

    //调用相册
    public void gallery() {
        // Result arrives as request 3002, and onActivityResult turns the chosen URI into a file
        // path for cropping.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // 3002: pick from gallery request
        ((Activity) mContext).startActivityForResult(intent, 3002);
    }
    /**
     * True only for MEDIA_MOUNTED; read-only or missing storage returns false.
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests 3002 (gallery) and 3001 (camera) both lead into CropImageActivity with a file
        // path under "path" and request 3003. Request 3003 then carries the cropped path to the
        // upload.
        if (requestCode == 3002) {
            // The gallery branch does not check resultCode, so a cancelled pick is skipped only by
            // data being null.
            if (data != null) {
                Uri pic = data.getData();
                // A URI with an authority, such as a content URI, is resolved to a file path
                // through the DATA column. Without one, the URI path is used as the file path
                // directly.
                if (!TextUtils.isEmpty(pic.getAuthority())) {
                    Cursor cursor = mContext.getContentResolver().query(pic, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    // Null cursor, no row, or no DATA column all end with the cursor closed (if
                    // any) and the "account_picNoFind" toast.
                    if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        toastUtils.showToastInfo("account_picNoFind");
                    } else {
                        String imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        cursor.close();
                        Intent intent = new Intent(mContext, CropImageActivity.class);
                        intent.putExtra("path", imgPath);
                        // 3003: crop request
                        ((Activity) mContext).startActivityForResult(intent, 3003);
                    }
                } else {
                    Intent intent = new Intent(mContext, CropImageActivity.class);
                    intent.putExtra("path", pic.getPath());
                    ((Activity) mContext).startActivityForResult(intent, 3003);
                }
            }
        } else if (requestCode == 3001) {

            // Cancelling the camera does nothing. On success, the photo is read back from the same
            // external-storage file that camera() named.
            if (resultCode == Activity.RESULT_OK) {
                if (hasSdcard()) {
                    tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);

                    Intent intent = new Intent(mContext, CropImageActivity.class);
                    intent.putExtra("path", Uri.fromFile(tempFile).getPath());
                    ((Activity) mContext).startActivityForResult(intent, 3003);

                } else {
                    toastUtils.showToastInfo("account_noFindSd");
                }
            }

        } else if (requestCode == 3003) {

            // Any exception while starting the upload is caught and only logged.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (data != null) {

                        path = data.getStringExtra("path");
                        TLog.error("-----修改图像------requestCode == PHOTO_REQUEST_CUT-------" + path);
                        uploadHeadImage(path);

                    }
                } catch (Exception e) {
                    TLog.error("-----accountActivity------requestCode == PHOTO_REQUEST_CUT-------");

                }
            }
        }


    }
    /**
     * 上传头像
     */
    public void uploadHeadImage(String path) {

        // A fresh metadata array is built on each upload. The request carries this JSON under
        // "files", and the cropped image is then put under the same "files" key.
        fileInfoJsonArray = new JSONArray();
            addDocumentToUpload(path, PHOTO_FILE_NAME,
                    fileInfoJsonArray);

       String DocumentJson = fileInfoJsonArray.toString();

        RequestParams requestParams = new RequestParams("files", DocumentJson);


        try {
            requestParams.put("files", new File(path));
        } catch (FileNotFoundException e) {
            // A missing file is only logged, and the request is still sent.
            TLog.error("UserCenter" + e.getMessage());

        }

        // The user id comes from shared preferences and is "" if never stored.
        String account = AppConfig.getSharedPreferences(mContext).getString("userId", "");
        XHLApi.updateUserHeadIamge(mContext, requestParams,account, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Failure and timeout both end the loading dialog shown in onStart, through the
                // matching SubmitLodingUtils call.
                RequestFailureUtil.failureResolve(mContext, bytes, new RequestFailureUtil.ErrorMesCallBack() {
                    @Override
                    public void errorMessage(String error) {
                        SubmitLodingUtils.loadingFailure();
                    }

                    @Override
                    public void timeout() {
                        SubmitLodingUtils.loadingTimeout();
                    }

                    @Override
                    public void failture() {
                        SubmitLodingUtils.loadingFailure();

                    }
                });

            }

            @Override
            public void onStart() {

                super.onStart();
                SubmitLodingUtils.creatSubmitLoading(mContext, mContext.getResources().getString(R.string.submit_content));
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String res = new String(bytes);
                // Reset before saving so saveUserinfo takes the avatar branch, even if a gender
                // change left changeFlag at 1.
                changeFlag=-1;
                saveUserinfo(res);
            }
        });
    }

    //change user info
    final void  changeUserInfo()
    {
        // Only gender is added, and only when changeFlag is 1; otherwise an empty JSON object "{}"
        // is sent.
        JSONObject onLoginJsonObj = new JSONObject();
        try {
            if(changeFlag==1)
                onLoginJsonObj.put("gender", ""+sexFlag);

        } catch (JSONException e) {
            TLog.error("userFrag_changeUserInfo");
        }


        sendInfo(onLoginJsonObj);


    }
    //发送请求
    private void sendInfo(final JSONObject onLoginInfoMap) {

        String userId=AppConfig.getSharedPreferences(mContext).getString("userId","");
                // Same loading and failure handling as the avatar upload; the response goes to
                // saveUserinfo with changeFlag still 1 from the gender choice.
                XHLApi.changeUserInfo(mContext, onLoginInfoMap.toString(), userId,new AsyncHttpResponseHandler() {
                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        RequestFailureUtil.failureResolve(mContext, bytes, new RequestFailureUtil.ErrorMesCallBack() {
                            @Override
                            public void errorMessage(String error) {
                                SubmitLodingUtils.loadingFailure();
                            }

                            @Override
                            public void timeout() {
                                SubmitLodingUtils.loadingTimeout();
                            }

                            @Override
                            public void failture() {
                                SubmitLodingUtils.loadingFailure();

                            }
                        });
                    }

                    @Override
                    public void onStart() {

                        super.onStart();
                        SubmitLodingUtils.creatSubmitLoading(mContext, mContext.getResources().getString(R.string.submit_content));
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        String res = new String(bytes);

                    saveUserinfo(res);
                    }
                });

    }

    //请求成功
    final void saveUserinfo(String res)
    {
        try {
            UserDatabase userDatabase =new UserDatabase(mContext);
            JSONObject jsonObject =new JSONObject(res);
            UserInfo userinfo;
            // For changeFlag 1 or 2, "result" must be an object: it is mapped to a UserInfo and
            // replaces the stored user.
            if(changeFlag==1 || changeFlag==2) {
             userinfo = Handler_Json.JsonToBean(UserInfo.class, jsonObject.getJSONObject("result").toString());
                userDatabase.reset(userinfo);
            }
            else {

                // For an avatar upload, "result" is the new avatar string (optString gives "" if
                // it is absent). Only the avatar of the first stored user is changed, and the rest
                // is kept.
                String headImg = jsonObject.optString("result");
                userinfo = (UserInfo) userDatabase.query().get(0);
                userinfo.setAvatar(headImg);
                userDatabase.reset(userinfo);
            }
         // The view refreshes only after the database write, then the loading dialog is marked
         // successful.
         userFragmentView.updataView();

            SubmitLodingUtils.loadingSuccess(new SubmitLodingUtils.SuccessListener() {
                @Override
                public void success() {

                }
            });
        } catch (JSONException e) {
           // A reply that is not valid JSON, or has no "result" object in the full-user branch, is
           // only logged.
           TLog.error(e.getMessage()+"-login_saveLoginInfo-");
        }
    }
    // interval 1 second
    class TimeThread extends Thread {
        @Override
        public void run() {
            try {
                // Runs off the UI thread and reopens the click gate after one second; if sleep is
                // interrupted, the flag stays false.
                sleep(1000);
                processFlag=true;
            }
            catch (Exception e)
            {
                TLog.error("userFragment");
            }
        }
    }
   /**
    * Synchronized on the presenter; it only closes the gate, and TimeThread reopens it.
    */
   synchronized final void setProcessFlag() {

            processFlag = false;
    }
}
