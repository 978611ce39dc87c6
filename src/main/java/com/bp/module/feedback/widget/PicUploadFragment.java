/*
 * Headless fragment that obtains one picture for a feedback slot. When its view is created it
 * checks the storage permissions, requests them if needed and then opens the system image picker.
 * The picked Intent goes through an Rx chain: it signals start on the main thread, resolves the
 * Uri and compresses the image on an io thread, then hands the file to PicLoadSubscriber on the
 * main thread. That subscriber removes the fragment, and deliverFile reports success or failure to
 * the ResultListener the caller sets right after newInstance.
 */
package com.bp.module.feedback.widget;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.mvp.LifecycleBinder;
import mvp.subscriber.HttpObserver;

import com.bp.util2.AppContext;
import com.bp.module.feedback.image.FeedBackImageHelper;
import com.bp.module.feedback.image.ImageUriResolver;
import com.bp.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import live.wallpaper.t910000812.R;

public class PicUploadFragment extends Fragment {
    /**
     * Slot index read from the arguments in pickImage; -1 means none was supplied, and the pick is
     * aborted.
     */
    private int photoIndex = -1;
    private File pendingFile;
    private Context context;
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public interface ResultListener {
        void onUploadStart();

        void onFileReady(File imageFile);

        void onUploadError(String message);
    }

    /**
     * Set by the caller through setResultListener; each use still checks it for null.
     */
    @NonNull
    private ResultListener resultListener;

    public PicUploadFragment() {

    }

    /**
     * The slot index travels in the arguments bundle and is read back in pickImage rather than
     * stored here.
     */
    public static PicUploadFragment newInstance(int photoIndex) {
        PicUploadFragment fragment = new PicUploadFragment();
        Bundle args = new Bundle();
        args.putInt("photo_index", photoIndex);
        fragment.setArguments(args);
        return fragment;
    }

    public void setResultListener(@NonNull ResultListener listener) {
        this.resultListener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context is kept for dismissSelf, which casts it to FragmentActivity.
        this.context = context;
    }

	@Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Picking starts as soon as the fragment reaches its view step; no layout is supplied, so
        // the fragment shows nothing.
        requestPermissionsAndPick();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Removes this fragment through the host activity's fragment manager once a pick has finished,
     * whether it succeeded or failed.
     */
    final void dismissSelf() {
        ((FragmentActivity) context).getSupportFragmentManager()
            .beginTransaction().remove(this).commit();
    }

    void deliverFile(File imageFile) {
        // A null or missing file becomes onUploadError with a fixed message; otherwise the
        // listener receives the file.
        if (imageFile==null||!imageFile.exists()){
            if(this.resultListener != null) {
                this.resultListener.onUploadError("select img fail");
            }
        } else {
            if(this.resultListener != null) {
                this.resultListener.onFileReady(imageFile);
            }
        }
    }

    private void requestPermissionsAndPick() {
        // If both permissions are already granted, the picker opens at once without a request.
        if (ContextCompat.checkSelfPermission(AppContext.getContext(), permissions[0]) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(AppContext.getContext(), permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            pickImage();
            return;
        }
        // The permission request is bound to the fragment's lifecycle through AutoDispose; a grant
        // opens the picker, and a denial only shows a toast.
        new RxPermissions(this).request(
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(granted -> {
                            if (granted) {
                                pickImage();
                            } else {
                                ToastUtils.showStringRes(R.string.permission_denied_hint);
                            }
                        }
                );
    }

    private void pickImage() {
        try {
            Bundle args = getArguments();
            if (args != null && args.containsKey("photo_index")) {
                this.photoIndex = args.getInt("photo_index", -1);
            }
            // Without a valid slot index the listener gets an error and no picker is launched.
            if (this.photoIndex == -1) {
                if (this.resultListener != null) {
                    this.resultListener.onUploadError("no photo index return");
                }
                return;
            }
            // Asks for any image from external media; 202 is the request code that
            // onActivityResult matches.
            Intent intent = new Intent("android.intent.action.PICK",
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            startActivityForResult(intent, 202);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled; a cancelled pick does nothing here.
        if (resultCode == FragmentActivity.RESULT_OK) {
            switch (requestCode) {
                // Request code 201 goes to the pending-file check, and 202 goes to the album
                // pipeline.
                case 201:
                    handleCameraResult();
                    break;
                case 202:
                    uploadAlbumResult(data);
                    break;
            }
        }
    }

    private void handleCameraResult() {
        // Nothing is delivered or dismissed unless pendingFile is set and exists on disk.
        if (this.pendingFile == null || !this.pendingFile.exists())
            return;

        deliverFile(this.pendingFile);
        dismissSelf();
    }

    /**
     * Called on the main thread by AlbumResultConsumer before decoding starts, so the progress bar
     * can be shown.
     */
    final void notifyUploadStart() {
        if (this.resultListener != null)
            this.resultListener.onUploadStart();
    }

    @SuppressWarnings({ "ResultOfMethodCallIgnored", "unchecked" })
    private void uploadAlbumResult(Intent data) {
        // A single subscriber receives either the compressed file or the error.
        HttpObserver<File> uploadSubscriber = new PicLoadSubscriber(this);
        // The Intent is emitted on io, switched to the main thread for the start callback, then
        // sent back to io, where the Uri is resolved and compressed for photoIndex; the result
        // returns on the main thread. For example, a null Uri emits an error, the map step is
        // skipped, and PicLoadSubscriber.onError removes the fragment and reports failure.
        // LifecycleBinder ties the whole chain to this fragment.
        io.reactivex.Observable.just(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new AlbumResultConsumer(this))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(albumIntent -> io.reactivex.Observable.<Uri>create(emitter -> {
                    Uri imageUri = parseAlbumUri(albumIntent);
                    if (imageUri == null) {
                        // Once onError is emitted the emitter is finished, so the onComplete call
                        // after it has no effect.
                        emitter.onError(new Exception("parseAlbumData file error"));
                    } else {
                        emitter.onNext(imageUri);
                    }
                    emitter.onComplete();
                }))
                .map(fileUri -> FeedBackImageHelper.compressImage(fileUri, photoIndex))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(uploadSubscriber::onComplete)
                .as(LifecycleBinder.bindToLifecycle(this))
                .subscribe(uploadSubscriber);
    }

    @NonNull
    private Uri parseAlbumUri(Intent albumData) {
        // The picker returns its content Uri in getData, and ImageUriResolver resolves it with the
        // app context; the chain treats a null return as a failed parse.
        Uri uri = albumData.getData();
        return ImageUriResolver.resolveUri(AppContext.getContext(), uri);
    }

}
