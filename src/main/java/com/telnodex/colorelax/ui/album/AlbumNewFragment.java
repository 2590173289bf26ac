/*
 * Shows a refreshable list of album content with a pay banner for users who are not VIP. A
 * pull-down, or the automatic refresh when the view is built, calls loadData. loadData clears the
 * adapter and requests banner info. Only after the banner arrives does it request album info, and
 * it fills the adapter in order: a "Banner" row at position 0, type info at position 1, then the
 * image groups. Definition.IS_VIP decides which banner entries and image groups are kept. The
 * EventBus events reload the list, and the mLoad counter drops answers from replaced loads.
 */
package com.telnodex.colorelax.ui.album;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.XRefreshView;
import com.jakewharton.rxbinding2.view.RxView;
import com.telnodex.colorelax.Definition;
import com.telnodex.colorelax.R;
import com.telnodex.colorelax.databinding.FragmentAlbumNewBinding;
import com.telnodex.colorelax.model.AblumBean;
import com.telnodex.colorelax.model.AdvertisingRecord;
import com.telnodex.colorelax.model.BannerBean;
import com.telnodex.colorelax.model.PaintingLocal;
import com.telnodex.colorelax.model.TelnodexManager;
import com.telnodex.colorelax.network.NetWorkManager;
import com.telnodex.colorelax.network.SimpleObserver;
import com.telnodex.colorelax.utils.AppHook;
import com.telnodex.colorelax.utils.SPUtils;
import com.telnodex.colorelax.views.dialog.PayDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class AlbumNewFragment extends BaseAlbumListFragment {
    private FragmentAlbumNewBinding mDataBinding;
    private AlbumCommonAdapter mAdapter;
    private PayDialog mDialog;
    /**
     * Set at the start of each load to the logged-in uid, or "0" when Definition.USER_BEAN is
     * null; sent as the first argument of the album request.
     */
    private String userNo;
    private boolean isBanner = false;
    private boolean isData = false;
    // Counts the loads; the answers of a load that a newer one (or the view's end) has replaced
    // are dropped, so overlapping reloads don't mix their rows.
    private int mLoad;

    @Override
    @NotNull
    public AlbumListAdatper createAdapter() {
        return null;
    }

    /**
     * volatile lets a thread that reads the field outside the lock see a fully constructed
     * fragment, as the double-checked locking in getInstance needs.
     */
    private static volatile AlbumNewFragment singleton = null;

    /**
     * Every call returns the same fragment; only the first call, inside the class lock, creates
     * it.
     */
    public static AlbumNewFragment getInstance() {
        if (singleton == null) {
            synchronized (AlbumNewFragment.class) {
                if (singleton == null) {
                    singleton = new AlbumNewFragment();
                }
            }
        }
        return singleton;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_album_new, container, false);
        // initView runs after inflation because it uses the binding's views (listView,
        // xrefreshview, tvFanBannerConfirm).
        initView();
        return mDataBinding.getRoot();
    }

    @Override
    public void initSwipeRefresh() {
    }

    private void initView() {
        // Registered each time the view is created and unregistered in onDestroyView, so
        // registrations stay paired with the view's lifetime.
        EventBus.getDefault().register(this);

        mAdapter = new AlbumCommonAdapter();
        mDataBinding.listView.setHasFixedSize(true);
        mDataBinding.listView.setAdapter(mAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0 || position == 1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });

        mDataBinding.listView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Show the pay banner once the list has scrolled far enough, unless the user is VIP
        mDataBinding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The cast holds because the layout manager set just above is a
                // LinearLayoutManager.
                int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                View firstVisiableChildView = layoutManager.findViewByPosition(firstVisibleItemPosition);
                if (firstVisiableChildView != null) {
                    int itemHeight = firstVisiableChildView.getHeight();
                    // Estimates the scroll offset by assuming every row is as tall as the first
                    // visible one; e.g. height 300, first visible position 2, top -50 gives 300*2
                    // + 50 = 650, over 500. Below 500 the visibility is left as it was, so
                    // scrolling back up does not hide the banner.
                    int lastY = itemHeight * firstVisibleItemPosition - firstVisiableChildView.getTop();
                    if (lastY > 500) {
                        // A null IS_VIP or "0" counts as not VIP; any other value hides the pay
                        // banner.
                        if (Definition.IS_VIP != null && !"0".equals(Definition.IS_VIP)) {
                            mDataBinding.rlFanPay.setVisibility(View.GONE);
                        } else {
                            //不是vip
                            mDataBinding.rlFanPay.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        //是否可以上拉加载
        mDataBinding.xrefreshview.setPullLoadEnable(false);
        //是否可以下拉刷新
        mDataBinding.xrefreshview.setPullRefreshEnable(true);
        //刷新完成后头部停留的时间
        mDataBinding.xrefreshview.setPinnedTime(1000);
        //设置是否同时上下滑动和左右滑动(默认false),如需结合横向滑动的item使用请设置true
        mDataBinding.xrefreshview.setMoveForHorizontal(true);
        // Both a pull-down and the auto refresh enabled below reach loadData through this
        // listener.
        mDataBinding.xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                loadData();
            }
        });
        mDataBinding.xrefreshview.setAutoRefresh(true);//启动自动刷新

        // throttleFirst passes the first click and drops further clicks for one second, so a quick
        // burst of taps shows the dialog once; the same PayDialog instance is reused across
        // clicks.
        RxView.clicks(mDataBinding.tvFanBannerConfirm)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (mDialog == null) {
                            mDialog = new PayDialog();
                        }
                        // The dialog goes on the fragment manager of whatever activity AppHook
                        // reports as current.
                        mDialog.show(AppHook.get().currentActivity().getSupportFragmentManager(), "PayDialog");
                    }
                }, new Consumer<Throwable>() {
                    // Supplying an error consumer keeps a stream error from reaching RxJava's
                    // default handler; such errors are ignored.
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    private void loadData() {
        // Each answer below compares this captured number with mLoad and returns early when a
        // newer load or onDestroyView has changed it.
        final int load = ++mLoad;
        if (Definition.USER_BEAN == null) {
            userNo = "0";
        } else {
            userNo = Definition.USER_BEAN.getData().getAuth().getUid();
        }

        isBanner = false;
        isData = false;
        // Clearing before the requests makes the old rows disappear at once instead of when the
        // new data arrives.
        mAdapter.clear();
        // The two requests are chained: the album request is only sent from the banner's onNext,
        // so if the banner request fails the album is never fetched and the refresh is stopped in
        // the outer onError.
        NetWorkManager.getInstance().getColorRelaxJavaNetApi()
                .getBannerInfo("1", "1.4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BannerBean>() {
                    @Override
                    public void onNext(BannerBean bannerBean) {
                        if (load != mLoad) {
                            return;
                        }
                        // The "Banner" marker row always takes position 0, ahead of the type info
                        // and image groups.
                        mAdapter.addDataByLocation("Banner", 0);
                        // This test is strict ("1" only), unlike the "not 0" checks elsewhere.
                        // Entries with jtype 3 are removed and i is stepped back so the shifted
                        // entry is checked too; e.g. jtypes [3,3,1] become [3,1], then [1].
                        if (Definition.IS_VIP != null && "1".equals(Definition.IS_VIP)) {
                            for (int i = 0; i < bannerBean.getBannerlist().size(); i++) {
                                if (bannerBean.getBannerlist().get(i).getJtype() == 3) {
                                    bannerBean.getBannerlist().remove(i);
                                    i--;
                                }
                            }
                        }
                        mAdapter.setmBannerBean(bannerBean);

                        // True if any remaining entry has both jtype 1 and ltype 1. It is computed
                        // after the VIP filtering and stored under "haveSocial" in preferences.
                        boolean isHaveSocial = false;
                        for (int i = 0; i < bannerBean.getBannerlist().size(); i++) {
                            if (bannerBean.getBannerlist().get(i).getJtype() == 1
                                    && bannerBean.getBannerlist().get(i).getLtype() == 1) {
                                isHaveSocial = true;
                            }
                        }
                        SPUtils.putBoolean(getContext(), "haveSocial", isHaveSocial);

                        NetWorkManager.getInstance().getColorRelaxJavaNetApi()
                                .getInfo(userNo, "2", "", "1.4")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleObserver<AblumBean>() {
                                    @Override
                                    public void onNext(AblumBean ablumBean) {
                                        if (load != mLoad) {
                                            return;
                                        }
                                        if (ablumBean.getTypeinfo() != null) {
                                            // Type info becomes the row at position 1, right after
                                            // the banner row.
                                            mAdapter.addDataByLocation(ablumBean.getTypeinfo(), 1);
                                        }
                                        List<AblumBean.ImageinfoBean.ImagelistBean> vipImagelistBeen = new ArrayList<>();

                                        // "unlockImgIds" holds one id or a comma-separated list.
                                        // With "12,40" each image id is compared as a string
                                        // against ["12","40"]. With "12" the value is parsed and
                                        // compared as a number. Matches are collected from every
                                        // group.
                                        String imgids = SPUtils.getString(getContext(), "unlockImgIds");
                                        if (imgids != null && imgids.length() > 0 && ablumBean.getImageinfo() != null) {
                                            if (imgids.contains(",")) {
                                                List<String> ids = Arrays.asList(imgids.split(","));
                                                for (int i = 0; i < ablumBean.getImageinfo().size(); i++) {
                                                    for (int j = 0; j < ablumBean.getImageinfo().get(i).getImagelist().size(); j++) {
                                                        if (ids.contains(String.valueOf(ablumBean.getImageinfo().get(i).getImagelist().get(j).getImgid()))) {
                                                            vipImagelistBeen.add(ablumBean.getImageinfo().get(i).getImagelist().get(j));
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (int i = 0; i < ablumBean.getImageinfo().size(); i++) {
                                                    for (int j = 0; j < ablumBean.getImageinfo().get(i).getImagelist().size(); j++) {
                                                        if (Integer.parseInt(imgids) == ablumBean.getImageinfo().get(i).getImagelist().get(j).getImgid()) {
                                                            vipImagelistBeen.add(ablumBean.getImageinfo().get(i).getImagelist().get(j));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (ablumBean.getImageinfo() != null && ablumBean.getImageinfo().size() > 0) {
                                            List<AblumBean.ImageinfoBean> imageinfoBeen = ablumBean.getImageinfo();
                                            for (int i = 0; i < imageinfoBeen.size(); i++) {
                                                // Groups with typeid 255 are removed for VIP users,
                                                // with i stepped back after the removal. For other
                                                // users the unlocked images are inserted at index 0
                                                // one by one, so they end up in reverse order;
                                                // collected [A,B] gives [B,A,...].
                                                if (imageinfoBeen.get(i).getTypeid() == 255) {
                                                    if (Definition.IS_VIP != null && !"0".equals(Definition.IS_VIP)) {
                                                        imageinfoBeen.remove(i);
                                                        i--;
                                                    } else {
                                                        if (vipImagelistBeen.size() > 0) {
                                                            for (int j = 0; j < vipImagelistBeen.size(); j++) {
                                                                imageinfoBeen.get(i).getImagelist().add(0, vipImagelistBeen.get(j));
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                            // The adapter receives a fresh list copy of the
                                            // filtered groups, not the response's own list object.
                                            mAdapter.addData(new ArrayList<>(imageinfoBeen));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed album request still ends the refresh indicator,
                                        // so the header does not stay pinned.
                                        e.printStackTrace();
                                        mDataBinding.xrefreshview.stopRefresh();
                                    }

                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                        // The album request's completion ends the refresh
                                        // indicator; an error in either request ends it too.
                                        mDataBinding.xrefreshview.stopLoadMore();
                                        mDataBinding.xrefreshview.stopRefresh();
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the banner request fails, no album request is made, so the indicator
                        // is stopped here.
                        e.printStackTrace();
                        mDataBinding.xrefreshview.stopRefresh();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // mAdapter is only created in initView, so it is null if onStart runs before a view
        // exists.
        if (mAdapter != null) {
            mAdapter.startBanner();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAdapter != null) {
            mAdapter.stopBanner();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bumping the counter makes responses still in flight return early instead of touching the
        // destroyed view's binding.
        mLoad++;
        if (mAdapter != null) {
            mAdapter.releaseBanner();
        }
        // Matches the register call in initView; without it a later event would reload into a view
        // that no longer exists.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each of the three event handlers reloads the whole list on the main thread, whatever the
     * event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalPaintingEvent(PaintingLocal.LocalPaintingMessage paintingMessage) {
        loadData();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdvertisingRecord(AdvertisingRecord advertisingMessage) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRateStateChange(TelnodexManager telnodexManager) {
        loadData();
    }

}
