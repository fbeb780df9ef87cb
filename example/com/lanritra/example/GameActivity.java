/*
 * Plays the game's side against a channel plug-in. onCreate hands the channel this activity as its
 * CallBackAll, and each callback starts the next step: auth leads to login, login to a role upload
 * and a pay, any pay outcome to logout, and logout to exit. Alongside this, a Permissioner_backup
 * asks for storage write access and, once it is granted, a small PNG is written and loaded through
 * ImageLoader. The result, permission and resume hooks are forwarded to both the permissioner and
 * the channel, since either may have requests in flight.
 */
package com.lanritra.example;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.CallBackAll;
import com.lanritra.basicprj.inf.CsdkViewInf;
import com.lanritra.libs_channel.ChannelSDK;
import com.raldanor.imageloader.ImageLoader;
import com.raldanor.imageloader.ImageRequestListener;
import com.raldanor.permission.PUDOnRequestPermissionsResultCallback;
import com.raldanor.permission.Permissioner_backup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Example of the game's side: the main activity that the assets config names. It drives the
 * channel through init, login, role upload, pay, logout and exit as each result arrives, asks for
 * one permission, and then shows one image.
 */
public class GameActivity extends Activity implements CallBackAll {
    private static final String TAG = "GameActivity";
    /**
     * Request code the permissioner's request carries; its answer comes back through
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 100;

    /**
     * Created with the activity, so csdkInit in onCreate is the first call it receives.
     */
    private final CsdkViewInf channel = new ChannelSDK();
    private Permissioner_backup permissioner;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        setContentView(imageView);
        Log.i(TAG, "game started");
        // When the channel answers at once, as the tested ChannelSDK does, authSuccess and the
        // login, role and pay steps all run inside this call, before permissioner is assigned.
        channel.csdkInit(this, this);
        // permissioner must be assigned here, because onResume follows onCreate and calls it
        // without a null check.
        permissioner = new Permissioner_backup(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                this, REQUEST_CODE, new PUDOnRequestPermissionsResultCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "permission granted");
                showImage();
            }

            @Override
            public void onFail() {
                Log.i(TAG, "permission refused");
            }
        });
        permissioner.star(false);
    }

    private void showImage() {
        // Writes a 64x32 blue PNG into the app's files folder so the loader has a local file to
        // read. On a write failure nothing is loaded and only the error is logged.
        File file = new File(getFilesDir(), "example.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "image not written", e);
            return;
        }
        // Both listener methods return false, so ImageLoader still sets the result on imageView.
        // The log lines they write are what ExampleLauncher waits for.
        ImageLoader.getInstance().loadImage(new ImageRequestListener() {
            @Override
            public boolean onResourceReady(String path, Bitmap resource) {
                Log.i(TAG, "image loaded: " + path + " " + resource.getWidth() + "x" + resource.getHeight());
                return false;
            }

            @Override
            public boolean onLoadFailed(android.graphics.drawable.Drawable drawable) {
                Log.i(TAG, "image failed");
                return false;
            }
        }, file.getAbsolutePath(), imageView, false, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both receivers get every result; neither call is filtered by REQUEST_CODE here.
        permissioner.onRequestPermissionsResult(requestCode, permissions, grantResults);
        channel.csdkOnRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        permissioner.onActivityResult(requestCode, resultCode, data);
        channel.csdkOnActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        permissioner.onResume();
        channel.csdkOnResume(this);
    }

    @Override
    public void authSuccess() {
        Log.i(TAG, "authSuccess");
        // The null ActionCallBack is allowed; the login result comes back through loginSuccess or
        // loginFail.
        channel.csdkLogin(this, null);
    }

    @Override
    public void authFail(int code, String msg) {
        Log.i(TAG, "authFail " + code + " " + msg);
    }

    @Override
    public void loginSuccess(CsdkLoginBean loginBean) {
        Log.i(TAG, "loginSuccess userId=" + loginBean.getUserId());
        RoleInfoBean role = new RoleInfoBean();
        role.setRole_id("1001");
        role.setRole_name("hero");
        role.setRole_level(1);
        role.setServer_id("1");
        role.setServer_name("S1");
        // Type 1 reports a newly created role.
        role.setRole_type(1);
        channel.csdkUpRoleMsg(this, role, null);
        Log.i(TAG, "role uploaded");

        PayOrderInfoBean pay = new PayOrderInfoBean();
        // Amount is in yuan; the tested channel sends 6 as the price 600.0.
        pay.setAmount(6);
        pay.setProductId("gem60");
        pay.setProductName("60 gems");
        pay.setPlayerCode("1001");
        pay.setServerNum("1");
        DeepCreateResponse order = new DeepCreateResponse();
        // A fixed order id, which the tested channel forwards as the pay's extra info.
        order.setOrderid("order-1");
        channel.csdkPay(this, pay, order, null);
    }

    @Override
    public void loginFail(int code, String msg) {
        Log.i(TAG, "loginFail " + code + " " + msg);
    }

    @Override
    public void logoutSuccess() {
        Log.i(TAG, "logoutSuccess");
        // Exit is requested only after a successful logout; a failed logout ends the chain.
        channel.csdkExit(this, null);
    }

    @Override
    public void logoutFaild(int code, String msg) {
        Log.i(TAG, "logoutFaild " + code + " " + msg);
    }

    @Override
    public void paySuccess(String msg) {
        Log.i(TAG, "paySuccess " + msg);
        // Success, cancel and fail all end in logout, so the chain reaches exit whatever the pay
        // outcome.
        channel.csdkLogout(this, null);
    }

    @Override
    public void payCancel() {
        Log.i(TAG, "payCancel");
        channel.csdkLogout(this, null);
    }

    @Override
    public void payFail(int code, String msg) {
        Log.i(TAG, "payFail " + code + " " + msg);
        channel.csdkLogout(this, null);
    }

    @Override
    public void exit() {
        Log.i(TAG, "exit");
    }

    @Override
    public void exitCancel() {
        Log.i(TAG, "exitCancel");
    }

    @Override
    public void exitFail(int code, String msg) {
        Log.i(TAG, "exitFail " + code + " " + msg);
    }
}
