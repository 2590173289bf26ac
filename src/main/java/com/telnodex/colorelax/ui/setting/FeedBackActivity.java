/*
 * Collects a feedback message, optional contact fields and up to three images, then submits them.
 * Tapping the grid's add tile opens a one-image gallery picker. The result comes back through
 * onActivityResult and is uploaded. On success, its URL is added to both beanList and imgList and
 * the grid is rebuilt. Submit reads the four text fields and sends them with imgList through
 * ReportFeedback, then closes the screen on success. A progress dialog is shown before each
 * network call, and every success and failure callback dismisses it.
 */
package com.telnodex.colorelax.ui.setting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Toast;

import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telnodex.colorelax.R;
import com.telnodex.colorelax.databinding.ActivityFeedBackBinding;
import com.telnodex.colorelax.model.FeedbackBean;
import com.telnodex.colorelax.network.ReportFeedback;
import com.telnodex.colorelax.network.UploadFeedbackImage;
import com.telnodex.colorelax.ui.BaseAdapter;
import com.telnodex.colorelax.ui.BaseFullScreenActivity;
import com.telnodex.colorelax.views.dialog.ProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

public class FeedBackActivity extends BaseFullScreenActivity {
    private ActivityFeedBackBinding mDataBinding;
    /**
     * Uploaded images as shown in the grid. It never holds the add tile and grows in step with
     * imgList, one entry each per successful upload.
     */
    private List<FeedbackBean> beanList = new ArrayList<>();
    /**
     * URLs of finished uploads, sent on submit. Its size is what onActivityResult checks against
     * the limit of three.
     */
    private List<String> imgList = new ArrayList<>();
    private FeedBackAdapter mAdapter;

    @Override
    public int contentViewId() {
        return R.layout.activity_feed_back;

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_feed_back);
        initView();

    }

    private void initView() {
        // throttleFirst accepts one tap per second, and the empty error consumer swallows stream
        // errors.
        RxView.clicks(mDataBinding.rlFeedbackCancel)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        FeedBackActivity.this.finish();
                    }
                },e ->{});


        RxView.clicks(mDataBinding.rlFeedbackSubmit)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        submitFeedback();
                    }
                },e ->{});
        mAdapter = new FeedBackAdapter();
        mDataBinding.rvFeedbackImg.setHasFixedSize(true);
        mDataBinding.rvFeedbackImg.setAdapter(mAdapter);
        // Three columns match the three-image limit, so the images and the add tile always fit on
        // one row.
        mDataBinding.rvFeedbackImg.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<FeedbackBean>() {
            @Override
            public void onItemClick(int position, FeedbackBean feedbackBean) {
                // Only the add tile, whose URL is the sentinel "1", reacts to taps; tapping an
                // uploaded image does nothing.
                if ("1".equals(feedbackBean.getImgUrl())) {
                    if(beanList.size() < 3) {
                        // Picks one compressed image, with the camera and GIFs excluded. Request
                        // code 2 is what onActivityResult matches.
                        PictureSelector.create(FeedBackActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .minSelectNum(1)
                                .imageSpanCount(3)
                                .compress(true)
                                .isGif(false)
                                .isCamera(false)
                                .cropCompressQuality(50)
                                .selectionMode(2)
                                .forResult(2);
                    }
                }
            }
        });

        mAdapter.addData(new FeedbackBean("1","1",false));

    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        showDialog(getString(R.string.submitting));
        String qq = mDataBinding.etFeedbackQq.getText().toString();
        String phone = mDataBinding.etFeedbackPhone.getText().toString();
        String email = mDataBinding.etFeedbackEmail.getText().toString();
        String content = mDataBinding.etFeedbackContent.getText().toString();
        // Each callback returns null because its interface has a return value. imgList holds only
        // finished uploads, so an image still uploading is not sent.
        new ReportFeedback(() -> {
                feedbackSuccess();
            return null; }, error -> {
            feedbackFail(error);
        return null; }).reportComment(qq,phone,email,content,imgList);
    }


    private void feedbackSuccess(){
        Toast.makeText(getApplicationContext(),R.string.feedback_sucess,Toast.LENGTH_SHORT).show();
        dismissDialog();
        finish();
    }

    /**
     * The screen and the entered text stay, so the user can submit again.
     */
    private void feedbackFail(String error){
        dismissDialog();
       Toast.makeText(getApplicationContext(), error,Toast.LENGTH_SHORT).show();
    }
    private void showDialog(String message) {
        ProgressDialog.Companion.showDialog(this,message);
    }

    private void dismissDialog(){
        ProgressDialog.Companion.dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (requestCode == 2 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The limit is checked again against finished uploads. For example, with two uploaded
            // one more pick is accepted, and with three it is dropped.
            if(selectList != null&&imgList.size()<3) {
                // maxSelectNum(1) yields a single item, and compress(true) makes its compressed
                // path the file to upload.
                String path = selectList.get(0).getCompressPath();
                uploadFile(path);
            }
        }
    }

    private void uploadFile(String path) {
        showDialog(getString(R.string.uploading_image));
       new UploadFeedbackImage(path,(url,name)->{
           uploadSuccess(url,name);
           return null;
       },error -> {
           uploadFail(error);
           return null;
       }).execute();
    }

    private void uploadSuccess(String url,String name){
        FeedbackBean feedbackBean = new FeedbackBean(url,name,false);
        beanList.add(feedbackBean);
        imgList.add(url);
        // The whole list is rebuilt so the add tile stays last. After the second upload the grid
        // is image, image, add tile; after the third the tile is left out, so no further pick can
        // start.
        mAdapter.clear();
        mAdapter.addData(beanList);
        if(beanList.size()<3){
            mAdapter.addData(new FeedbackBean("1","1",false));
        }
        dismissDialog();

    }
    private void uploadFail(String error){
        // Closes the dialog only. The lists and grid are unchanged, so the add tile remains for
        // another try.
        dismissDialog();

    }
}
