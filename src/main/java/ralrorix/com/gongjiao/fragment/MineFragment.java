/*
 * Settings screen shown as a lazily loaded fragment. It hides the menu and back icons, sets the
 * title and pads the bar below the status bar. Each row click starts one action: checking for
 * updates, opening the refresh-rate screen, sharing the app as text, or opening its store page.
 * Starting an update requires write access to external storage. The
 * PermissionsDispatcher-generated MineFragmentPermissionsDispatcher routes the permission outcome
 * to onNeed, the denial handler or a dialog that leads to the system settings page, and onResume
 * closes that dialog when the user comes back.
 */
package ralrorix.com.gongjiao.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import ralrorix.com.gongjiao.Base.LazyLoadFragment;
import ralrorix.com.gongjiao.R;
import ralrorix.com.gongjiao.activity.RefreshRateActivity;
import ralrorix.com.gongjiao.utils.ExitEditorDialog;
import ralrorix.com.gongjiao.utils.UpdateUtils;

/**
 * 我的模块
 */
@RuntimePermissions
public class MineFragment extends LazyLoadFragment {


    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;

    /**
     * Created on the first never-ask-again result and reused afterwards.
     */
    ExitEditorDialog permissionDialog;
    /**
     * Set only once storage permission is granted in onNeed.
     */
    UpdateUtils updateUtils;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_mine;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ivMenu.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
        tvTitle.setText(R.string.tv_yonghushezhi);
        // The top padding equals the status bar height, so the bar's contents start below the
        // status bar instead of under it.
        llBar.setPadding(0, getStatusBarHeight(getContext()), 0, 0);
    }

    @Override
    public void fetchData() {

    }

    @OnClick({R.id.ll_gengxin, R.id.ll_shuaxin, R.id.ll_fenxiang, R.id.ll_fankui})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_gengxin:
                // The generated dispatcher calls onNeed directly if storage access is already
                // granted, and otherwise shows the system permission request.
                MineFragmentPermissionsDispatcher.onNeedWithPermissionCheck(MineFragment.this);

                break;
            case R.id.ll_shuaxin://刷新变模块
                // Opens the screen for changing the refresh setting.
                startActivity(new Intent(getActivity(), RefreshRateActivity.class));
                break;
            case R.id.ll_fenxiang:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "APP推荐");
                // The share text puts the app's name, from resources, inside 【】 brackets before
                // the fixed promotional sentence.
                intent.putExtra(Intent.EXTRA_TEXT, "【" + getString(R.string.app_name) + "】帮帮公交，随时随地伴您出行，快来使用吧！");

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The chooser lets the user pick which app receives the plain-text share.
                startActivity(Intent.createChooser(intent, "分享APP给好友"));
                break;
            case R.id.ll_fankui:
                try {
                    // Opens the store listing for package com.apocket.bus through the market:
                    // scheme.
                    Uri uri = Uri.parse("market://details?id=com.apocket.bus");
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                } catch (Exception e) {
                    // If no installed app handles market: links, startActivity throws, so a toast
                    // is shown instead of crashing.
                    showToast(getString(R.string.tv_weizhaodaoshichang));
                }
                break;
        }
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForStorage() {
        // After a refusal, the permission check runs again, so the user is asked again straight
        // away.
        MineFragmentPermissionsDispatcher.onNeedWithPermissionCheck(MineFragment.this);
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStorageNeverAskAgain() {
        // Builds the dialog only once, and its confirm button leads to this app's system settings
        // page.
        if (permissionDialog == null) {
            permissionDialog = new ExitEditorDialog(getActivity(), "权限提示!", "打开", "取消", "升级APP需要打开手机读写权限，是否打开？",
                    new ExitEditorDialog.ClickListener() {
                        @Override
                        public void doConfirm() {//跳转系统设置给予权限
                            Intent mIntent = new Intent();
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mIntent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The details page is chosen by the fixed package name
                            // com.apocket.bus, not by the running context's package.
                            mIntent.setData(Uri.fromParts("package", "com.apocket.bus", null));
                            // SETTING (111) is the request code for this trip to the settings
                            // screen.
                            startActivityForResult(mIntent, SETTING);

                        }

                        @Override
                        public void doCancel() {
                        }

                    });
        }
        // This check stops a second show call when the dialog is already on screen.
        if (!permissionDialog.isShowing())
            permissionDialog.show();
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The super call comes first, then the dispatcher matches requestCode against its own
        // request and passes along grantResults.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher hands the result to onNeed, showDeniedForStorage or onStorageNeverAskAgain.
        MineFragmentPermissionsDispatcher.onRequestPermissionsResult(MineFragment.this, requestCode, grantResults);

    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE,})
    void onNeed() {
        // The UpdateUtils instance is built with the host activity and true, and it is kept in
        // updateUtils.
        updateUtils = new UpdateUtils(getActivity(), true);
    }

    /**
     * No explanation is shown first when the system says one should be.
     */
    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onShowRationale(PermissionRequest request) {

        // Proceeding asks for the permission again.
        request.proceed();
    }

    public static final int SETTING = 111;

    @Override
    public void onResume() {
        // On return, for example back from the settings page, any open permission dialog is closed
        // before the normal resume work.
        if (permissionDialog != null)
            permissionDialog.dismiss();
        super.onResume();
    }


}
