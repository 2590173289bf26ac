/*
 * Shows the paintings of one type in a two-column grid. onCreate reads the extras, sets up the
 * header and adapter, registers with EventBus and starts a load. loadData asks the server for the
 * album, keeps the sections of this type, and attaches to each painting its newest saved work
 * whose file exists. Any saved-work message reloads the whole list, so the grid follows changes
 * made on the canvas.
 */
package com.telnodex.colorelax.ui.album;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnodex.colorelax.Definition;
import com.telnodex.colorelax.R;
import com.telnodex.colorelax.model.AblumBean;
import com.telnodex.colorelax.model.Painting;
import com.telnodex.colorelax.model.PaintingLocal;
import com.telnodex.colorelax.network.NetWorkManager;
import com.telnodex.colorelax.network.SimpleObserver;
import com.telnodex.colorelax.ui.BaseFullScreenActivity;
import com.telnodex.colorelax.utils.GlideImgManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The paintings of one type (extras typeName, type, position, url), loaded from the server.
 */
public class AlbumTypeActivity extends BaseFullScreenActivity {
    private AlbumListAdatper mAdapter;
    /**
     * The type id from the "type" extra, or 0 when it is absent; it chooses both the request and
     * the sections that are kept.
     */
    private int type;

    @Override
    public int contentViewId() {
        return R.layout.activity_album_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentViewId());
        type = getIntent().getIntExtra("type", 0);
        findViewById(R.id.tv_album_type_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_album_type_title)).setText(getIntent().getStringExtra("typeName"));
        GlideImgManager.INSTANCE.loadImg((ImageView) findViewById(R.id.iv_album_type_head), getIntent().getStringExtra("url"));
        mAdapter = new AlbumListAdatper(this, type);
        RecyclerView list = findViewById(R.id.rv_album_type);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(mAdapter);
        // Registered here and released in onDestroy, so messages reach the screen for its whole
        // life, even while it is hidden behind the canvas.
        EventBus.getDefault().register(this);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** A work kept or deleted on the canvas or in its dialog. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalPaintingEvent(PaintingLocal.LocalPaintingMessage paintingMessage) {
        // ADD, COPY and DELETE all reload from the server rather than patching a single item.
        loadData();
    }

    private void loadData() {
        // Without a signed-in user, the request goes out as user "0".
        String userNo = Definition.USER_BEAN == null ? "0" : Definition.USER_BEAN.getData().getAuth().getUid();
        NetWorkManager.getInstance().getColorRelaxJavaNetApi()
                .getInfo(userNo, "2", String.valueOf(type), "1.4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<AblumBean>() {
                    @Override
                    public void onNext(AblumBean ablumBean) {
                        // The list is cleared only once data arrives, so a failed request leaves
                        // the old items in place; SimpleObserver just prints the error.
                        mAdapter.getItems().clear();
                        for (AblumBean.ImageinfoBean section : ablumBean.getImageinfo()) {
                            // Sections of other types are skipped.
                            if (section.getTypeid() == type) {
                                for (AblumBean.ImageinfoBean.ImagelistBean image : section.getImagelist()) {
                                    Painting painting = Painting.from(section, image);
                                    // The newest saved work whose file still exists, as in the album.
                                    PaintingLocal local = DataSupport.where("paintingImgId = ?", String.valueOf(image.getImgid()))
                                            .order("createTime desc").findFirst(PaintingLocal.class, true);
                                    // Only the newest row is checked; if its file is gone, older
                                    // rows are not tried and the thumbnail shows. For imgid 42
                                    // whose newest file exists, the painting takes that path along
                                    // with the row's updatetype and updateid.
                                    if (local != null && new File(local.getLocalPath()).exists()) {
                                        painting.setFullimgLocal(local.getLocalPath());
                                        painting.setUpdatetype(local.getUpdatetype());
                                        painting.setUpdateid(local.getUpdateid());
                                    }
                                    mAdapter.getItems().add(painting);
                                }
                            }
                        }
                        // One refresh follows the whole rebuild, on the main thread, where
                        // observeOn delivers.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
}
