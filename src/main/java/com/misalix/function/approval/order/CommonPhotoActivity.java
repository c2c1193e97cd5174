/*
 * Shows a photo-source dialog as soon as the activity is created, gets one image from the camera
 * or the gallery, shrinks it with Luban on a background thread and posts the resulting file path
 * on the "PHOTO_RESULT" LiveEventBus channel. Control runs from the dialog to takePhoto or
 * selectPhoto, through a runtime permission request, into startActivityForResult with request code
 * 11 for the camera or 10 for the gallery, and ends in onActivityResult. The camera's output uri
 * and path live in fields that are also saved in instance state, because the result can reach a
 * recreated activity. A cancel or a permission denial finishes the activity without posting.
 */
package com.misalix.function.approval.order;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.utils.FileProvider7;
import com.misalix.utils.UriUtils;
import com.misalix.widget.dialog.TakePhotoDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class CommonPhotoActivity extends BaseActivity {

    /**
     * Uri the camera app writes into. On Android Q and later it is the only handle to the picture
     * and is turned into a path when the result arrives.
     */
    private Uri mCameraUri;
    /**
     * Absolute path of the file made for the camera before Android Q, read directly in
     * onActivityResult.
     */
    private String mCameraImagePath;
    private RxPermissions rxPermissions;

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target if the system recreated this activity while the camera app
        // was in front; without this the result handler would read null.
        if (savedInstanceState != null) {
            mCameraUri = savedInstanceState.getParcelable("camera_uri");
            mCameraImagePath = savedInstanceState.getString("camera_image_path");
        }
        setContentView(R.layout.activity_common_photo);
        rxPermissions = new RxPermissions(this);
        // The dialog's own buttons close it after starting the chosen flow, while cancelling
        // finishes the whole activity.
        new TakePhotoDialog.Builder(this).setSelect(new TakePhotoDialog.OnSelectListener() {
            @Override
            public void onTakePhoto(TakePhotoDialog dialog) {
                takePhoto();
                dialog.dismiss();
            }

            @Override
            public void onSelectPhoto(TakePhotoDialog dialog) {
                selectPhoto();
                dialog.dismiss();
            }

            @Override
            public void onCancel(TakePhotoDialog dialog) {
                finish();
            }
        }).show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("camera_uri", mCameraUri);
        outState.putString("camera_image_path", mCameraImagePath);
    }

    private void takePhoto() {
        // requestEachCombined emits one combined Permission, so granted is true only when both
        // camera and storage access are granted.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.granted) {
                //拍照
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // resolveActivity returns null when no app can handle image capture; the activity
                // then finishes instead of starting a request that would fail.
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    Uri uri = null;
                    // On Android Q and later a content uri is created directly, with no file path.
                    // Earlier versions create a file, keep its path and expose it through
                    // FileProvider7.getUriForFile.
                    if (FileProvider7.isAndroidQ()) {
                        uri = FileProvider7.createImageUri(this);
                    } else {
                        File photoFile = FileProvider7.createImageFile(this);
                        if (photoFile != null) {
                            mCameraImagePath = photoFile.getAbsolutePath();
                            uri = FileProvider7.getUriForFile(this, photoFile);
                        }
                    }
                    // Stored even when null, so a stale uri from an earlier attempt is not reused.
                    mCameraUri = uri;
                    if (uri != null) {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        // Grants the camera app write access to the uri passed in EXTRA_OUTPUT, so
                        // it can save the full-size image there.
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // Request code 11 marks a camera result in onActivityResult.
                        startActivityForResult(takePictureIntent, 11);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else if (permission.shouldShowRequestPermissionRationale) {
                finish();
            } else {
                finish();
            }

        });

    }

    private void selectPhoto() {
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.granted) {
                //相册
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("orientation", 0);
                // Request code 10 marks a gallery pick in onActivityResult.
                startActivityForResult(intent, 10);
            } else if (permission.shouldShowRequestPermissionRationale) {
                finish();
            } else {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user backing out of the camera or gallery,
        // finishes the activity.
        if (RESULT_OK == resultCode) {
            if (requestCode == 11) {
                // The path source uses the same isAndroidQ test as takePhoto, so the two must stay
                // in step: Q and later read the saved uri, earlier versions read the saved file
                // path.
                Observable.just(FileProvider7.isAndroidQ() ? UriUtils.uriToPath(this, mCameraUri) : mCameraImagePath)
                        .observeOn(Schedulers.io())
                        .map(new Func1<String, List<File>>() {
                            @Override
                            public List<File> call(String s) {
                                List<File> files = null;
                                try {
                                    files = Luban.with(CommonPhotoActivity.this).load(s).get();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return files;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<File>>() {
                            @Override
                            public void call(List<File> files) {
                                // Only the first output file is posted. A null or empty list posts
                                // nothing, but the activity still finishes.
                                if (files != null && !files.isEmpty()) {
                                    LiveEventBus.get("PHOTO_RESULT").post(files.get(0).getPath());
                                }
                                finish();
                            }
                        });

            }

            if (requestCode == 10 && data != null && data.getData() != null) {
                // The picked content uri is resolved to a file path here, before the chain
                // switches threads.
                Observable.just(UriUtils.uriToPath(this, data.getData()))
                        .observeOn(Schedulers.io())
                        .map(new Func1<String, List<File>>() {
                            @Override
                            public List<File> call(String s) {
                                List<File> files = null;
                                try {
                                    files = Luban.with(CommonPhotoActivity.this).load(s).get();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return files;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<File>>() {
                            @Override
                            public void call(List<File> files) {
                                if (files != null && !files.isEmpty()) {
                                    LiveEventBus.get("PHOTO_RESULT").post(files.get(0).getPath());
                                }
                                finish();
                            }
                        });

            }


        } else {
            finish();
        }

    }


}
