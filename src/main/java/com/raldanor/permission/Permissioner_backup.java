/*
 * Requests an array of Android runtime permissions one at a time, in array order, and reports the
 * outcome through onSuccess or onFail on the callback. star() first checks three shortcuts: an
 * empty array, a device below API 23, or an app targeting below API 23. Otherwise it can show a
 * one-time intro dialog, and then requestPermission walks the array from index 0. The walk pauses
 * at each system prompt or settings screen. It resumes only when the host forwards
 * onRequestPermissionsResult, onActivityResult and onResume to the matching methods, which share
 * mRequestPosition, mOnResumePermission and the two flags. The overlay and write-settings entries
 * are matched by their literal names and handled through settings screens instead of the system
 * prompt.
 */
package com.raldanor.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 权限控制器
 * 按顺序逐个申请权限
 */
@Deprecated
public class Permissioner_backup {
    //屏蔽多次调用
    private boolean interfaceStar = false;
    //实际工作状态
    private boolean star = false;

    /**
     * Receives the outcome of the sequence; it is invoked without a null check, so it must be
     * non-null.
     */
    private PUDOnRequestPermissionsResultCallback mResultCallback;
    private Activity mPermissionActivity;
    /**
     * Permission names, processed in index order; a null or empty array makes star() report
     * success at once. Entries equal to "ACTION_MANAGE_OVERLAY_PERMISSION" or
     * "ACTION_MANAGE_WRITE_SETTINGS" are handled as settings-screen permissions rather than passed
     * to the system prompt.
     */
    private String[] mPermissions;
    /**
     * Used for both requestPermissions and startActivityForResult, so the forwarded callbacks act
     * only on results carrying this same code.
     */
    private int mRequestCode;
    /**
     * Index of the entry being processed; starRequestPermission resets it to 0, and grants or
     * skips advance it. Reaching mPermissions.length ends the walk with onSuccess.
     */
    private int mRequestPosition = 0;
    /**
     * Name of the permission whose settings screen was opened, kept so onResume can re-check it;
     * onActivityResult clears it so onResume does not handle the same return again.
     */
    private String mOnResumePermission;

    /**
     * Only stores references; nothing is requested until star() is called.
     */
    public Permissioner_backup(String[] mPermissions, Activity mPermissionActivity, int mRequestCode, PUDOnRequestPermissionsResultCallback mResultCallback) {
        this.mPermissions = mPermissions;
        this.mPermissionActivity = mPermissionActivity;
        this.mRequestCode = mRequestCode;
        this.mResultCallback = mResultCallback;
    }

    /**
     * True from the moment star() accepts a call until the sequence ends, including while the
     * intro dialog waits for a button.
     */
    public boolean isInterfaceStar() {
        return interfaceStar;
    }

    /**
     * True only while the walk itself runs; all three forwarded callbacks ignore events while it
     * is false.
     */
    public boolean isStar() {
        return star;
    }

    /**
     * Entry point; a call made while interfaceStar is true is ignored, so a sequence cannot be
     * started twice in parallel.
     */
    public void star(boolean isShowDialog) {
        if (!isInterfaceStar()) {
            interfaceStar = true;
            // Nothing to ask for counts as success; both flags are reset first so star() can be
            // called again later.
            if (mPermissions == null || mPermissions.length == 0) {
                interfaceStar = false;
                star = false;
                // The callback runs synchronously, before star() returns.
                mResultCallback.onSuccess();
                return;
            }
            //判断是否大于23（6.0 API 23）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //检测目标APP的targetSDK是否支持6.0
                if (mPermissionActivity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {

                    // Defaults to false, so the first eligible run sees the intro dialog as not
                    // yet shown.
                    boolean isShow = PUDSharedPreferences.getInstance(mPermissionActivity.getApplicationContext()).loadBooleanKey("isShowDialog", false);
                    if (isShowDialog && !isShow) {
                        // The flag is saved before the user answers, so later runs skip the dialog
                        // even if the user picks cancel.
                        PUDSharedPreferences.getInstance(mPermissionActivity.getApplicationContext()).saveBooleanKey("isShowDialog", true);
                        AlertDialog.Builder dialog = new AlertDialog.Builder(mPermissionActivity);
                        dialog.setTitle("提示");
                        dialog.setMessage("即将开始权限申请，请勿拒绝任何一个权限，否则将导致游戏无法进入，谢谢");
                        dialog.setPositiveButton("开始", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The walk starts only from this button; until then star stays
                                // false and forwarded callbacks are ignored.
                                starRequestPermission();
                            }
                        });
                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Toast.makeText(mPermissionActivity, "您已取消权限申请，游戏初始化失败", Toast.LENGTH_LONG).show();
                                // Resets both flags so a later star() call can start over; onFail
                                // is the only report for this run.
                                star = false;
                                interfaceStar = false;
                                mResultCallback.onFail();
                                //这里就只触发一次回调，告知状态异常，后续逻辑由调用方判断处理
                            }
                        });
                        // Not cancelable, so the dialog ends only through a button that either
                        // starts the walk or reports failure.
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        starRequestPermission();
                    }

                } else {
                    //目标APP的targetSDK低于6.0，直接回调成功
                    interfaceStar = false;
                    // Apps targeting below API 23 receive their permissions at install time, so
                    // nothing is requested and success is reported directly.
                    star = false;
                    mResultCallback.onSuccess();
                }
            } else {
                //手机系统版本小于6.0，直接获取权限成功
                interfaceStar = false;
                // Devices below API 23 have no runtime permission prompts, so this path also
                // reports success directly.
                star = false;
                mResultCallback.onSuccess();
            }
        }
    }

    /**
     * Marks the walk active and always restarts from index 0, even if an earlier run stopped
     * partway.
     */
    private void starRequestPermission() {
        star = true;
        mRequestPosition = 0;
        requestPermission(mRequestPosition);
    }

    /**
     * 请求权限
     */
    private void requestPermission(int position) {
        // Each call does one of three things: it ends the walk, skips an already granted entry by
        // recursing with the next index, or opens a single prompt or settings screen and returns
        // to wait for a callback. Because skips recurse, a run of granted entries nests one call
        // per entry. For example, with A and B granted and C not, the calls go 0, 1, 2 and stop at
        // C's prompt. With three entries, position 3 lands here and reports onSuccess.
        if (position >= mPermissions.length) {
            //所有权限都已处理完，正常结束
            star = false;
            interfaceStar = false;
            //出口调用成功回调
            mResultCallback.onSuccess();
        } else {
            //每次只请求一个权限
            String[] temp = {mPermissions[position]};
            //ACTION_MANAGE_OVERLAY_PERMISSION有效判断
            if ("ACTION_MANAGE_OVERLAY_PERMISSION".equals(mPermissions[position]) && Settings.canDrawOverlays(mPermissionActivity)) {
                //这个权限已经开启，直接跳过即可
                requestPermission(++mRequestPosition);
            } else if ("ACTION_MANAGE_WRITE_SETTINGS".equals(mPermissions[position]) && Settings.System.canWrite(mPermissionActivity)) {
                //特殊权限单独判断
                //这个权限已经开启，直接跳过即可
                requestPermission(++mRequestPosition);
            } else if (ContextCompat.checkSelfPermission(mPermissionActivity, mPermissions[position]) == PackageManager.PERMISSION_GRANTED) {
                //这个权限已经开启，直接跳过即可
                requestPermission(++mRequestPosition);
            } else if ("ACTION_MANAGE_OVERLAY_PERMISSION".equals(mPermissions[position])) {
                //特殊权限单独判断（ACTION_MANAGE_OVERLAY_PERMISSION）
                //如果是特殊权限，必须设置权限
                //明确设置mOnResumePermission
                mOnResumePermission = mPermissions[position];
                // Opens the overlay settings screen for this package. The return arrives in
                // onActivityResult with mRequestCode, and mOnResumePermission set above lets
                // onResume re-check it.
                Intent intent = new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + mPermissionActivity.getPackageName()));
                // Returns at once; the walk continues only from onActivityResult or onResume.
                mPermissionActivity.startActivityForResult(intent, mRequestCode);
            } else if ("ACTION_MANAGE_WRITE_SETTINGS".equals(mPermissions[position])) {
                //特殊权限单独判断（ACTION_MANAGE_WRITE_SETTINGS）
                //如果是特殊权限，必须设置权限
                //明确设置mOnResumePermission
                mOnResumePermission = mPermissions[position];
                // Same flow as the overlay branch, for the screen that grants writing system
                // settings.
                Intent intent = new Intent(
                        Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + mPermissionActivity.getPackageName()));
                mPermissionActivity.startActivityForResult(intent, mRequestCode);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(mPermissionActivity, mPermissions[position])
                    || PUDSharedPreferences.getInstance(mPermissionActivity.getApplicationContext()).loadBooleanKey(temp[0], true)) {
                //首次申请或仍可再次申请时，弹系统框，等待调用结果
                ActivityCompat.requestPermissions(mPermissionActivity, temp, mRequestCode);
                //使用SharedPreference记录该权限已申请过
                PUDSharedPreferences.getInstance(mPermissionActivity.getApplicationContext()).saveBooleanKey(temp[0], false);
            } else {
                //不再提醒，引导用户去设置页设置

                //提供引导用户去设置页手动开启
                AlertDialog.Builder dialog = new AlertDialog.Builder(mPermissionActivity);
                // This branch is reached when no rationale is shown and the entry's preference key
                // is already false. Each name is saved false right after its first system prompt,
                // and the default true means it was never asked. The system will no longer prompt,
                // so the user is sent to the app details page instead.
                dialog.setTitle("提示");
                dialog.setMessage("需要赋予权限：" + mPermissions[mRequestPosition] + "，不开启将无法正常工作！");
                // Cancel ends the whole sequence with onFail; later entries are not asked.
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(mPermissionActivity, "申请权限失败，请手动至\"设置\"-\"应用权限\"页面设置，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
                        star = false;
                        interfaceStar = false;
                        mResultCallback.onFail();
                    }
                });

                // Records the pending name before opening the app details page, so either
                // onActivityResult or onResume can pick up the return.
                dialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //明确设置mOnResumePermission
                        mOnResumePermission = mPermissions[mRequestPosition];
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + mPermissionActivity.getPackageName()));
                        mPermissionActivity.startActivityForResult(intent, mRequestCode);
                    }
                });
                // Not cancelable, so the walk cannot stall with neither button pressed.
                dialog.setCancelable(false);
                dialog.create().show();
            }
        }
    }


    //权限回调
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignored unless the walk is active and the code matches, so results from the host's other
        // requests pass through untouched.
        if (star) {
            if (requestCode == mRequestCode) {
                // These checks repeat the conditions under which star() began the walk; on older
                // devices or targets star is never set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //检测目标APP的targetSDK是否支持6.0
                    if (mPermissionActivity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                        //当前权限申请成功
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            // Only the first result is checked because each request carries a
                            // single permission. On the last index this reports success directly;
                            // otherwise, for example, index 1 of 3 advances to 2.
                            if (mRequestPosition >= mPermissions.length - 1) {
                                //如果是数组最后一个坐标，就是出口
                                star = false;
                                interfaceStar = false;
                                mResultCallback.onSuccess();
                            } else {
                                // Incremented before the call so mRequestPosition and the argument
                                // stay equal.
                                mRequestPosition++;
                                requestPermission(mRequestPosition);
                            }
                        } else {
                            //获取权限失败
                            String fail = null;
                            //遍历所有返回值，找到失败的那个权限
                            for (String mPermission : permissions) {
                                //位置越界则停止
                                if (mRequestPosition >= mPermissions.length) {
                                    // Stops the search once the index has run past the array.
                                    break;
                                }
                                //只处理当前正在请求的权限
                                if (mPermission.equals(mPermissions[mRequestPosition])) {
                                    // Takes the returned name that matches the current entry; if
                                    // none matches, fail stays null.
                                    fail = mPermission;
                                }
                            }
                            // An empty result list or one for another permission leaves star true
                            // and reports nothing, so the walk waits for another callback.
                            if (TextUtils.isEmpty(fail)) {
                                return;
                            }
                            //仍可再次申请时，提示并重新申请
                            if (ActivityCompat.shouldShowRequestPermissionRationale(mPermissionActivity, fail) || PUDSharedPreferences.getInstance(mPermissionActivity.getApplicationContext()).loadBooleanKey(fail, true)) {
                                // requestPermission saved this key as false when it prompted, so
                                // the preference test is usually false here. The re-request
                                // therefore happens when the system still shows a rationale,
                                // meaning the user denied without choosing not to be asked again;
                                // otherwise the guide dialog below is used.
                                Toast.makeText(mPermissionActivity, "请勿拒绝该权限，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
                                // Same index again, so this entry is prompted until it is granted
                                // or the prompt is blocked.
                                requestPermission(mRequestPosition);
                            } else {

                                //被拒绝后，点击“不再提醒”，使用弹窗提示引导
                                if (ActivityCompat.checkSelfPermission(mPermissionActivity, fail) != PackageManager.PERMISSION_GRANTED) {
                                    //提供引导用户去设置页手动开启
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(mPermissionActivity);
                                    // Shown only if the permission is still not granted; Cancel
                                    // ends with onFail, and Settings records mOnResumePermission
                                    // and opens the app details page.
                                    dialog.setTitle("提示");
                                    dialog.setMessage("需要赋予权限：" + mPermissions[mRequestPosition] + "，不开启将无法正常工作！");
                                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Toast.makeText(mPermissionActivity, "申请权限失败，请手动至\"设置\"-\"应用权限\"页面设置，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
                                            star = false;
                                            interfaceStar = false;
                                            mResultCallback.onFail();
                                        }
                                    });

                                    dialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //明确设置mOnResumePermission
                                            mOnResumePermission = mPermissions[mRequestPosition];
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.parse("package:" + mPermissionActivity.getPackageName()));
                                            mPermissionActivity.startActivityForResult(intent, mRequestCode);
                                        }
                                    });
                                    dialog.setCancelable(false);
                                    dialog.create().show();
                                }
                            }
                        }

                    }
                }
            }
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the return from any settings screen opened with mRequestCode. It clears
        // mOnResumePermission before branching, so the onResume that follows finds nothing
        // pending.
        if (star) {
            if (requestCode == mRequestCode) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //检测目标APP的targetSDK是否支持6.0
                    if (mPermissionActivity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                        //防止数组越界
                        if (mRequestPosition < mPermissions.length) {
                            //防止onResume再响应（对应onResume操作）
                            mOnResumePermission = null;

                            //ACTION_MANAGE_OVERLAY_PERMISSION单独判断
                            if ("ACTION_MANAGE_OVERLAY_PERMISSION".equals(mPermissions[mRequestPosition])) {
                                // The permission state is re-read rather than taken from
                                // resultCode, which this method never reads. If granted, the last
                                // index reports onSuccess and any other index advances.
                                if (Settings.canDrawOverlays(mPermissionActivity)) {
                                    if (mRequestPosition >= mPermissions.length - 1) {
                                        //如果是数组最后一个坐标，就是出口
                                        star = false;
                                        interfaceStar = false;
                                        mResultCallback.onSuccess();
                                    } else {
                                        mRequestPosition++;
                                        requestPermission(mRequestPosition);
                                    }
                                } else {
                                    // Not granted, so requestPermission with the same index
                                    // reopens the overlay screen; this repeats each time the user
                                    // returns without granting it.
                                    Toast.makeText(mPermissionActivity, "请勿拒绝该权限，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
                                    //ACTION_MANAGE_OVERLAY_PERMISSION权限没获取到，那就循环直到获取
                                    requestPermission(mRequestPosition);
                                }
                            } else if ("ACTION_MANAGE_WRITE_SETTINGS".equals(mPermissions[mRequestPosition])) {
                                // Same handling as the overlay entry, using the write-settings
                                // check.
                                if (Settings.System.canWrite(mPermissionActivity)) {
                                    if (mRequestPosition >= mPermissions.length - 1) {
                                        //如果是数组最后一个坐标，就是出口
                                        star = false;
                                        interfaceStar = false;
                                        mResultCallback.onSuccess();
                                    } else {
                                        mRequestPosition++;
                                        requestPermission(mRequestPosition);
                                    }
                                } else {
                                    //ACTION_MANAGE_WRITE_SETTINGS权限没获取到，那就循环直到获取
                                    Toast.makeText(mPermissionActivity, "请勿拒绝该权限，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
                                    requestPermission(mRequestPosition);
                                }
                            } else {
                                //从设置页返回后，检查当前权限状态
                                if (ActivityCompat.shouldShowRequestPermissionRationale(mPermissionActivity,
                                        mPermissions[mRequestPosition]) || PUDSharedPreferences.getInstance(mPermissionActivity.getApplicationContext()).loadBooleanKey(mPermissions[mRequestPosition], true)) {
                                    //仍可再次申请，重新请求当前权限
                                    requestPermission(mRequestPosition);
                                } else {
                                    //被拒绝后，点击“不再提醒”，引导后，需要检测是否获取了权限，若获取了，进入下一项，不然继续提醒
                                    if (ActivityCompat.checkSelfPermission(mPermissionActivity, mPermissions[mRequestPosition]) == PackageManager.PERMISSION_GRANTED) {
                                        //权限获取成功，进入下一项
                                        requestPermission(++mRequestPosition);
                                        // Granted on the settings page, so the walk moves past the
                                        // entry; with three entries, granting index 2 here calls
                                        // requestPermission(3), which reports onSuccess.
                                        return;
                                    } else {
                                        //提供引导用户去设置页手动开启
                                        AlertDialog.Builder dialog = new AlertDialog.Builder(mPermissionActivity);
                                        // Still denied and no longer promptable: the guide dialog
                                        // is shown again, so the user either reopens settings or
                                        // cancels with onFail.
                                        dialog.setTitle("提示");
                                        dialog.setMessage("需要赋予权限：" + mPermissions[mRequestPosition] + "，不开启将无法正常工作！");
                                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Toast.makeText(mPermissionActivity, "申请权限失败，请手动至\"设置\"-\"应用权限\"页面设置，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
                                                star = false;
                                                interfaceStar = false;
                                                mResultCallback.onFail();
                                            }
                                        });

                                        // Sets the pending name again, since the clearing above
                                        // would otherwise leave onResume nothing to re-check.
                                        dialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                //明确设置mOnResumePermission
                                                mOnResumePermission = mPermissions[mRequestPosition];
                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                intent.setData(Uri.parse("package:" + mPermissionActivity.getPackageName()));
                                                mPermissionActivity.startActivityForResult(intent, mRequestCode);
                                            }
                                        });
                                        dialog.setCancelable(false);
                                        dialog.create().show();
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-checks the name in mOnResumePermission when a settings screen was left without
     * onActivityResult clearing it. Unlike the other paths, it finds the entry's index by
     * searching mPermissions for that name and passes that index to requestPermission.
     */
    public void onResume() {
        if (star) {
            //没有待确认的权限时不处理
            if (mRequestPosition >= mPermissions.length || TextUtils.isEmpty(mOnResumePermission)) {
                // Nothing is pending when the walk has already passed the end or no settings
                // screen is outstanding.
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //检测目标APP的targetSDK是否支持6.0
                if (mPermissionActivity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {

                    //如果是ACTION_MANAGE_OVERLAY_PERMISSION单独判断
                    if ("ACTION_MANAGE_OVERLAY_PERMISSION".equals(mOnResumePermission)) {
                        // Shows the toast, then requests the overlay entry again from its own
                        // index; requestPermission skips it if it has been granted meanwhile.
                        Toast.makeText(mPermissionActivity, "请勿拒绝该权限，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
                        // Linear search by name; if the same name appears twice, the first index
                        // is used.
                        for (int i = 0; i < mPermissions.length; i++) {
                            if (mOnResumePermission.equals(mPermissions[i])) {
                                //找到目标权限下标，重新再走一遍对目标权限的请求
                                requestPermission(i);
                                return;
                            }
                        }

                    } else if ("ACTION_MANAGE_WRITE_SETTINGS".equals(mPermissions[mRequestPosition])) {
                        // Requests the pending entry again from its index; requestPermission skips
                        // it if it is already granted.
                        for (int i = 0; i < mPermissions.length; i++) {
                            if (mOnResumePermission.equals(mPermissions[i])) {
                                //找到目标权限下标，重新再走一遍对目标权限的请求
                                requestPermission(i);
                                return;
                            }
                        }
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(mPermissionActivity,
                            mOnResumePermission) || PUDSharedPreferences.getInstance(mPermissionActivity.getApplicationContext()).loadBooleanKey(mOnResumePermission, true)) {
                        // Still promptable, so requesting from its index shows the system prompt
                        // again.
                        for (int i = 0; i < mPermissions.length; i++) {
                            if (mOnResumePermission.equals(mPermissions[i])) {
                                //找到目标权限下标，重新再走一遍对目标权限的请求
                                requestPermission(i);
                                return;
                            }
                        }
                    } else {
                        //被拒绝后，点击“不再提醒”，使用弹窗提示引导
                        if (ActivityCompat.checkSelfPermission(mPermissionActivity, mOnResumePermission) != PackageManager.PERMISSION_GRANTED) {

                            //提供引导用户去设置页手动开启
                            AlertDialog.Builder dialog = new AlertDialog.Builder(mPermissionActivity);
                            // The pending permission is blocked from prompting and still not
                            // granted, so the guide dialog is shown.
                            dialog.setTitle("提示");
                            dialog.setMessage("需要赋予权限：" + mOnResumePermission + "，不开启将无法正常工作！");
                            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Toast.makeText(mPermissionActivity, "申请权限失败，请手动至\"设置\"-\"应用权限\"页面设置，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
                                    star = false;
                                    interfaceStar = false;
                                    mResultCallback.onFail();
                                }
                            });

                            dialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // mOnResumePermission is not changed here, so it still names
                                    // the pending entry when the user returns.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.parse("package:" + mPermissionActivity.getPackageName()));
                                    mPermissionActivity.startActivityForResult(intent, mRequestCode);
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.create().show();

                        } else {
                            // Already granted in settings, so the walk continues with the next
                            // entry. For example, with entries A and B and B pending at index 1,
                            // requestPermission(2) reports onSuccess.
                            for (int i = 0; i < mPermissions.length; i++) {
                                if (mOnResumePermission.equals(mPermissions[i])) {
                                    //目标权限已获取，继续请求下一个权限
                                    requestPermission(i + 1);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
