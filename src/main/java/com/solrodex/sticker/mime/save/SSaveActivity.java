/*
 * Shows two image files passed in by intent and lets the user save them. One button deletes the
 * second file and inserts the first into the system image store. The other inserts both files,
 * then merges them into a two-page PDF on a background thread and reports the result on the main
 * thread. Each save first asks for confirmation, then for storage permissions, and acts only once
 * they are granted. After a successful save, a popup offers to share the saved file or to close
 * the screen with a result for the caller.
 */
package com.solrodex.sticker.mime.save;

import app.geo.layer.PdfDocument;
import app.geo.layer.PdfImage;
import app.geo.layer.PdfPage;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.VtbFileUtil;
import com.viterbi.common.utils.VtbLogUtil;
import com.viterbi.common.utils.VtbShareUtils;
import com.viterbi.common.utils.XXPermissionManager;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.viterbi.common.widget.pop.PopupWindowBase;
import com.solrodex.sticker.R;
import com.solrodex.sticker.ui.popup.SavePopup;
import com.solrodex.sticker.databinding.SActivitySaveBinding;
import com.solrodex.sticker.utils.DocumentPageSizeUtils;
import com.solrodex.sticker.utils.SStringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

public class SSaveActivity extends WrapperBaseActivity<SActivitySaveBinding, BasePresenter> {

    /**
     * Both paths are read from the launching intent in initView and are null if the extras are
     * missing. path1 is shown in three image views and path2 in one, and both are read again by
     * the save methods.
     */
    private String path1, path2;
    private String name;

    /**
     * Created in initView and shown by showPop once a save succeeds.
     */
    private SavePopup pop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDataBindingLayout(R.layout.s_activity_save);
    }


    @Override
    public void initView() {
        pop = new SavePopup(mContext);
        initToolBar(getString(R.string.sl_01_title_01));
        getImageViewLeft().setImageResource(R.mipmap.s_ic_back_01);

        getToolBar().setBackground(null);

        path1 = getIntent().getStringExtra("path1");
        path2 = getIntent().getStringExtra("path2");
        name = getIntent().getStringExtra("name");
        VtbLogUtil.e("---------------", path1);
        VtbLogUtil.e("---------------", path2);

        // Each image is clipped to rounded corners with a radius of 30 pixels before it is drawn
        // into its view.
        Glide.with(mContext).load(path1).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(binding.iv01);
        Glide.with(mContext).load(path1).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(binding.iv02);
        Glide.with(mContext).load(path1).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(binding.iv04);
        Glide.with(mContext).load(path2).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(binding.iv03);
    }

    @Override
    public void bindEvent() {
        // The layout's click listener variable routes every click back to onClickCallback.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.tv_save_01) {
            DialogUtil.showConfirmRreceiptDialog(mContext, "", getString(R.string.sl_01_hint_02), new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    save01();
                }

                @Override
                public void cancel() {

                }
            });
        } else if (id == R.id.tv_save_02) {
            DialogUtil.showConfirmRreceiptDialog(mContext, "", getString(R.string.sl_01_hint_05), new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    save02();
                }

                @Override
                public void cancel() {

                }
            });
        }
    }


    /**
     * After permission is granted, path2 is deleted before path1 is inserted. If the insert then
     * throws, the stack trace is printed, no popup appears and the second file is already gone. If
     * permission is denied, nothing happens.
     */
    private void save01() {
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(mContext, true, true, "",
                String.format(getString(R.string.sl_01_hint_40), getString(R.string.sl_01_hint_41)),
                true, SStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean granted) {
                        if (granted) {
                            FileUtils.delete(path2);
                            try {
                                File file = new File(path1);
                                // Copies the file into the system image store under its own file
                                // name, with a null description.
                                MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                                insertRecord("");
                                showPop(path1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Saves both images to the gallery, then builds a two-page PDF. An exception from either
     * insert skips savePdf, is logged and shows the failure toast.
     */
    private void save02() {
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(mContext, true, true, "",
                String.format(getString(R.string.sl_01_hint_40), getString(R.string.sl_01_hint_41)),
                true, SStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean granted) {
                        if (granted) {
                            try {
                                File file = new File(path1);
                                MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), file.getName(), null);

                                file = new File(path2);
                                MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                                // Reached only if both inserts returned without throwing, so the
                                // PDF is built only after both images are in the store.
                                savePdf();
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShort(getString(R.string.sl_01_toast_03));
                            }
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * 保存pdf
     */
    private void savePdf() {
        // The loading dialog shown here is hidden in the main-thread consumer below, once the
        // merge result arrives.
        showLoadingDialog();

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                File file = null;
                try {
                    // Any exception from mergePdf is caught here, so a failed merge leaves file
                    // null and is emitted as an empty string instead of as an error.
                    file = mergePdf(path1, path2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (file != null) {
                    emitter.onNext(file.getPath());
                } else {
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String path) throws Exception {
                                   hideLoadingDialog();
                                   // An empty path means the merge failed. A non-empty one is the
                                   // saved PDF, which is then recorded and offered in the popup.
                                   if (StringUtils.isEmpty(path)) {
                                       ToastUtils.showShort(getString(R.string.sl_01_toast_03));
                                   } else {
                                       ToastUtils.showShort(getString(R.string.sl_01_toast_02));
                                       insertRecord(path);
                                       showPop(path);
                                   }
                               }
                           }
                );
    }


    /**
     * 合成pdf
     */
    private File mergePdf(String path1, String path2) {
        // Pages are added in argument order, so path1 becomes page one and path2 page two. The
        // file is named with the current time in milliseconds, a string resource and ".pdf"; for
        // example, 1000 gives "1000" followed by that string and ".pdf".
        PdfDocument doc = new PdfDocument();
        addBMPtoPDF(doc, path1);
        addBMPtoPDF(doc, path2);

        File file = new File(VtbFileUtil.getBaseFilePath(mContext, getString(R.string.s_file_name)), System.currentTimeMillis() + getString(R.string.sl_01_hint_06) + ".pdf");
        doc.save(file.getPath());
        return file;
    }

    public void addBMPtoPDF(PdfDocument document, String bitmapSourcePath) {
        //新建一页
        PdfPage page = document.getPages().addPage();

        // The size array holds width at index 0 and height at index 1, which are applied to the
        // page below.
        Double[] size = DocumentPageSizeUtils.getPageSize(1);

        FileInputStream fis = null;
        // The page is added before the file is opened, so if the file is missing, that page stays
        // in the document with no size set and no image.
        try {
            fis = new FileInputStream(bitmapSourcePath);
        } catch (FileNotFoundException e) {
            return;
        }
        page.setSize(size[0], size[1]);
        PdfImage imageXObject = new PdfImage();
        // The finally block closes the stream even when loading the image throws. That exception
        // still reaches mergePdf and is caught in savePdf.
        try {
            imageXObject.load(fis);
            page.getContent().addImage(imageXObject);
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    private void showPop(String path) {

        // The popup is anchored to the first image view. The clicked object's string form picks
        // the action: "cancle" returns RESULT_OK with key "finish" to the caller and closes the
        // screen, "share" shares the saved file, and any other value is ignored.
        pop.show(binding.iv01, new PopupWindowBase.OnClickListener() {
            @Override
            public void onClick(Object o) {
                if ("cancle".equals(o.toString())) {
                    Intent intent = new Intent();
                    intent.putExtra("key", "finish");
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("share".equals(o.toString())) {
                    // The FileProvider authority is the process name plus ".fileProvider".
                    VtbShareUtils.shareFile(mContext, getCurrentPkgName(mContext) + ".fileProvider", path);
                }
            }
        });
    }

    private void insertRecord(String path) {
    }

    /**
     * Returns the name of the first foreground process whose processState field, read by
     * reflection, equals 2. Returns the package name if no process matches.
     */
    public static String getCurrentPkgName(Context context) {
        // Walks the running processes in list order and skips every one whose importance is not
        // foreground. The first remaining process whose state reads 2 supplies the returned name.
        Field status = null;
        try {
            // If this lookup fails, status stays null, every getInt below throws and is caught,
            // and the method returns the package name.
            status = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception e) {
            e.printStackTrace();

        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appList = activityManager.getRunningAppProcesses();
        ActivityManager.RunningAppProcessInfo app = null;
        for (int i = 0; i < appList.size(); i++) {
            app = appList.get(i);
            if (app.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                continue;

            Integer state = null;
            try {
                // A read that throws leaves state null, so that process is skipped and the loop
                // goes on to the next one.
                state = (Integer) status.getInt(app);
            } catch (Exception e) {
                e.printStackTrace();

            }

            if (state != null && state == 2) {
                return app.processName;
            }
        }
        return context.getPackageName();
    }
}
