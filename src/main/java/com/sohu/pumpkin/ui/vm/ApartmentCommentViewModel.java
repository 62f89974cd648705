/*
 * Backs the apartment review screen: it uploads the picked images, then submits the review text
 * with their URLs, and reports progress and outcome through the loading and commentResult
 * LiveData. submit chains both network steps in one RxJava pipeline, so the review is sent only
 * after all uploads have finished. compressImage wraps the callback-based compressor in an
 * Observable for callers that want a smaller file. ApartmentActions updates the word counter shown
 * with the text.
 */
package com.sohu.pumpkin.ui.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.pbq.imagepicker.bean.ImageItem;
import com.sohu.pumpkin.data.repository.CommentRepository;
import com.sohu.pumpkin.data.repository.ImageUploader;
import com.sohu.pumpkin.model.comment.CommentImagesResult;
import com.sohu.pumpkin.model.comment.CommentInfo;
import com.sohu.pumpkin.model.comment.CommentResult;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.ui.binding.command.ReplyCommand;
import com.sohu.pumpkin.ui.view.widget.ToolBar;
import com.sohu.pumpkin.ui.vm.base.BaseActions;
import com.sohu.pumpkin.ui.vm.base.BaseViewModel;
import com.sohu.pumpkin.util.ImageCompressor;
import com.sohu.pumpkin.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 公寓(房源)评价
 */

public class ApartmentCommentViewModel extends BaseViewModel<ApartmentCommentViewModel.ApartmentActions> {

    public List<ToolBar.MenuItem> toolItems = new ArrayList<>();
    public ObservableField<String> content = new ObservableField<>("");
    /**
     * Counter text in the form "n/500"; it starts at 0 and is rewritten by wordCountAction, so a
     * count of 37 gives "37/500".
     */
    public ObservableField<String> wordCount = new ObservableField<>("0/500");
    /**
     * 加载状态
     */
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * 评论提交结果
     */
    private MutableLiveData<CommentResult> commentResult = new MutableLiveData<>();

    private CommentRepository commentRepository;
    private ImageUploader imageUploader;

    /**
     * Injected; both repositories are kept for use by submit.
     */
    @Inject
    public ApartmentCommentViewModel(@NonNull Application application, CommentRepository commentRepository, ImageUploader imageUploader) {
        super(application);
        this.commentRepository = commentRepository;
        this.imageUploader = imageUploader;
    }

    /**
     * Stores the text in the bound field only; submit does not read this field and uses its own
     * content argument instead.
     */
    public void setContent(String text) {
        content.set(text);
    }

    /**
     * Each image path becomes one upload. merge runs them together and emits URLs in completion
     * order, not selection order. toList waits for all of them, so one failed upload fails the
     * whole chain, reaches onError, and the review is not sent. With an empty image list merge
     * completes at once, toList yields an empty list, and the review goes out with no images.
     */
    public void submit(final String content, final CommentInfo info, List<ImageItem> images) {
        //upload images
        List<Observable<CommentImagesResult>> uploads = new ArrayList<>();
        for (ImageItem item : images) {
            File file = new File(item.path);
            Observable<CommentImagesResult> req = imageUploader.upload(new ImageUploader.UploadRequest(file));
            uploads.add(req);
        }
        Observable.merge(uploads).map(new Function<CommentImagesResult, String>() {
            @Override
            public String apply(CommentImagesResult result) throws Exception {
                return result.getUrl();
            }
        }).subscribeOn(Schedulers.newThread()).toList().flatMap(new Function<List<String>, SingleSource<CommentResult>>() {
            @Override
            public SingleSource<CommentResult> apply(List<String> urls) throws Exception {
                // Overwrites the caller's CommentInfo images with the uploaded URLs, so the object
                // passed in is changed.
                info.setImages(urls);
                CommentRepository.CommentRequest request = new CommentRepository.CommentRequest(content, info);
                return commentRepository.submit(request);
            }
        }).subscribeOn(Schedulers.newThread()).subscribe(new ApiObserver<CommentResult>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                // Loading turns on as soon as the chain is subscribed, before any upload starts.
                loading.setValue(true);
            }

            @Override
            protected void onResult(CommentResult info) {
                loading.setValue(false);
                commentResult.setValue(info);
            }

            @Override
            public void onError(Throwable e) {
                loading.setValue(false);
                // Any upload or submit error ends here: loading is cleared and a short toast
                // shows, while commentResult keeps its previous value.
                ToastUtils.showShort("评价提交失败");
            }
        });
    }

    /**
     * Returns a cold Observable: nothing is compressed until subscription, and each subscription
     * starts a new compression of the file at path. On success it emits the compressed file and
     * completes; a compressor error is passed on as onError.
     */
    public Observable<File> compressImage(final String path) {
        // The Application is read once here so the inner callback can capture it as a final local.
        final Application app = getApplication();
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(final ObservableEmitter<File> e) throws Exception {
                File file = new File(path);
                ImageCompressor.with(app).setFileName(file.getName()).setSource(file)
                        .setQuality(3).setListener(new ImageCompressor.CompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File compressFile) {
                        e.onNext(compressFile);
                        e.onComplete();
                    }

                    @Override
                    public void onError(Throwable error) {
                        e.onError(error);
                    }
                }).start();

            }
        });
    }

    public class ApartmentActions extends BaseActions {

        public ReplyCommand<Integer> pageAction = new ReplyCommand<>(new Consumer<Integer>() {
            @Override
            public void accept(Integer page) throws Exception {
                page.intValue();
            }
        });

        public ReplyCommand<Integer> wordCountAction = new ReplyCommand<>(new Consumer<Integer>() {
            @Override
            public void accept(Integer count) throws Exception {
                wordCount.set(count + "/500");
            }
        });

    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<CommentResult> getCommentResult() {
        return commentResult;
    }

}
